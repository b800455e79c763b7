/*
 * Checks how FilipErrorList turns an error into text. A JSON array of objects with a Message key
 * yields those messages, the first one alone or all joined by newlines. A body that is no such
 * list falls back to status and reason, and network or other exceptions give their own message.
 */
package com.ralsato.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilipErrorListTest {

    /**
     * Builds a RetrofitError as Retrofit does for an HTTP failure, with a JSON body and a Gson
     * converter using upper camel case so keys such as Message match lower-camel Java fields.
     */
    static RetrofitError httpError(int status, String body) {
        // The reason phrase is fixed at Bad Request whatever the status, so the fallback text
        // reads 400 Bad Request here.
        Response response = new Response("http://localhost/x", status, "Bad Request", Collections.<Header>emptyList(),
                new TypedByteArray("application/json", body.getBytes()));
        GsonConverter converter = new GsonConverter(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create());
        return RetrofitError.httpError("http://localhost/x", response, converter, null);
    }

    @Test
    public void readsEveryMessageOfTheErrorBody() {
        FilipErrorList errors = FilipErrorList.newInstance(httpError(400, "[{\"Message\":\"Email taken\"},{\"Message\":\"Too short\"}]"));
        assertEquals("Email taken", errors.first().getMessage());
        assertEquals("Email taken\nToo short", errors.toString());
    }

    @Test
    public void bodyThatIsNoListGivesTheHttpStatus() {
        // The body cannot be read as a list, so the text is built from status 400 and the reason
        // Bad Request.
        assertEquals("400 Bad Request", FilipErrorList.newInstance(httpError(400, "<html/>")).toString());
    }

    @Test
    public void networkAndOtherErrorsGiveTheirMessage() {
        assertEquals("offline", FilipErrorList.newInstance(RetrofitError.networkError("http://x", new IOException("offline"))).toString());
        assertEquals("boom", FilipErrorList.newInstance(new IllegalStateException("boom")).toString());
    }
}
