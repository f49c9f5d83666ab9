/*
 * Share dialog screen. start opens ShareActivity_ with a dialog transition, and onCreate drops the
 * title bar and initialises ShareSDK. initViews runs after the views are bound, pops the three
 * share buttons in with a staggered bounce and builds the ShareParam. Each button checks that its
 * target app is installed before handing shareParam and platformListener to ShareUtils and closing
 * the screen. A tap on the root layout, seen by ShareTouchListener, also closes it, and onResume
 * and onPause bracket the page for StatService.
 */
package com.belviren.idphoto.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.GetAssetsFileUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ShareParam;
import com.belviren.idphoto.utils.ShareUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_share)
public class ShareActivity extends BaseActivity {
    @ViewById(R.id.wxFriend)
    TextView wxFriendButton;

    @ViewById(R.id.wxTimeline)
    TextView wxTimelineButton;

    @ViewById(R.id.weibo)
    TextView weiboButton;

    @ViewById(R.id.parent)
    RelativeLayout rootLayout;

    /**
     * Built by prepareShareParam at the end of initViews; null until then.
     */
    private ShareParam shareParam;

    /**
     * Tag for log lines and the page name given to StatService.
     */
    private static final String logTag = ShareActivity.class.getSimpleName();

    /**
     * Reports the share outcome as a toast; shared by all three buttons.
     */
    PlatformActionListener platformListener = new SharePlatformListener(this);

    /**
     * Attached to rootLayout in initViews.
     */
    View.OnTouchListener touchListener = new ShareTouchListener(this);

    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, ShareActivity_.class);
        activity.startActivity(intent);
        // Called right after startActivity so the dialog enter and exit animations replace the
        // default transition.
        activity.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
    }

    private void prepareShareParam() {
        this.shareParam = new ShareParam();
        this.shareParam.text = "我正在用证件照随拍App，手机就能制作证件照，非常方便！";
        this.shareParam.title = "证件照随拍 — 你的手机照相馆！";
        this.shareParam.imagePath = GetAssetsFileUtils.getAssetFilePath(this, getString(R.string.logo_file_name));
        this.shareParam.url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.belviren.idphoto";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set; ShareActivity_ sets the
        // layout only after this onCreate returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // ShareSDK is initialised before initViews runs, so it is ready before any button can call
        // ShareUtils.share.
        ShareSDK.initSDK(this);
    }

    @AfterViews
    protected void initViews() {
        LogUtils.log(logTag,  "--------------------1");
        rootLayout.setOnTouchListener(this.touchListener);

        // Each button starts at scale 0 on both axes so that the animation grows it from nothing
        // to full size.
        wxFriendButton.setScaleX(0.0f);
        wxFriendButton.setScaleY(0.0f);
        ObjectAnimator wxFriendAnimationX = ObjectAnimator.ofFloat(wxFriendButton, "scaleX", 0.0f, 1.0f);
        ObjectAnimator wxFriendAnimationY = ObjectAnimator.ofFloat(wxFriendButton, "scaleY", 0.0f, 1.0f);
        // Start delays of 10, 100 and 200 ms stagger the buttons; with the 1000 ms duration, the
        // weibo button finishes at 1200 ms, 190 ms after the first.
        wxFriendAnimationX.setStartDelay(10);
        wxFriendAnimationY.setStartDelay(10);

        wxTimelineButton.setScaleX(0.0f);
        wxTimelineButton.setScaleY(0.0f);
        ObjectAnimator wxTimelineAnimationX = ObjectAnimator.ofFloat(wxTimelineButton, "scaleX", 0.0f, 1.0f);
        wxTimelineAnimationX.setStartDelay(100);
        ObjectAnimator wxTimelineAnimationY = ObjectAnimator.ofFloat(wxTimelineButton, "scaleY", 0.0f, 1.0f);
        wxTimelineAnimationY.setStartDelay(100);

        weiboButton.setScaleX(0.0f);
        weiboButton.setScaleY(0.0f);
        ObjectAnimator weiboAnimationX = ObjectAnimator.ofFloat(weiboButton, "scaleX", 0.0f, 1.0f);
        weiboAnimationX.setStartDelay(200);
        ObjectAnimator weiboAnimationY = ObjectAnimator.ofFloat(weiboButton, "scaleY", 0.0f, 1.0f);
        weiboAnimationY.setStartDelay(200);

        AnimatorSet animatorSet = new AnimatorSet();
        // The bounce interpolator makes each button bounce as it reaches full size.
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.playTogether(wxFriendAnimationX, wxFriendAnimationY, wxTimelineAnimationX, wxTimelineAnimationY, weiboAnimationX, weiboAnimationY);
        // The set's duration applies 1000 ms to each child animator, and each child keeps its own
        // start delay.
        animatorSet.setDuration(1000);

        // Made visible only after the scale is set to 0, so the buttons never appear at full size
        // before the animation starts.
        this.wxFriendButton.setVisibility(View.VISIBLE);
        this.wxTimelineButton.setVisibility(View.VISIBLE);
        this.weiboButton.setVisibility(View.VISIBLE);

        animatorSet.start();

        this.prepareShareParam();
    }

    @Click(R.id.wxFriend)
    protected void shareToWxFriend() {
        // The share is attempted only if the package checked by ApkUtils.isInstalled is present;
        // otherwise a toast asks for it to be installed and the dialog stays open.
        if (!ApkUtils.isInstalled(this, "com.tencent.mm")) {
            ToastUtils.showShortToast("请安装微信");
        } else {
            ShareUtils.share(this.shareParam, this, ShareUtils.WECHAT, this.platformListener);
            // Closes right after handing off; the result arrives later through platformListener.
            finish();
        }
    }

    @Click(R.id.wxTimeline)
    protected void shareToWxTimeline() {
        if (!ApkUtils.isInstalled(this, "com.tencent.mm")) {
            ToastUtils.showShortToast("请安装微信");
        } else {
            ShareUtils.share(this.shareParam, this, ShareUtils.WECHAT_MOMENTS, this.platformListener);
            finish();
        }
    }

    @Click(R.id.weibo)
    protected void shareToWeibo() {
        // Uses ApkUtils.isWeiboInstalled instead of a package-name check.
        if (!ApkUtils.isWeiboInstalled(this.context)) {
            ToastUtils.showShortToast("请安装微博");
        } else {
            ShareUtils.share(this.shareParam, this, ShareUtils.SINA_WEIBO, this.platformListener);
            finish();
        }
    }

    @Click(R.id.parent)
    protected void onCloseClick() {
        // A click on the parent layout closes the dialog without sharing.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with trackBeginPage in onResume so that StatService measures how long the page is
        // visible.
        StatService.trackEndPage(this, logTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, logTag);
    }
}
