/*
 * Wraps the answer to an SMS code request in an Errand marked complete and passes it to
 * onResultReceived. On success the Errand carries the VCodeRequest as its result; on failure it
 * carries the code in request.errcode.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.core.model.VCodeRequest;

/**
 * An SMS code request's answer as an Errand: the VCodeRequest on success, else the error code.
 */
public abstract class ErrandCallback extends UserOrderCallback<VCodeRequest> {

    public ErrandCallback(AppBaseActivity activity) {
        super(activity);
    }

    public abstract void onResultReceived(boolean success, Errand errand);

    @Override
    protected void onBizSuccess(int tag, VCodeRequest data, String msg) {
        Errand errand = new Errand();
        errand.isComplete = true;
        errand.result = data;
        onResultReceived(true, errand);
    }

    @Override
    protected void onBizFailure(int code, String msg) {
        // The server message is dropped, so only the code reaches the Errand.
        Errand errand = new Errand();
        errand.isComplete = true;
        errand.request.errcode = code;
        onResultReceived(false, errand);
    }
}
