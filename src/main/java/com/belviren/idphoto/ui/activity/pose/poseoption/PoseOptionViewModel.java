/*
 * Holds the pose list for one gender at a time, together with the currently selected option.
 * setGender rebuilds the item list from the matching fixed array, marks the first row selected and
 * the last row focused, and may auto-select the first option. selectItem and row clicks both go
 * through selectOption, which stores the option and refreshes the whole adapter so every row's
 * isCurrent is read again.
 */
package com.belviren.idphoto.ui.activity.pose.poseoption;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PoseOptionViewModel extends BaseViewModel {

    /**
     * Starts at 0, which matches no gender, so the first setGender with either gender always
     * builds the list.
     */
    public final ObservableInt selectedGender = new ObservableInt(0);

    public final ObservableField<PoseOption> selectedOption = new ObservableField<>();

    public final ObservableList<PoseOptionItemViewModel> options = new ObservableArrayList<>();

    // 2 is the binding variable id used by the item layout
    public final ItemBinding<PoseOptionItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.layout_pose_option_item);

    public final BindingRecyclerViewAdapter<PoseOptionItemViewModel> adapter = new BindingRecyclerViewAdapter<>();

    private boolean autoSelectFirst = false;

    private boolean notifyOnSelect = false;

    public PoseOptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void setNotifyOnSelect(boolean notifyOnSelect) {
        this.notifyOnSelect = notifyOnSelect;
    }

    public void setAutoSelectFirst(boolean autoSelectFirst) {
        this.autoSelectFirst = autoSelectFirst;
    }

    public void setGender(int gender) {
        // For the same gender there is no rebuild, and selectedOption is kept.
        if (gender == selectedGender.get()) {
            return;
        }
        // Gender is stored before it is checked, so an unknown code still changes selectedGender
        // but leaves the list empty.
        selectedGender.set(gender);

        options.clear();

        PoseOption[] poseOptions;
        if (gender == PoseOption.GENDER_FEMALE) {
            poseOptions = PoseOption.FEMALE_POSE_OPTIONS;
        } else if (gender == PoseOption.GENDER_MALE) {
            poseOptions = PoseOption.MALE_POSE_OPTIONS;
        } else {
            return;
        }

        for (PoseOption option : poseOptions) {
            PoseOptionItemViewModel itemViewModel = new PoseOptionItemViewModel(this, option);
            itemViewModel.reset();
            options.add(itemViewModel);
        }

        if (!options.isEmpty()) {
            options.get(0).select();
            options.get(options.size() - 1).focus();
        }

        // Off by default; when on, the first option of the new gender becomes the selection.
        if (autoSelectFirst && poseOptions.length > 0) {
            selectOption(poseOptions[0]);
        }
    }

    public void selectItem(int index) {
        // Out-of-range indexes, including any index on an empty list, are ignored.
        if (index < 0 || index >= this.options.size()) {
            return;
        }
        PoseOption option = this.options.get(index).option.get();
        if (option != null) {
            selectOption(option);
        }
    }

    public void selectOption(@NonNull PoseOption option) {
        selectedOption.set(option);
        // A full refresh is needed because every row's isCurrent depends on this value.
        adapter.notifyDataSetChanged();
        // ObservableField.set notifies only when the stored reference changes; this forces a
        // notification even when the same option is selected again.
        if (notifyOnSelect) {
            selectedOption.notifyChange();
        }
    }

}
