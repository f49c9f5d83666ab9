/*
 * Backs one row of the option list. It holds the row's ProfileOption, loads its thumbnail with
 * rounded corners and forwards clicks to the parent ProfileOptionViewModel. It keeps two kinds of
 * state. selected and focused are set by the parent through select, focus and reset. checked is
 * computed from the parent's selectedOption each time it is read.
 */
package com.belviren.idphoto.ui.activity.profile.profileoption;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ProfileOptionItemViewModel extends ItemViewModel<ProfileOptionViewModel> {
    public final ObservableBoolean selected = new ObservableBoolean(false);
    public final ObservableBoolean focused = new ObservableBoolean(false);
    public final ObservableField<ProfileOption> option = new ObservableField<>();
    /**
     * No value is stored; set has no effect on get. The UI sees a change only when the binding
     * reads the value again, which the parent forces with adapter.notifyDataSetChanged in
     * selectOption.
     */
    public final ObservableBoolean checked = new ObservableBoolean() {
        @Override
        public boolean get() {
            return Objects.equals(option.get(), viewModel.selectedOption.get());
        }
    };
    /**
     * Runs when the ImageView is bound; the constructor always sets option, so requireNonNull does
     * not fail for rows built by the parent.
     */
    public BindingCommand<ImageView> imageBindingCommand = new BindingCommand<>(view -> {
        ProfileOption option = Objects.requireNonNull(this.option.get());

        // Gives an 8dp corner radius converted to pixels for the current screen, applied to all
        // corners with no margin.
        int borderRadius = ScreenUtil.dpToPx(8.0F);
        Glide.with(viewModel.getApplication()).asBitmap()
                .load(option.optionImageResId)
                .transform(new RoundedCornersTransformation(borderRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(view);
    });

    public ProfileOptionItemViewModel(@NonNull ProfileOptionViewModel viewModel, @NonNull ProfileOption option) {
        super(viewModel);
        this.option.set(option);
    }

    /**
     * select and focus are mutually exclusive; each clears the other flag.
     */
    public void select() {
        selected.set(true);
        focused.set(false);
    }

    public void focus() {
        selected.set(false);
        focused.set(true);
    }

    public void reset() {
        selected.set(false);
        focused.set(false);
    }

    /**
     * The selection goes through the parent, so its notify logic runs and every row's checked
     * value is read again.
     */
    public void onItemClick() {
        final ProfileOption clickedOption = Objects.requireNonNull(option.get());
        viewModel.selectOption(clickedOption);
    }
}
