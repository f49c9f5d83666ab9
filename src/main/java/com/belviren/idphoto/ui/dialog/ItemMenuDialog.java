/*
 * Bottom-anchored dialog hosting an ItemMenuView: setItems passes the entries to the view, and
 * menu events from the view go to an ItemMenuListener built around this dialog. setListener stores
 * a MenuItemClickListener in a package-visible field.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.view.ItemMenuView;

import java.util.List;

public class ItemMenuDialog extends Dialog{

    private ItemMenuView menuView;

    MenuItemClickListener listener;

    public ItemMenuDialog(Context context) {
        super(context, R.style.AppDialog);
        initViews(context);
    }

    private void initViews(Context context) {

        int[] screen = InputUtils.getScreenSize(context);
        int width = screen[0];
        int height = screen[1];

        //调整位置
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Same full-width bottom placement as the other selector dialogs: no decor padding,
        // MATCH_PARENT width and WRAP_CONTENT height.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        menuView = new ItemMenuView(context);

        menuView.setOnMenuListener(new ItemMenuListener(this));

        setContentView(menuView);

    }

    public void setListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        menuView.setItems(items);
    }
}
