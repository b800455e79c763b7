/*
 * Builds the error list of a failed call. A RetrofitError's body is parsed into this list. When
 * parsing throws, gives null or gives an empty list, the list holds one entry with the exception's
 * message instead. Any other Throwable goes straight to that single entry.
 */
package com.ralsato.api;

import android.text.TextUtils;

import java.util.ArrayList;

import retrofit.RetrofitError;
import timber.log.Timber;

/**
 * The errors of a failed call. The server sends them as [{"Message":"..."}, ...]; any other
 * failure becomes one error holding the exception's message.
 */
public class FilipErrorList extends ArrayList<FilipErrorList.FilipError> {

    public static class FilipError {
        private String message;

        public FilipError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static FilipErrorList newInstance(RetrofitError error) {
        FilipErrorList errors = null;
        try {
            errors = (FilipErrorList) error.getBodyAs(FilipErrorList.class);
        } catch (RuntimeException e) {
            // A body that does not convert lands here after the warning and falls through to the
            // single-message list.
            Timber.w("Error body is not an error list: " + e.getMessage());
        }
        return errors == null || errors.isEmpty() ? of(error) : errors;
    }

    public static FilipErrorList newInstance(Throwable error) {
        return error instanceof RetrofitError ? newInstance((RetrofitError) error) : of(error);
    }

    private static FilipErrorList of(Throwable error) {
        FilipErrorList errors = new FilipErrorList();
        errors.add(new FilipError(error.getMessage()));
        return errors;
    }

    public FilipError first() {
        // Throws on an empty list, but lists from newInstance always hold at least one entry.
        return get(0);
    }

    /**
     * The messages, one a line.
     */
    @Override
    public String toString() {
        String[] messages = new String[size()];
        for (int i = 0; i < size(); i++) {
            messages[i] = get(i).getMessage();
        }
        return TextUtils.join("\n", messages);
    }
}
