/*
 * Subclass that the start method launches; it injects views and runs the annotated hooks of
 * OptimizePhotoActivity. onCreate swaps in its own notifier and runs init_, which registers this
 * object for view changes and calls initWindow before super.onCreate. setContentView then fires
 * notifyViewChanged, which reaches onViewChanged. onViewChanged finds each view by id and finally
 * calls setupViews. The call order is fixed: window setup, content inflation, view binding, then
 * setupViews.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.belviren.idphoto.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OptimizePhotoActivity_ extends OptimizePhotoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate; the previous one is
        // restored afterwards, so registrations made during creation go to this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers the setContentView override below, which binds the views
        // and runs setupViews.
        setContentView(R.layout.activity_adjust_photo);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // initWindow runs here, before super.onCreate and before any content view exists, which
        // requestWindowFeature requires.
        initWindow();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after inflating, so the view fields are reassigned
        // and setupViews runs again whenever the content is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only on SDK levels below 5 is the first back key press, with repeat count 0,
                // routed to onBackPressed; newer levels rely on the platform's own handling.
                if ((SdkVersionHelper.getSdkInt()< 5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the inflated layout leaves its field null, which would surface later
        // in updateBgButtons or bindListeners.
        beautyAndSmoothContainer = ((FrameLayout) hasViews.findViewById(R.id.beauty_and_smooth_container));
        rePhotoButton = ((ImageView) hasViews.findViewById(R.id.adjust_photo_re_photo));
        originalImage = ((ImageView) hasViews.findViewById(R.id.adjust_photo_orignal_photo));
        adjustedImage = ((ImageView) hasViews.findViewById(R.id.adjust_photo_adjusted_photo));
        bgButton = ((RadioButton) hasViews.findViewById(R.id.adjust_photo_bg_btn));
        adjustArea = ((RelativeLayout) hasViews.findViewById(R.id.adjust_area));
        gradualBgButton = ((RadioButton) hasViews.findViewById(R.id.adjust_photo_gradual_change_btn));
        skinWhiteningButton = ((RadioButton) hasViews.findViewById(R.id.adjust_photo_skin_whitening_btn));
        showContainer = ((FrameLayout) hasViews.findViewById(R.id.adjust_photo_show_container));
        beautySeekBar = ((SeekBar) hasViews.findViewById(R.id.adjust_photo_beauty_seekbar));
        bgChangeContainer = ((RadioGroup) hasViews.findViewById(R.id.adjust_photo_bg_change_container));
        buttonContainer = ((RadioGroup) hasViews.findViewById(R.id.adjust_photo_button_container));
        skinBeautyButton = ((RadioButton) hasViews.findViewById(R.id.adjust_photo_skin_beauty_btn));
        smoothSeekBar = ((SeekBar) hasViews.findViewById(R.id.adjust_photo_smooth_seekbar));
        blueBgButton = ((RadioButton) hasViews.findViewById(R.id.adjust_photo_blue_bg_btn));
        whiteBgButton = ((RadioButton) hasViews.findViewById(R.id.adjust_photo_white_bg_btn));
        compareButton = ((ImageButton) hasViews.findViewById(R.id.adjust_photo_compare));
        nextButton = ((ImageView) hasViews.findViewById(R.id.adjust_photo_next));
        redBgButton = ((RadioButton) hasViews.findViewById(R.id.adjust_photo_red_btn));
        itemShowContainer = ((FrameLayout) hasViews.findViewById(R.id.adjust_item_show_container));
        // setupViews runs last, after every field above is assigned, because it reads
        // adjustedImage and the goods-dependent buttons.
        setupViews();
    }

}
