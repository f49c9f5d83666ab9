/*
 * Unwraps a BaseResponse inside a flatMap: ret 0 emits the data field, any other ret fails the
 * stream with a RetException carrying ret and msg.
 */
package com.belviren.idphoto.http.base;

import com.belviren.idphoto.bean.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class HandleRetFunction<T> implements Function<BaseResponse<T>, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(BaseResponse<T> baseResponse) throws Exception {
        if (baseResponse.ret != 0) {
            throw new RetException(baseResponse.ret, baseResponse.msg);
        } else {
            // RxJava 2 rejects null in Observable.just, so ret 0 with no data fails with a
            // NullPointerException.
            return Observable.just(baseResponse.data);
        }
    }
}
