/*
 * Two forms of the same /user/operators request, with showhidden sent as a query parameter. One
 * delivers the OperatorWrapper to a Retrofit 1 Callback and the other emits it from an RxJava 1
 * Observable.
 */
package com.ralsato.api.v2;

import com.ralsato.model.OperatorWrapper;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

import rx.Observable;

public interface OperatorApi {

	@GET("/user/operators")
	@Headers("Accept-Version: v1.01")
	void getOperators(@Query("showhidden") boolean showhidden, Callback<OperatorWrapper> callback);

	@GET("/user/operators")
	@Headers("Accept-Version: v1.01")
	Observable<OperatorWrapper> getOperators(@Query("showhidden") boolean showhidden);
}
