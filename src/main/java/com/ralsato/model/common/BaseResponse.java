/*
 * Holds a status code and message, and builds one from a failed Retrofit call by running its error
 * body through the Retrofit instance's own converter. Any failure, including an error that is not
 * an HttpException and so fails the cast, is logged and yields the shared empty instance.
 */
package com.ralsato.model.common;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

import timber.log.Timber;

public class BaseResponse {

    public static BaseResponse SUCCESS = new BaseResponse(200, "success");

    public final int status;
    public final String message;

    /**
     * Zero-status fallback returned by create whenever no error body can be read.
     */
    private static BaseResponse EMPTY = new BaseResponse(0, "");

    public BaseResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public static BaseResponse create(Throwable e, Retrofit retrofit) {
        BaseResponse baseResponse = EMPTY;
        try {
            ResponseBody errorBody = ((HttpException) e).response().errorBody();
            Converter<ResponseBody, BaseResponse> converter = retrofit.responseBodyConverter(BaseResponse.class,
                new Annotation[0]);
            if (errorBody != null) {
                baseResponse = converter.convert(errorBody);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return baseResponse;
    }

    public boolean isSuccessfull() {
        // Any 2xx counts, so 204 gives true, while 304 or the fallback's 0 give false.
        return status >= 200 && status < 300;
    }
}
