/*
 * Centered progress dialog with a message and a cancel control that can be shown or hidden, sized
 * to a fixed width from a dimension resource. Cancelling with the back key and by touching outside
 * is switched off once in initViews through super. After that, the overridden setCancelable only
 * shows or hides the cancel view, and setCanceledOnTouchOutside ignores its argument, so callers
 * cannot turn either one back on.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belviren.idphoto.R;

/**
 * 进度提示Dialog
 */
public class ProgressingDialog extends Dialog{

    private View cancelView;
    private TextView messageView;
    
    public ProgressingDialog(Context context) {
        super(context, R.style.AppDialog);
        initViews(context);
    }

    private void initViews(Context context) {

        //调整位置
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0 , 0 , 0 , 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(params);

        View itemView = View.inflate(context,R.layout.layout_progressing_dialog,null);

        int width = context.getResources().getDimensionPixelSize(R.dimen.progressingDialogWidth);

        setContentView(itemView, new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // These lookups come after setContentView, since the views are in the window only from
        // then on.
        cancelView = findViewById(R.id.viewCancel);
        messageView = (TextView) findViewById(R.id.viewText);

        //禁用返回按钮事件
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
    }

    public void setCancelListener(View.OnClickListener listener){
        findViewById(R.id.buttonCancel).setOnClickListener(listener);
    }

    public void setMessage(CharSequence msg) {
        messageView.setText(msg);
    }

    /**
     * Declared final, so subclasses cannot restore Dialog's cancelable behavior; true shows the
     * cancel view and false removes it from the layout.
     */
    @Override
    public final void setCancelable(boolean flag) {
        //只控制取消按钮的显示
        if (flag){
            cancelView.setVisibility(View.VISIBLE);
        }else {
            cancelView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        //不允许点击外部区域取消
    }
    
    
}
