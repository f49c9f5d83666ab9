/*
 * Serves one clothing option in a list on the photo-optimizing screen. It holds a ClothesOption
 * and reports whether that option is the one held in a.selectedClothes. It paints the option's
 * thumbnail through imageCommand and passes taps on to a.selectClothes through select.
 */
package com.belviren.idphoto.ui.activity.optimizephoto;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.ClothesOption;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ClothesOptionItemViewModel extends ItemViewModel<OptimizePhotoViewModel> {
    public final ObservableField<ClothesOption> option = new ObservableField<>();
    /**
     * get is overridden, so the value is computed on each read and set has no effect on it. The
     * comparison is by reference, so an equal but separate ClothesOption instance does not count
     * as selected.
     */
    public final ObservableBoolean selected = new ObservableBoolean() {
        @Override
        public boolean get() {
            return option.get() == a.selectedClothes.get();
        }
    };

    public BindingCommand<ImageView> imageCommand = new BindingCommand<>(view -> {
        // The constructor always sets the option, so this only fails if the option is later
        // cleared.
        ClothesOption clothesOption = Objects.requireNonNull(option.get());

        // A null or empty showUrl marks the "none" option. It shows a local icon on the option
        // background instead of loading anything.
        if (TextUtils.isEmpty(clothesOption.showUrl)) {
            // 无
            view.setImageResource(R.drawable.optimize_photo_clothes_item_none);
            view.setBackgroundResource(R.drawable.shape_optimize_clothes_option_bg);
        } else {
            // 有衣服
            int r = ScreenUtil.dpToPx(4f);
            RequestBuilder<Drawable> requestBuilder = Glide.b(a.getApplication())
                    .a(clothesOption.showUrl)
                    .b(R.drawable.shape_optimize_clothes_option_bg)
                    .a(new RoundedCornersTransformation(r, 0, RoundedCornersTransformation.CornerType.BOTTOM));
            // Both callbacks return false, so Glide still puts the result into the view itself.
            requestBuilder.b(new RequestListener<Drawable>() {
                @Override
                public boolean a(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean a(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    // On success the option background is removed so it does not show behind the
                    // loaded picture. After a failure it stays, like the placeholder.
                    view.setBackground(null);
                    return false;
                }
            });
            requestBuilder.a(view);
        }
    });

    public ClothesOptionItemViewModel(@NonNull OptimizePhotoViewModel viewModel, @NonNull ClothesOption clothesOption) {
        super(viewModel);
        option.set(clothesOption);
    }

    /**
     * This hands the same instance to the parent model, so the reference check in selected can
     * match it afterwards.
     */
    public void select() {
        ClothesOption clothesOption = Objects.requireNonNull(option.get());
        a.selectClothes(clothesOption);
    }
}
