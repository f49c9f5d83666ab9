/*
 * Wraps one PoseOption as a list row. It carries selected and focused flags set by the parent
 * list, and a computed isCurrent flag that compares the row's option with the parent's
 * selectedOption. A command loads the row's thumbnail with rounded corners, and a click handler
 * forwards the option to the parent for selection.
 */
package com.belviren.idphoto.ui.activity.pose.poseoption;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class PoseOptionItemViewModel extends ItemViewModel<PoseOptionViewModel> {

    public final ObservableBoolean selected = new ObservableBoolean(false);
    public final ObservableBoolean focused = new ObservableBoolean(false);
    public final ObservableField<PoseOption> option = new ObservableField<>();
    /**
     * isCurrent stores nothing and get recomputes on each read, so a row shows a new selection
     * only when bindings re-read it; this is why selectOption refreshes the whole adapter.
     */
    public final ObservableBoolean isCurrent = new ObservableBoolean() {
        @Override
        public boolean get() {
            return Objects.equals(option.get(), viewModel.selectedOption.get());
        }
    };

    public BindingCommand<ImageView> loadImageCommand = new BindingCommand<>(imageView -> {
        // The option is set in the constructor, so requireNonNull fails only if it was later
        // cleared.
        PoseOption currentOption = Objects.requireNonNull(option.get());
        // An 8dp radius converted to pixels, with margin 0, applied to all four corners.
        int dp8 = ScreenUtil.dpToPx(8.0F);
        ((RequestBuilder) Glide.with(viewModel.getApplication())
                .asBitmap()
                .load(currentOption.optionImageResId)
                .transform(new RoundedCornersTransformation(dp8, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);
    });

    public PoseOptionItemViewModel(@NonNull PoseOptionViewModel viewModel, @NonNull PoseOption option) {
        super(viewModel);
        this.option.set(option);
    }

    public void select() {
        // select, focus and reset each leave at most one of the two flags true.
        this.selected.set(true);
        this.focused.set(false);
    }

    public void focus() {
        this.selected.set(false);
        this.focused.set(true);
    }

    public void reset() {
        this.selected.set(false);
        this.focused.set(false);
    }

    public void onItemClick() {
        PoseOption targetOption = Objects.requireNonNull(option.get());
        viewModel.selectOption(targetOption);
    }
}
