/*
 * Starts a search when the keyboard's search action is pressed in the search field, and refuses
 * empty input with a toast instead.
 */
package com.belviren.idphoto.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belviren.idphoto.utils.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchAct activity;

    SearchEditorActionListener(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // true tells the editor the action was handled; only the search action keeps it.
        boolean res = true;
        // 标识监听点击Search事件
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 按下键盘搜索键
            if (TextUtils.isEmpty(this.activity.searchEdit.getText().toString())) {
                // 输入框内容为空，提示用户
                ToastUtils.showShortToast("搜索内容不能为空");
            } else {
                // Reads the field again and hands the text to SearchAct.search, which also hides
                // the keyboard.
                this.activity.search(this.activity.searchEdit.getText().toString());
            }
        } else {
            // Other actions are left to the editor's default handling.
            res = false;
        }

        return res;
    }
}
