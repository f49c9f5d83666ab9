/*
 * Click handler for one hot-keyword chip: each instance holds its chip's word and runs
 * SearchAct.search with it, the same path the keyboard search key takes.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class HotSearchItemClickListener implements View.OnClickListener {
    final String keyword;
    final SearchAct activity;

    HotSearchItemClickListener(SearchAct activity, String keyWord) {
        this.keyword = keyWord;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.search(this.keyword);
    }
}
