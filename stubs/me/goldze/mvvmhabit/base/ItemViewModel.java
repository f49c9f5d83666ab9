// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): view model of a list item.
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/** A list item's view model; viewModel is the view model of the screen that holds the list. */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
