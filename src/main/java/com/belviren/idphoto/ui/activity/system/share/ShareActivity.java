/*
 * Shows a full-screen share panel whose three text views pop in with a bouncing scale animation,
 * and which closes when the user taps it without dragging. init turns off the title bar and
 * initialises the sharing SDK. initData asks the view model to build the share content. initView
 * attaches the tap-to-close listener and starts the entry animation. The share buttons are bound
 * to commands in ShareViewModel through the binding variable from initVariableId, and analytics
 * session time is reported in onResume and onPause.
 */
package com.belviren.idphoto.ui.activity.system.share;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;

import com.mob.MobSDK;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityShareBinding;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 分享操作 Activity
 */
public class ShareActivity extends BaseActivity<ActivityShareBinding, ShareViewModel> {
    /**
     * Label passed to LogUtils so this screen's log lines can be told apart.
     */
    private static final String TAG = "ShareActivity";
    /**
     * Built in the instance initializer, so it already exists when initView attaches it to the
     * container layout.
     */
    View.OnTouchListener dismissOnTouchListener;

    /**
     * 启动{@link ShareActivity}
     */
    public static void start(@NonNull Activity activity) {
        // 进入动画设置
        activity.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);

        // No extras are passed; all share content is built later by the view model.
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }

    {
        // downX and downY keep the raw screen position of the last press, so the release can be
        // compared with it.
        dismissOnTouchListener = new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float currentX = event.getRawX();
                        float currentY = event.getRawY();
                        float offsetX = downX - currentX;
                        float offsetY = downY - currentY;
                        // The gesture counts as a tap only if it ends within 20 pixels of the
                        // press on both axes. For example, down at (100, 300) and up at (112, 290)
                        // gives offsets of -12 and 10, so the panel closes, while a 25-pixel drag
                        // on either axis keeps it open. ACTION_CANCEL falls into the same check as
                        // ACTION_UP.
                        if (Math.abs(offsetX) < 20 && Math.abs(offsetY) < 20) {
                            finish();

                            // 退出动画设置
                            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        }
                }
                // Returning true for every action, ACTION_DOWN included, is what makes the view
                // send the later UP or CANCEL event to this listener.
                return true;
            }
        };
    }

    /**
     * 获取内容视图
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    /**
     * 初始化变量数据
     */
    @Override
    public void init() {
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //在要使用ShareSDK的Activity或Application中对ShareSDK进行初始化
        MobSDK.init(this);
    }

    /**
     * 初始化 ViewModel 的 ID
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 初始化页面数据
     */
    @Override
    public void initData() {
        // Fills the view model's shareParam, which every share command reads; until this runs that
        // field is null.
        viewModel.prepareShareParam();
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        LogUtils.log(TAG, "--------------------1");
        // 设置整个布局可以被点击
        binding.containerLayout.setOnTouchListener(dismissOnTouchListener);

        // 设置初始化缩放倍数
        binding.secondTextView.setScaleX(0);
        // Each view starts at scale 0, so it stays invisible until its animator grows it to full
        // size.
        binding.secondTextView.setScaleY(0);
        ObjectAnimator secondTextViewAnim1 = ObjectAnimator.ofFloat(binding.secondTextView, "scaleX", 0f, 1f);
        ObjectAnimator secondTextViewAnim2 = ObjectAnimator.ofFloat(binding.secondTextView, "scaleY", 0f, 1f);
        // Start delays stagger the pop-in: the second view starts at 10 ms, the third at 100 ms
        // and the first at 200 ms. The set's 1000 ms duration and bounce interpolator are applied
        // to every child, so the first view settles at about 1200 ms.
        secondTextViewAnim1.setStartDelay(10);
        secondTextViewAnim2.setStartDelay(10);

        binding.thirdTextView.setScaleX(0);
        binding.thirdTextView.setScaleY(0);
        ObjectAnimator thirdTextViewAnim1 = ObjectAnimator.ofFloat(binding.thirdTextView, "scaleX", 0f, 1f);
        thirdTextViewAnim1.setStartDelay(100);
        ObjectAnimator thirdTextViewAnim2 = ObjectAnimator.ofFloat(binding.thirdTextView, "scaleY", 0f, 1f);
        thirdTextViewAnim2.setStartDelay(100);

        // 设置放大倍数
        binding.firstTextView.setScaleX(0);
        binding.firstTextView.setScaleY(0);
        // 同时播放的动画集合
        AnimatorSet dialogAnimSet = new AnimatorSet();
        // 进入时效果插入器
        dialogAnimSet.setInterpolator(new BounceInterpolator());
        // 动画时长
        dialogAnimSet.setDuration(1000);

        // The views are made visible while still at scale 0, so nothing shows before its animation
        // begins.
        binding.secondTextView.setVisibility(View.VISIBLE);
        binding.thirdTextView.setVisibility(View.VISIBLE);
        ObjectAnimator firstTextViewAnim1 = ObjectAnimator.ofFloat(binding.firstTextView, "scaleX", 0f, 1f);
        firstTextViewAnim1.setStartDelay(200);
        ObjectAnimator firstTextViewAnim2 = ObjectAnimator.ofFloat(binding.firstTextView, "scaleY", 0f, 1f);
        firstTextViewAnim2.setStartDelay(200);
        // 同时播放，并将六个子动画添加进去
        dialogAnimSet.playTogether(secondTextViewAnim1, secondTextViewAnim2, thirdTextViewAnim1, thirdTextViewAnim2, firstTextViewAnim1, firstTextViewAnim2);
        binding.firstTextView.setVisibility(View.VISIBLE);
        // All six animators run from this one start call; their offsets come only from the start
        // delays set above.
        dialogAnimSet.start();

        initParam();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计Session：onResume()和onPause()方法中进入和结束时间的统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计Session：onResume()和onPause()方法中进入和结束时间的统计
        MobclickAgent.onResume(this);
    }
}
