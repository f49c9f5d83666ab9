// Stand-in for the unserved EasyPhotos library: sets up an album pick and starts it; the result comes to the activity's onActivityResult under EasyPhotos.RESULT_PHOTOS.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private int count = 1;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    /** An album-screen option (callers turn it off); the system picker has no such screen. */
    public AlbumBuilder a(boolean enabled) {
        return this;
    }

    /** An album-screen option (callers turn it off); the system picker has no such screen. */
    public AlbumBuilder b(boolean enabled) {
        return this;
    }

    /** How many photos may be picked (1 unless set). */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Starts the pick; its result comes back under requestCode. */
    public void start(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
