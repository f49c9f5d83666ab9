/*
 * Full-width notice dialog at the bottom of the screen, with a text and OK and close buttons,
 * using the dialogProfileCarema theme by default. The constructor sets the content view first, so
 * the setters, which look up views by id, work at any time after construction. Each listener
 * setter replaces whatever listener that button already had.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ScreenUtil;

public class NoticePopDialog extends Dialog {
    public NoticePopDialog(@NonNull Context context) {
        this(context, R.style.dialogProfileCarema);
    }

    private void initView(Context context) {
        // The inflated view becomes the window content, which is what lets the later findViewById
        // calls find notice_text and the buttons.
        View view = View.inflate(context, R.layout.dialog_notice_pop, null);

        //set the layout
        final Window window = getWindow();

        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(view);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setOkListener(View.OnClickListener listener) {
        findViewById(R.id.button_ok).setOnClickListener(listener);
    }

    public NoticePopDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public void setNoticeText(String noticeText) {
        TextView textView = findViewById(R.id.notice_text);
        textView.setText(noticeText);
    }

    public void setCloseListener(View.OnClickListener listener) {
        findViewById(R.id.button_close).setOnClickListener(listener);
    }
}
