/*
 * Posts a CallInformation as the JSON body to v2/call and emits the raw response body.
 */
package com.ralsato.api.call;

import com.ralsato.api.call.models.CallInformation;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CallApi {

    @POST("v2/call")
    Observable<ResponseBody> requestCallFromDevice(@Body CallInformation callInformation);
}
