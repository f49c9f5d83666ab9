/*
 * Shows the photo stored at the model's original bitmap path, scaled to the screen width, together
 * with a holder view that lists quality-check warnings. The warnings arrive as a sticky
 * PhotoEvent. EventBus delivers it when initWindow registers the activity, so the list is stored
 * before initViews binds it. The list is also saved to and restored from the instance-state
 * bundle. A RE_PHOTO or FORCE_UPLOAD Event closes the page, and pressing back posts RE_PHOTO for
 * other subscribers.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.model.event.PhotoEvent;
import com.belviren.idphoto.ui.holder.TakenEnvironmentalAssessmentDetailHolder;
import com.belviren.idphoto.utils.ScreenUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_taken_environmental_assessment)
public class TakenEnvironmentalAssessmentActivity extends BaseActivity {

    @ViewById(R.id.taken_environmental_assessment_image)
    ImageView takenImage;

    @ViewById(R.id.assessment_container)
    FrameLayout assessmentContainer;

    /**
     * Warning strings from the last QUALITY_CHECK_RESULT event; null until that event or a
     * restored bundle sets it, and handed to the holder as is.
     */
    private List<String> qualityCheckResult;

    /**
     * Kept so onRestoreInstanceState can remove this holder's view before adding a replacement.
     */
    private TakenEnvironmentalAssessmentDetailHolder assessmentHolder;

    private static final String pageName = TakenEnvironmentalAssessmentActivity.class.getSimpleName();


    /**
     * Launches the underscore subclass, whose onCreate runs initWindow and then sets the layout
     * that triggers initViews.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, TakenEnvironmentalAssessmentActivity_.class));
    }

    @AfterInject
    protected void initWindow() {
        // no title bar, fullscreen
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering before the views exist delivers any sticky PhotoEvent at once, so
            // qualityCheckResult is set before initViews reads it.
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected void initViews() {
        // This first load only reads the bitmap's size to set the ImageView height; the nested
        // load then fills the view.
        Glide.with(this)
                .asBitmap()
                .load(Model.getInstance().getOriginalBitmapPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        // Example: a 3000 by 4000 bitmap on a 1080 px screen where 30 dp is 90 px
                        // gives 4000 × 990 / 3000 = 1320 px; adding .5 rounds before the int cast
                        // truncates.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) takenImage.getLayoutParams();
                        // scale the height to the screen width minus 30dp, keeping the aspect ratio
                        params.height = (int) (height * (ScreenUtil.getInstance().getScreenWidth() - ScreenUtil.dpToPx(30.0f)) * 1.0f / width + .5f);
                        takenImage.setLayoutParams(params);

                        // Both caches are skipped so the file at this path is read again rather
                        // than a cached copy being shown.
                        Glide.with(TakenEnvironmentalAssessmentActivity.this)
                                .load(Model.getInstance().getOriginalBitmapPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(takenImage);
                    }
                });
        // Binds whatever qualityCheckResult holds at this moment, which is null if no sticky
        // result was posted.
        TakenEnvironmentalAssessmentDetailHolder holder = new TakenEnvironmentalAssessmentDetailHolder(this);
        holder.bindWarmings(qualityCheckResult);
        assessmentContainer.addView(holder.view);
        assessmentHolder = holder;
    }

    /**
     * Sticky with the default thread mode, so a result posted before this activity existed is
     * delivered synchronously during register; other PhotoEvent kinds are ignored.
     */
    @Subscribe(sticky = true)
    public void getQualityCheckResult(PhotoEvent PhotoEvent) {
        if (PhotoEvent.event == PhotoEvent.QUALITY_CHECK_RESULT) {
            qualityCheckResult = PhotoEvent.qualityCheckResult;
        }
    }


    /**
     * Retake and forced-upload events both close this page, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRePhotoEvent(Event event) {
        if (event.event == Event.RE_PHOTO) {
            finish();
        } else if (event.event == Event.FORCE_UPLOAD) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed so other subscribers treat leaving this page as a
        // retake; this activity's own RE_PHOTO handler receives it too.
        EventBus.getDefault().post(new Event(Event.RE_PHOTO));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initWindow so the bus keeps no reference to the destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page visit opened by trackBeginPage in onResume, under the same class-name
        // key.
        StatService.trackEndPage(this, pageName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ArrayList<String> savedQualityCheckResult = savedInstanceState.getStringArrayList("QualityCheckResult");
        // The holder is rebuilt only when no sticky event already supplied a result; the views and
        // assessmentHolder exist because initViews ran during onCreate.
        if (qualityCheckResult == null && savedQualityCheckResult != null) {
            qualityCheckResult = savedQualityCheckResult;
            assessmentContainer.removeView(assessmentHolder.view);
            assessmentHolder = new TakenEnvironmentalAssessmentDetailHolder(this);
            assessmentHolder.bindWarmings(qualityCheckResult);
            assessmentContainer.addView(assessmentHolder.view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, pageName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onRestoreInstanceState reads, so the warnings can be rebuilt
        // after the activity is recreated.
        outState.putStringArrayList("QualityCheckResult",(ArrayList<String>) qualityCheckResult);
    }
}
