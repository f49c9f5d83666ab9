package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.BaseResponse;
import com.belviren.idphoto.ui.utils.ToastUtils;

import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer of an older server call (core.Api) on the screen that made it: the progress is
 * hidden, the body goes to onBizSuccess with the call's tag, and a refusal (the server's ret) or a
 * network fault (Constants) to onBizFailure, which shows its message.
 */
public abstract class UserOrderCallback<T> implements Observer<BaseResponse<T>> {
    protected final AppBaseActivity activity;
    public int tag;

    public UserOrderCallback(AppBaseActivity activity) {
        this.activity = activity;
    }

    protected abstract void onBizSuccess(int tag, T data, String msg);

    protected void onBizFailure(int code, String msg) {
        ToastUtils.showText(activity, msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        activity.hidePgs();
        if (response.ret == 0) {
            onBizSuccess(tag, response.data, response.msg);
        } else {
            onBizFailure(response.ret, response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.hidePgs();
        if (e instanceof SocketTimeoutException) {
            onBizFailure(Constants.EC_NETWORK_TIMEOUT, activity.getString(R.string.errNetworkTimeout));
        } else {
            onBizFailure(Constants.EC_NETWORK, activity.getString(R.string.errNetwork));
        }
    }

    @Override
    public void onComplete() {
    }
}
