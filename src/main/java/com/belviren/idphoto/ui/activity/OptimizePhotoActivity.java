/*
 * Lets the user retouch a captured ID photo: two seek bars set whitening and smoothing levels, and
 * a radio group picks a background colour. Each change reruns the PhotoSegUtils segmentation
 * pipeline on an AsyncTask, and the task's mirrored result replaces the preview. The Model
 * singleton supplies the original bitmap, the preview bitmap and the current goods. Before
 * PhotoPreviewActivity opens, the chosen levels, colour code and final bitmap are written back to
 * the Model. Starting a task first cancels the previous task of the same kind. Holding the compare
 * button shows the original instead, and EventBus code 103 closes the screen.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.example.photoseg.utils.AssertUtils;
import com.example.photoseg.utils.PhotoSegUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.config.AppConfig;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.utils.AnimationUtil;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.tencent.stat.StatService;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout named here is inflated by OptimizePhotoActivity_, the subclass that start launches,
 * so this class is never started directly.
 */
@EActivity(R.layout.activity_adjust_photo)
public class OptimizePhotoActivity extends BaseActivity {

    static final String TAG = OptimizePhotoActivity.class
            .getSimpleName();

    GoodsBean goods;

    //task
    AdjustTask adjustTask;
    /**
     * Handles to the latest task of each kind, kept so the next start or onDestroy can cancel it;
     * null until the first start.
     */
    AdjustBgTask adjustBgTask;

    /**
     * The bitmap shown while comparing; it starts as the Model's bitmap, and AdjustBgTask replaces
     * it with an unretouched render on the newly chosen background.
     */
    Bitmap originalBitmap;
    //美化后的图片
    Bitmap adjustedBitmap;

    @ViewById(R.id.adjust_photo_compare)
    ImageButton compareButton;

    @ViewById(R.id.adjust_photo_orignal_photo)
    ImageView originalImage;
    @ViewById(R.id.adjust_photo_adjusted_photo)
    ImageView adjustedImage;
    @ViewById(R.id.adjust_photo_show_container)
    FrameLayout showContainer;

    @ViewById(R.id.adjust_photo_beauty_seekbar)
    SeekBar beautySeekBar;
    @ViewById(R.id.adjust_photo_smooth_seekbar)
    SeekBar smoothSeekBar;
    @ViewById(R.id.adjust_photo_white_bg_btn)
    RadioButton whiteBgButton;
    @ViewById(R.id.adjust_photo_blue_bg_btn)
    RadioButton blueBgButton;
    @ViewById(R.id.adjust_photo_red_btn)
    RadioButton redBgButton;
    @ViewById(R.id.adjust_photo_gradual_change_btn)
    RadioButton gradualBgButton;

    @ViewById(R.id.adjust_photo_bg_change_container)
    RadioGroup bgChangeContainer;

    @ViewById(R.id.adjust_item_show_container)
    FrameLayout itemShowContainer;

    @ViewById(R.id.adjust_photo_re_photo)
    ImageView rePhotoButton;
    @ViewById(R.id.adjust_photo_next)
    ImageView nextButton;

    @ViewById(R.id.adjust_photo_skin_whitening_btn)
    RadioButton skinWhiteningButton;
    @ViewById(R.id.adjust_photo_skin_beauty_btn)
    RadioButton skinBeautyButton;
    @ViewById(R.id.adjust_photo_bg_btn)
    RadioButton bgButton;
    @ViewById(R.id.adjust_area)
    RelativeLayout adjustArea;
    @ViewById(R.id.adjust_photo_button_container)
    RadioGroup buttonContainer;
    @ViewById(R.id.beauty_and_smooth_container)
    FrameLayout beautyAndSmoothContainer;

    /**
     * Picks the initial colour code and which colour buttons to show from the goods' allowed
     * background list.
     */
    private void updateBgButtons() {
        //如果是白色底
        if ((goods.bg_clr_json == null || GoodsBean.isContentWhite(goods.bg_clr_json) || goods.bg_clr_json.isEmpty())) {
            // A null or empty list, or one that GoodsBean.isContentWhite reports as white, falls
            // back to code 1, the code the white button sets.
            bgColorType = 1;
        } else {
            // Otherwise the first listed code becomes the default; for example [0, 2] starts on 0,
            // the code the blue button sets.
            bgColorType = goods.bg_clr_json.get(0);
        }
        // With no list or a single colour there is nothing to choose, so the whole background tab
        // is hidden and the default stays fixed.
        if (goods.bg_clr_json == null || goods.bg_clr_json.isEmpty() || goods.bg_clr_json.size() == 1) {
            bgButton.setVisibility(View.GONE);
        } else {
            // All four buttons are hidden first, so only codes present in the list reappear; codes
            // other than 0 to 3 show no button.
            whiteBgButton.setVisibility(View.GONE);
            blueBgButton.setVisibility(View.GONE);
            redBgButton.setVisibility(View.GONE);
            gradualBgButton.setVisibility(View.GONE);
            List<Integer> clrList = goods.bg_clr_json;
            for (int i = 0; i < clrList.size(); i++) {
                if (clrList.get(i) == 1) {
                    whiteBgButton.setVisibility(View.VISIBLE);
                } else if (clrList.get(i) == 0) {
                    blueBgButton.setVisibility(View.VISIBLE);
                } else if (clrList.get(i) == 2) {
                    redBgButton.setVisibility(View.VISIBLE);
                } else if (clrList.get(i) == 3) {
                    gradualBgButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindListeners() {
        beautySeekBar.setOnSeekBarChangeListener(beautySeekListener);
        smoothSeekBar.setOnSeekBarChangeListener(smoothSeekListener);
        buttonContainer.setOnCheckedChangeListener(buttonCheckListener);
        bgChangeContainer.setOnCheckedChangeListener(bgCheckListener);
        compareButton.setOnTouchListener(compareTouchListener);
        rePhotoButton.setOnClickListener(rePhotoClickListener);
        nextButton.setOnClickListener(nextClickListener);
    }


    /**
     * Stores the current result and settings in the Model; nextClickListener calls this before
     * reading the preview path from the Model, so the saved bitmap must be written first.
     */
    final void saveModelState() {
        Model.getInstance().setPreviewBitmap(adjustedBitmap);
        Model.getInstance().savePreviewBitmap(adjustedBitmap);
        Model.getInstance().setBeautifyWeight(beautyLevel);
        Model.getInstance().setSmoothWeight(smoothLevel);
        Model.getInstance().setBgColor(bgColorType);
    }

    /**
     * Each panel method shows one control area and hides the others, fading the newly shown one in
     * over 250 ms.
     */
    final void showBgPanel() {
        beautyAndSmoothContainer.setVisibility(View.INVISIBLE);
        bgChangeContainer.setVisibility(View.VISIBLE);
        AnimationUtil.fadeIn(bgChangeContainer, 250L);
    }

    final void showWhiteningPanel() {
        beautyAndSmoothContainer.setVisibility(View.VISIBLE);
        beautySeekBar.setVisibility(View.VISIBLE);
        smoothSeekBar.setVisibility(View.INVISIBLE);
        bgChangeContainer.setVisibility(View.INVISIBLE);
        AnimationUtil.fadeIn(beautySeekBar, 250L);
    }


    final void showSmoothPanel() {
        beautyAndSmoothContainer.setVisibility(View.VISIBLE);
        beautySeekBar.setVisibility(View.INVISIBLE);
        smoothSeekBar.setVisibility(View.VISIBLE);
        bgChangeContainer.setVisibility(View.INVISIBLE);
        AnimationUtil.fadeIn(smoothSeekBar, 250L);
    }

    SeekBar.OnSeekBarChangeListener beautySeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // The level is read only when the drag ends, so one whole drag starts one render rather
        // than one per progress step.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            beautyLevel = seekBar.getProgress();
            startAdjustTask();
        }
    };

    SeekBar.OnSeekBarChangeListener smoothSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            smoothLevel = seekBar.getProgress();
            startAdjustTask();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

        }
    };

    /**
     * Switches the visible control panel for the three tool tabs; ids not listed are ignored.
     */
    RadioGroup.OnCheckedChangeListener buttonCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i) {
                case R.id.adjust_photo_skin_whitening_btn:
                    showWhiteningPanel();
                    break;
                case R.id.adjust_photo_skin_beauty_btn:
                    showSmoothPanel();
                    break;
                case R.id.adjust_photo_bg_btn:
                    showBgPanel();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both levels start at 50 and are used by any render that runs before a seek bar is released;
     * they are not pushed onto the seek bars here.
     */
    int beautyLevel = 50;
    int smoothLevel = 50;

    /**
     * Background colour code sent to getFinalResult and saved to the Model: 0 blue, 1 white, 2
     * red, 3 gradual, matching the buttons below.
     */
    int bgColorType = 1;

    RadioGroup.OnCheckedChangeListener bgCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i) {
                case R.id.adjust_photo_white_bg_btn:
                    bgColorType = 1;
                    break;
                case R.id.adjust_photo_blue_bg_btn:
                    bgColorType = 0;
                    break;
                case R.id.adjust_photo_red_btn:
                    bgColorType = 2;
                    break;
                case R.id.adjust_photo_gradual_change_btn:
                    bgColorType = 3;
                    break;
                // An unmatched id keeps the previous colour code, but the render below still
                // reruns.
                default:

                    break;
            }
            //重新抠图
            startAdjustBgTask();
        }
    };


    View.OnTouchListener compareTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    originalImage.setVisibility(View.VISIBLE);
                    adjustedImage.setVisibility(View.INVISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    originalImage.setVisibility(View.INVISIBLE);
                    adjustedImage.setVisibility(View.VISIBLE);
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling such
            // as its pressed state still runs.
            return false;
        }
    };

    /**
     * Cancelling first keeps only the latest request live; a cancelled AsyncTask skips
     * onPostExecute, so a stale render never overwrites a newer one.
     */
    final void startAdjustTask() {
        cancelAdjustTask();
        adjustTask = new AdjustTask();
        adjustTask.execute();
    }

    private void cancelAdjustTask() {
        if (adjustTask != null) {
            // cancel(true) may interrupt the worker thread, but the native call inside
            // getFinalResult is not shown to stop early.
            adjustTask.cancel(true);
        }
    }

    final void startAdjustBgTask() {
        cancelAdjustBgTask();
        adjustBgTask = new AdjustBgTask();
        adjustBgTask.execute();
    }

    private void cancelAdjustBgTask() {
        if (adjustBgTask != null) {
            adjustBgTask.cancel(true);
        }
    }

    View.OnClickListener rePhotoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            //从优化处跳转回拍照
            Event event = new Event(101);
            EventBus.getDefault().post(event);
            finish();
        }
    };

    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            saveModelState();
            // The path is read after saveModelState, so it points at the bitmap just saved by
            // savePreviewBitmap.
            PhotoPreviewActivity.startPreviewForOrder(OptimizePhotoActivity.this, Model.getInstance().getPreviewBitmapPath(), Model.getInstance().getCurrentGoods());
        }
    };

    /**
     * Launches the annotation subclass, whose onCreate injects views and runs initWindow and
     * setupViews; launching this class directly would run neither.
     */
    public static void start(Context ctx) {
        Intent choosePhotoIntent = new Intent(ctx, OptimizePhotoActivity_.class);
        ctx.startActivity(choosePhotoIntent);
    }

    @AfterInject
    protected void initWindow() {
        LogUtils.debug(TAG, "---------------------------1");
        // FLAG_SECURE blocks screenshots and recents thumbnails of the photo outside debug builds.
        if (!AppConfig.debugMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Runs from init_ before super.onCreate, which matters because requestWindowFeature must
        // come before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registration is paired with the unregister in onDestroy; without it getEvent would never
        // receive code 103.
        EventBus.getDefault().register(this);
    }

    @AfterViews
    protected void setupViews() {
        // 统计
        StatService.trackCustomKVEvent(this, getString(R.string.optimize_page), null);

        originalBitmap = Model.getInstance().getBitmap();
        //不论美颜或者抠图都刷新adjustedPreview
        adjustedBitmap = Model.getInstance().getPreviewBitmap();
        // View sizes are only known after the first layout pass, so the image views are sized and
        // filled inside this listener rather than directly.
        adjustedImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        /**
                         * 设置staicPreview以及progressPreview的内联布局尺寸
                         */
                        int height = originalBitmap.getHeight();
                        int width = originalBitmap.getWidth();


                        LogUtils.debug(TAG, "mPhotoShowOrig.getHeight():" + height);
                        LogUtils.debug(TAG, "mPhotoShowOrig.getWidth():" + width);

                        int measuredWidth = adjustedImage.getMeasuredWidth();
                        FrameLayout.LayoutParams adjustParam = (FrameLayout.LayoutParams) adjustedImage
                                .getLayoutParams();
                        int adjustItemHeight = adjustParam.height;
                        // Scales the bitmap's aspect ratio to the measured width; a 300×400 bitmap
                        // in a 600 px wide view gives 400 / 300 × 600 = 800 px.
                        adjustParam.height = (int) (height * 1.0f
                                / width * measuredWidth);
                        LogUtils.debug(TAG, "measuredWidth:" + measuredWidth);
                        LogUtils.debug(TAG, "adjustParam.height:" + adjustParam.height);

                        // The layout height becomes a ceiling: if the layout asked for 700 px, the
                        // 800 above is cut to 700.
                        if (adjustItemHeight < adjustParam.height) {
                            //不能超过Container的高度
                            adjustParam.height = adjustItemHeight;
                            LogUtils.debug(TAG, "adjustParam.mAdjustItemShowContainer.getMeasuredHeight():" + itemShowContainer.getMeasuredHeight());
                        }

                        // Both views receive the same LayoutParams instance, so the original and
                        // adjusted images keep identical bounds for the compare swap.
                        adjustedImage.setLayoutParams(adjustParam);
                        originalImage.setLayoutParams(adjustParam);

                        originalImage.setImageBitmap(originalBitmap);
                        adjustedImage.setImageBitmap(adjustedBitmap);
                        // Removing the listener makes this run once; later layouts, such as a
                        // panel visibility change, would otherwise resize the views and reset the
                        // bitmaps again.
                        adjustedImage
                                .getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        goods = Model.getInstance().getCurrentGoods();
        // Without goods there are no background rules, so the screen closes and no listeners are
        // bound.
        if (goods == null) {
            finish();
        } else {
            updateBgButtons();
            //点击相应的按钮，再设置相应的参数
            bindListeners();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event) {
        switch (event.event) {
            case 103:
                LogUtils.debug(TAG, "被调用了------------------------");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Tasks are cancelled before the Model bitmaps are recycled, so a pending onPostExecute
        // cannot set a recycled bitmap.
        cancelAdjustTask();
        cancelAdjustBgTask();
        super.onDestroy();
        // The Model's preview and original bitmaps are recycled here, so this screen owns them for
        // its lifetime.
        Model.getInstance().recyclePreviewBitmap(true);
        Model.getInstance().recycleOriginalBitmap(true);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计
        StatService.trackBeginPage(this, TAG);
    }

    /**
     * Re-renders with the current levels and colour code; the result is mirrored horizontally
     * before display.
     */
    class AdjustTask extends AsyncTask<Void, Void, Bitmap> {
        protected Bitmap doInBackground(Void... voids) {
            String pinkImg = AssertUtils.getImgFromAssertFilePath(context,
                    "pink.png");
            String whiteningImg = AssertUtils.getImgFromAssertFilePath(context,
                    "whitening.png");
            LogUtils.debug(TAG, "doInBackground: pinkImg>>" + pinkImg);
            LogUtils.debug(TAG, "doInBackground: whiteningImg>>" + whiteningImg);
            Bitmap datouImg = ImageUtils.mirrorHorizontally(PhotoSegUtils
                    .getInstance().getMainPhotoSeg()
                    .getFinalResult(pinkImg, whiteningImg,
                            beautyLevel, smoothLevel, bgColorType));
            return datouImg;
        }

        protected void onPostExecute(Bitmap datouImg) {
            super.onPostExecute(datouImg);
            // The previous adjusted bitmap is recycled before being replaced, freeing its pixels
            // as soon as the new one is shown.
            ImageUtils.recycleBitmap(adjustedBitmap);
            adjustedBitmap = null;
            adjustedBitmap = datouImg;
            adjustedImage.setImageBitmap(adjustedBitmap);
            dismissLoadingDialog();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is dismissed only in onPostExecute, so if this task is cancelled the
            // replacing task's completion closes it.
            OptimizePhotoActivity.this.loadingDialog
                    .show(getString(R.string.picture_handlering));
        }
    }


    /**
     * Like AdjustTask, but it also rebuilds the compare bitmap with both levels at 0, so comparing
     * shows the same background without retouching.
     */
    private class AdjustBgTask extends AsyncTask<Void, Void, Bitmap> {
        protected Bitmap doInBackground(Void... voids) {
            String pinkImg = AssertUtils.getImgFromAssertFilePath(context,
                    "pink.png");
            String whiteningImg = AssertUtils.getImgFromAssertFilePath(context,
                    "whitening.png");

            // unbeautified result with the new background, shown when comparing
            originalBitmap = ImageUtils
                    .mirrorHorizontally(PhotoSegUtils.getInstance()
                            .getMainPhotoSeg()
                            .getFinalResult(pinkImg, whiteningImg,
                                    0, 0, bgColorType));
            // The retouched render runs second with the current levels; this task makes two
            // pipeline calls per colour change.
            return ImageUtils.mirrorHorizontally(PhotoSegUtils
                    .getInstance().getMainPhotoSeg()
                    .getFinalResult(pinkImg, whiteningImg,
                            beautyLevel, smoothLevel, bgColorType));
        }

        protected void onPostExecute(Bitmap datouImg) {
            super.onPostExecute(datouImg);

            ImageUtils.recycleBitmap(adjustedBitmap);
            adjustedBitmap = null;
            adjustedBitmap = datouImg;
            adjustedImage.setImageBitmap(adjustedBitmap);
            // Both views are refreshed together, so the compare button at once shows the new
            // background on each side.
            originalImage.setImageBitmap(originalBitmap);

            dismissLoadingDialog();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            OptimizePhotoActivity.this.loadingDialog
                    .show(getString(R.string.picture_handlering));
        }
    }

}
