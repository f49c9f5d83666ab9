package com.belviren.idphoto.api;

import io.reactivex.functions.Function;

/**
 * Unwraps a BaseResponse for map(): ret 0 gives its data, any other ret fails the stream with an
 * ApiException carrying ret and msg.
 */
public class ApiRetMapperFunction<T> implements Function<BaseResponse<T>, T> {

    public static <T> ApiRetMapperFunction<T> create() {
        return new ApiRetMapperFunction<>();
    }

    @Override
    public T apply(BaseResponse<T> response) throws Exception {
        if (response.ret != 0) {
            throw new ApiException(response.ret, response.msg);
        }
        return response.data;
    }
}
