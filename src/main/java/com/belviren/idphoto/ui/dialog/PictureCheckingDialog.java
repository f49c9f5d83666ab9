/*
 * A full-screen, white, non-cancelable dialog showing a progress view and a tip line while a photo
 * is processed. A handler loop drives the progress: each message reads the view's current progress
 * and passes it to updateProgress. That method picks the tip and the next delay from the progress
 * band, moves the view one step forward and queues the next message until the step reaches 98.
 * scheduleUpdate starts the loop and stopUpdates removes pending messages; both use message code
 * 100. The no-argument Handler binds to the looper of the thread that builds the dialog.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.DefineProgressView;

public class PictureCheckingDialog extends Dialog {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.dev)
    DefineProgressView dev;

    long startTime = 0;

    public PictureCheckingDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        initView();
    }

    private long targetProgress;
    /**
     * The value last given to the progress view; the next step is read back from the view, not
     * from this field.
     */
    private int step = 1;
    private long delayMillis = 0;

    // Each message advances the progress by one step.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Resuming from the view's value means a progress set elsewhere is where the loop
            // continues.
            updateProgress(dev.getCurrentProgress());
        }
    };

    private void setTip(String content) {
        tvTip.setText(content);
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_take_picture_checking, null);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setContentView(view);
        setCancelable(false);
    }

    public void updateProgress(int progress) {
        // Bands: 0 to 25 waits 10 ms, 26 to 50 waits 20 ms, 51 to 76 waits 30 ms, and anything
        // else, negatives included, waits 60 ms. From 0, the run takes about 26*10 + 25*20 + 26*30
        // + 20*60 = 2740 ms before the step reaches 98.
        if (progress >= 0 && progress <= 25) {
            delayMillis = 10;
            this.setTip("正在识别人像...");
        } else if (progress >= 26 && progress <= 50) {
            this.setTip("正在检测人像...");
            delayMillis = 20;
        } else if (progress >= 51 && progress <= 76) {
            this.delayMillis = 30;
            this.setTip("正在处理背景...");
        } else {
            this.delayMillis = 60;
            this.setTip("正在生成图片...");
        }

        // Moves one step past the progress passed in.
        step = progress + 1;

        // Caps the bar at 98, so this loop alone never shows it as complete.
        if (step >= 98) {
            step = 98;
            this.stopUpdates();
        } else {
            handler.sendEmptyMessageDelayed(100, delayMillis);
        }

        // The view is updated after the next message is queued; the message runs later on the same
        // thread, so it reads this new value.
        dev.setProgress(step);
    }

    public void scheduleUpdate(long targetProgress) {
        this.targetProgress = targetProgress;
        // A zero delay queues the first update at once; it runs on a later pass of the looper.
        handler.sendEmptyMessageDelayed(100, 0);
    }

    public void stopUpdates() {
        // Only queued messages are removed; an update already running still finishes.
        handler.removeMessages(100);
    }
}
