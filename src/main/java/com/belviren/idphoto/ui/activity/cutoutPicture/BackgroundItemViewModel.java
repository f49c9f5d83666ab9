/*
 * Wraps one background option as a list item and exposes its name, icon URL and no-background flag
 * for binding. A click moves the current choice of a into previousBackground, makes this option
 * selected and records the time.
 */
package com.belviren.idphoto.ui.activity.cutoutPicture;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.bean.bean.SysConfigBackground;

import java.util.Date;

import me.goldze.mvvmhabit.base.ItemViewModel;

public class BackgroundItemViewModel extends ItemViewModel<CutoutPictureViewModel> {
    private SysConfigBackground background;
    public ObservableField<String> iconUrl = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableBoolean noBackground = new ObservableBoolean();
    /**
     * background must be non-null, because its name and icon are read straight away.
     */
    public BackgroundItemViewModel(@NonNull CutoutPictureViewModel viewModel,SysConfigBackground background, boolean noBackground) {
        super(viewModel);
        this.background = background;
        this.noBackground.set(noBackground);
        this.name.set(background.name);
        this.iconUrl.set(background.icon);
    }
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current selection is copied before it is overwritten, or previousBackground
            // would end up holding the new choice.
            a.previousBackground.set(a.selectedBackground.get());
            a.selectedBackground.set(background);
            // The timestamp is in epoch milliseconds, so two clicks on the same option still
            // produce a change.
            a.lastSelectTime.set(new Date().getTime());
        }
    };
}
