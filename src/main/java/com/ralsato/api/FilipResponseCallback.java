package com.ralsato.api;

import android.content.Context;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * FilipCallback for calls whose body is not read: success does nothing, failure shows the errors.
 */
public class FilipResponseCallback extends ResponseCallback {

    private final Context context;

    public FilipResponseCallback(Context context) {
        this.context = context;
    }

    public static FilipResponseCallback newInstance(Context context) {
        return new FilipResponseCallback(context);
    }

    @Override
    public void success(Response response) {
    }

    @Override
    public void failure(RetrofitError error) {
        FilipCallback.show(context, FilipErrorList.newInstance(error));
    }
}
