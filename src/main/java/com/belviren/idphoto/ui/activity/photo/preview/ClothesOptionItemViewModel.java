/*
 * Item view model for one clothes option in the photo preview list. It holds the ClothesItem and
 * works out whether that option is selected by comparing it with the parent's current selection.
 * It loads the option's picture into the bound ImageView and passes taps on to the parent, which
 * records the selection.
 */
package com.belviren.idphoto.ui.activity.photo.preview;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ClothesItem;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class ClothesOptionItemViewModel extends ItemViewModel<PhotoPreviewViewModel> {
    public final ObservableField<ClothesItem> clothesItem = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean() {


        // Computed on every read rather than stored, so it changes only when the parent's
        // selection changes and views see it only when they are rebound or notified.
        @Override
        public boolean get() {
            // Uses reference equality, so an equal but separate ClothesItem instance never counts
            // as selected.
            return clothesItem.get() == viewModel.selectedClothes.get();
        }
    };

    public BindingCommand<ImageView> imageLoadCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            ClothesItem item = Objects.requireNonNull(clothesItem.get());
            // A null or empty showUrl marks the "no clothes" option, which gets a fixed icon
            // instead of a download.
            if (TextUtils.isEmpty(item.showUrl)) {
                // Cancels any earlier Glide load on this reused view so it cannot later overwrite
                // the icon.
                Glide.with(viewModel.getApplication()).clear(imageView);
                imageView.setImageResource(R.drawable.photo_preview_clothes_item_none);
                imageView.setBackgroundResource(R.drawable.shape_photo_preview_clothes_option_bg);
                return;
            }
            int radius = ScreenUtil.dpToPx(4.0F);
            Glide
                    .with(viewModel.getApplication())
                    .load(item.showUrl)
                    .placeholder(R.drawable.shape_photo_preview_clothes_option_bg)
                    .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.BOTTOM))
                    .listener(new ClothesOptionImageListener(ClothesOptionItemViewModel.this, imageView))
                    .into(imageView);
        }
    });

    public ClothesOptionItemViewModel(@NonNull PhotoPreviewViewModel viewModel, @NonNull ClothesItem clothesItem) {
        super(viewModel);
        this.clothesItem.set(clothesItem);
    }

    public void selectClothes() {
        // Throws if the item was cleared; the constructor always sets it.
        ClothesItem item = Objects.requireNonNull(clothesItem.get());
        viewModel.selectClothes(item);
    }
}
