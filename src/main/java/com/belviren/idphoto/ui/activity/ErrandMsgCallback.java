package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.api.bean.EmptyData;

/**
 * An answer as a message: what is the call's tag (Msg) on success with the (empty) body as field, or
 * Msg.ACTION_FAILURE with the server's message.
 */
public abstract class ErrandMsgCallback extends UserOrderCallback<EmptyData> {

    public ErrandMsgCallback(AppBaseActivity activity) {
        super(activity);
    }

    public abstract void onMsgReceived(int what, Object field);

    @Override
    protected void onBizSuccess(int tag, EmptyData data, String msg) {
        onMsgReceived(tag, data);
    }

    @Override
    protected void onBizFailure(int code, String msg) {
        onMsgReceived(Msg.ACTION_FAILURE, msg);
    }
}
