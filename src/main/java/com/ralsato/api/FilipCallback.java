package com.ralsato.api;

import android.content.Context;
import android.widget.Toast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import timber.log.Timber;

/**
 * A Retrofit callback that shows the server's errors on failure; callers override success (and
 * failure when they need to undo something, calling super to still show the errors).
 * failure(Throwable) serves the same purpose for Rx calls.
 */
public abstract class FilipCallback<T> implements Callback<T> {

    private final Context context;

    public FilipCallback(Context context) {
        this.context = context;
    }

    @Override
    public void success(T t, Response response) {
    }

    @Override
    public void failure(RetrofitError error) {
        show(context, FilipErrorList.newInstance(error));
    }

    public void failure(Throwable error) {
        show(context, FilipErrorList.newInstance(error));
    }

    static void show(Context context, FilipErrorList errors) {
        Timber.e(errors.toString());
        Toast.makeText(context, errors.toString(), Toast.LENGTH_LONG).show();
    }
}
