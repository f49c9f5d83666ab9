/*
 * Holds the option rows for one gender and the current choice. setGender rebuilds optionItems from
 * the matching array. It marks the first row selected and the last row focused, and it can also
 * pick the first option. selectOption stores the choice and refreshes the adapter, so every row
 * recomputes checked. The host sets the two flags, autoSelectFirst and notifyOnSelect, which
 * decide whether setGender picks an option and whether repeating a pick fires an event.
 */
package com.belviren.idphoto.ui.activity.profile.profileoption;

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

public class ProfileOptionViewModel extends BaseViewModel {
    /**
     * Starts at 0, which matches neither gender, so the first setGender call with 1 or 2 always
     * builds the list.
     */
    public final ObservableInt genderType = new ObservableInt(0);
    public final ObservableField<ProfileOption> selectedOption = new ObservableField<>();
    public final ObservableList<ProfileOptionItemViewModel> optionItems = new ObservableArrayList<>();
    public final ItemBinding<ProfileOptionItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.layout_profile_option_item);
    public final BindingRecyclerViewAdapter<ProfileOptionItemViewModel> adapter = new BindingRecyclerViewAdapter<>();

    private boolean autoSelectFirst = false;
    private boolean notifyOnSelect = false;

    public ProfileOptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void setNotifyOnSelect(boolean notifyOnSelect) {
        this.notifyOnSelect = notifyOnSelect;
    }

    public void setAutoSelectFirst(boolean autoSelectFirst) {
        this.autoSelectFirst = autoSelectFirst;
    }

    /**
     * An index outside the list is ignored; with five rows, -1 and 5 both do nothing.
     */
    public void selectItemAt(int index) {
        if (index < 0 || index >= optionItems.size()) {
            return;
        }

        ProfileOptionItemViewModel item = optionItems.get(index);
        final ProfileOption option = item.option.get();
        if (option != null) {
            selectOption(option);
        }
    }

    public void selectOption(@NonNull ProfileOption option) {
        // Compared by reference, the same test that ObservableField.set uses, so an equal but
        // distinct instance already fires its own change event.
        final boolean unchanged = option == selectedOption.get();
        selectedOption.set(option);
        // Every row is rebound, so each row's computed checked value is read again.
        adapter.notifyDataSetChanged();
        if (notifyOnSelect && unchanged) {
            // ObservableField.set stays silent when the same instance is set again. This forces a
            // change event when the user re-picks the current option.
            selectedOption.notifyChange();
        }
    }

    public void setGender(final int gender) {
        // Repeating the current gender keeps the existing rows and selection untouched.
        if (gender == genderType.get()) {
            return;
        }

        genderType.set(gender);
        // The list is cleared before the switch, so an unknown gender leaves it empty while
        // genderType still holds that value.
        optionItems.clear();

        // selectedOption is not cleared on a gender change, so without autoSelectFirst no row in
        // the new list is checked until the user picks one.
        final ProfileOption[] options;
        switch (gender) {
            case ProfileOption.GENDER_FEMALE:
                options = ProfileOption.FEMALE_PROFILE_OPTIONS;
                break;
            case ProfileOption.GENDER_MALE:
                options = ProfileOption.MALE_PROFILE_OPTIONS;
                break;
            default:
                return;
        }

        for (ProfileOption option : options) {
            ProfileOptionItemViewModel itemViewModel = new ProfileOptionItemViewModel(this, option);
            itemViewModel.reset();
            optionItems.add(itemViewModel);
        }

        // With five options, row 0 is selected and row 4 focused. With a single option, that row
        // ends up focused only, because focus runs after select and clears selected.
        if (!optionItems.isEmpty()) {
            optionItems.get(0).select();
            optionItems.get(optionItems.size() - 1).focus();
        }

        // Goes through selectOption, so the notifyOnSelect behaviour also applies to this
        // automatic pick.
        if (autoSelectFirst && options.length > 0) {
            selectOption(options[0]);
        }
    }
}
