/*
 * Retrofit 2 interface for the Tokk messaging endpoints, each returning an RxJava 2 Observable
 * that makes the request on subscription. It covers the chat overview and message history and
 * sending for users, groups and devices. It also handles a device's preset messages, user images,
 * group create, update and delete, and voice-note upload and download. Paths are relative, so they
 * resolve against the configured base URL.
 */
package com.ralsato.api.v2;

import com.ralsato.model.common.BaseResponse;
import com.ralsato.model.tokk.ChatsDetails;
import com.ralsato.model.tokk.MessageDetails;
import com.ralsato.model.tokk.MessagesDetails;
import com.ralsato.model.tokk.presetmessages.PresetMessage;
import com.ralsato.model.tokk.presetmessages.PresetMessages;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TokkApi {
    @GET("v2/tokk")
    Observable<ChatsDetails> fetchDetails();

    /**
     * User, group and device histories share the MessagesDetails shape; only the path segment
     * differs.
     */
    @GET("v2/tokk/user/{id}/messages")
    Observable<MessagesDetails> fetchMessageFromUser(@Path("id") int id);

    @GET("v2/tokk/group/{id}/messages")
    Observable<MessagesDetails> fetchMessageFromGroup(@Path("id") int id);

    @GET("v2/tokk/device/{id}/messages")
    Observable<MessagesDetails> fetchMessageFromDevice(@Path("id") int id);

    @POST("v2/tokk/device/{id}/message")
    Observable<MessageDetails> sendMessageToDevice(@Path("id") int id, @Body MessagesDetails.Message message);

    @POST("v2/tokk/user/{id}/message")
    Observable<MessageDetails> sendMessageToUser(@Path("id") int id, @Body MessagesDetails.Message message);

    @POST("v2/tokk/group/{id}/message")
    Observable<MessageDetails> sendMessageToGroup(@Path("id") int id, @Body MessagesDetails.Message message);

    @GET("v2/tokk/device/{id}/preset")
    Observable<PresetMessages> getPresetMessages(@Path("id") int id);

    @POST("v2/tokk/device/{id}/preset")
    Observable<PresetMessage> addPresetMessage(@Path("id") int id, @Body PresetMessage message);

    /**
     * index goes into the path as given, alongside the device id; no range check happens here.
     */
    @PUT("v2/tokk/device/{id}/preset/{index}")
    Observable<PresetMessage> editPresetMessage(@Path("id") int id, @Path("index") int index, @Body PresetMessage message);

    @DELETE("v2/tokk/device/{id}/preset/{index}")
    Observable<ResponseBody> deletePresetMessage(@Path("id") int id, @Path("index") int index);

    @GET("v2/tokk/user/{id}/image")
    Observable<ResponseBody> fetchImageForUser(@Path("id") int userId);

    @POST("v2/tokk/group")
    Observable<BaseResponse> createTokkGroup(@Body ChatsDetails.ChatList.GroupChat body);

    /**
     * The caller builds the single multipart part, including its field name and file name. The
     * result is wrapped in Response so the status and headers stay visible next to the parsed map.
     */
    @Multipart
    @POST("v2/tokk/voice")
    Observable<Response<HashMap<String, String>>> upload(@Part MultipartBody.Part file);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadAudioMessage(@Url String path);

    @DELETE("v2/tokk/group/{id}")
    Observable<ResponseBody> deleteGroup(@Path("id") int groupId);

    @PUT("v2/tokk/group/{id}")
    Observable<ResponseBody> updateGroup(@Path("id") int groupId, @Body ChatsDetails.ChatList.GroupChat body);
}
