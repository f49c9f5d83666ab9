/*
 * Wires the annotated parent activity into its lifecycle: onCreate calls initWindow before
 * super.onCreate, and then sets the layout. Each setContentView call notifies this object, whose
 * onViewChanged looks up the two views and calls initViews. The instance's notifier is made
 * current only while this listener registers, and then the previous notifier is restored.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belviren.idphoto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TakenEnvironmentalAssessmentActivity_ extends TakenEnvironmentalAssessmentActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets registerOnViewChangedListener attach to it rather than
        // to an outer one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // initWindow must run before any content view is set, because requestWindowFeature is only
        // accepted before setContentView.
        registerAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_taken_environmental_assessment);
    }

    private void registerAndInit(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initWindow();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // onBackPressed was added in API level 5, so on older levels an unrepeated back key press
        // is routed to it here.
        if (Build.VERSION.SDK_INT < 5 && i == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast: a wrong T shows up as a ClassCastException at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are filled only here, so initViews depends on the layout having been set
        // first.
        takenImage = (ImageView) hasViews.internalFindViewById(R.id.taken_environmental_assessment_image);
        assessmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.assessment_container);
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after setting content, which reruns onViewChanged and initViews
        // each time.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

}
