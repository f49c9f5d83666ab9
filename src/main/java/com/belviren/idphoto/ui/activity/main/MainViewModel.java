/*
 * Holds the selected main tab as an observable field that starts at home. switchTab writes it only
 * when the value changes and always reports success.
 */
package com.belviren.idphoto.ui.activity.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {

    public static enum Tabs {
        home, category, orders, mine
    }

    public ObservableField<Tabs> tab = new ObservableField<>(Tabs.home);

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean switchTab(Tabs tab) {
        if (this.tab.get() != tab) {
            this.tab.set(tab);
        }
        return true;
    }


}
