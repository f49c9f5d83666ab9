// Stand-in for the unserved PhotoPicker library: its picker screen, served like the EasyPhotos stand-in's by the system image picker; answers with the picked images' file paths under "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class PhotoPickerActivity extends EasyPhotosActivity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    @Override
    protected int maxCount() {
        return getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
    }

    @Override
    protected Intent result(ArrayList<String> paths) {
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }
}
