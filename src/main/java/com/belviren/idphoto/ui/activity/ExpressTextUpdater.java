/*
 * Main-thread step that replaces the express line text with the context of the first tracking
 * entry; ExpressQueryCallback posts it only when data holds at least one entry.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.model.bean.ExpressQueryBean;

class ExpressTextUpdater implements Runnable {
    final ExpressQueryCallback callback;
    final ExpressQueryBean expressBean;

    ExpressTextUpdater(ExpressQueryCallback callback, ExpressQueryBean expressBean) {
        this.callback = callback;
        this.expressBean = expressBean;
    }

    @Override
    public void run() {
        callback.task.activity.expressInfoView.setText(expressBean.data.get(0).context);
    }
}
