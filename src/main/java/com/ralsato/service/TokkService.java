/*
 * Runs the chat screens' network work through TokkApi and DeviceApiV2 on RxJava and reports
 * results mostly as TokkEvent objects posted on the Otto bus from the main thread, rather than
 * returning values. The conversation set with setChatWrapper is shared state:
 * fetchMessagesFromThread, sendMessage and the group avatar lookup read its type and id to pick
 * user, device or group endpoints. fetchIndividualChats stores its details observable in a field
 * that loadGroupChat subscribes to again once the individual chats complete. Failures are logged,
 * and most also post an event with a failure flag or a BaseResponse built from the error.
 */
package com.ralsato.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.widget.Toast;

import com.ralsato.api.v2.DeviceApiV2;
import com.ralsato.api.v2.TokkApi;
import com.ralsato.model.common.BaseResponse;
import com.ralsato.model.tokk.Chat;
import com.ralsato.model.tokk.ChatsDetails;
import com.ralsato.model.tokk.MessageDetails;
import com.ralsato.model.tokk.MessagesDetails;
import com.ralsato.model.tokk.presetmessages.PresetMessage;
import com.ralsato.model.tokk.presetmessages.PresetMessages;
import com.ralsato.service.event.TokkEvent;
import com.ralsato.ui.tokk.ChatWrapper;
import com.squareup.otto.Bus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import timber.log.Timber;

@Singleton
public class TokkService {

    private Bus bus;
    private DeviceApiV2 deviceApi;
    private TokkApi tokkApi;
    /**
     * The open conversation, null until setChatWrapper is called; its type picks the endpoints: 1
     * user, 2 device, 3 group.
     */
    private ChatWrapper chatWrapper;
    /**
     * Assigned by fetchIndividualChats and read by loadGroupChat, so loadGroupChat relies on
     * fetchIndividualChats having run first.
     */
    private Observable<ChatsDetails> chatsDetailsObservable;
    /**
     * Built into a Retrofit instance on each failure so BaseResponse.create can turn the throwable
     * into a response object.
     */
    private Retrofit.Builder retrofit;

    @Inject
    public TokkService(Bus bus,
                       DeviceApiV2 deviceApi,
                       TokkApi tokkApi,
                       Retrofit.Builder retrofit) {
        this.bus = bus;
        this.deviceApi = deviceApi;
        this.tokkApi = tokkApi;
        this.retrofit = retrofit;
    }

    public void setChatWrapper(ChatWrapper chatWrapper) {
        this.chatWrapper = chatWrapper;
    }

    public ChatWrapper getChatWrapper() {
        return chatWrapper;
    }

    /**
     * Finds the group whose id equals chatWrapper.id and posts one avatar per participant, keyed
     * by participant id. The filter lambda reads chatWrapper as each group passes, not when this
     * method is called.
     */
    private void fetchImagesForChat() {
        Observable<List<Chat>> participants = tokkApi.fetchDetails()
                                               .subscribeOn(Schedulers.io())
                                               .map(chatsDetails -> chatsDetails.chatList.groups)
                                               .flatMapIterable(list -> list)
                                               .filter(groupChat -> groupChat.id == chatWrapper.id)
                                               .map(groupChat -> groupChat.participants);

        // Pairs each participant id with its decoded avatar, in the order of the participant list
        Observable.zip(participants, participants.subscribeOn(Schedulers.io())
                      .flatMapIterable(chat -> chat)
                      .flatMap(participant -> {
                          // Participant type 1 images come from TokkApi, any other type from the
                          // child avatar endpoint; the result selector decodes each body into a
                          // Bitmap.
                          return (participant.type == 1) ? tokkApi.fetchImageForUser(participant.id)
                                                         : deviceApi.fetchChildAvatar(participant.id);
                      }, (participant, imageUrl) -> BitmapFactory.decodeStream(imageUrl.byteStream()))
                      .toList()
                      .toObservable(),
                (chats, images) -> {
                    // zip pairs the participant list with the single collected image list, so the
                    // map is built by index: participants with ids 4 and 9 and images [a, b] give
                    // {4: a, 9: b}.
                    SparseArray<Bitmap> bitmaps = new SparseArray<>();
                    for (int i = 0; i < chats.size(); i++) {
                        bitmaps.put(chats.get(i).id, images.get(i));
                    }
                    return bitmaps;
                })
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(avatars -> bus.post(new TokkEvent.AvatarRetrieved(true, avatars)), throwable -> {
                   // Any failure, including one avatar request, yields AvatarRetrieved(false,
                   // null) rather than a partial map.
                   bus.post(new TokkEvent.AvatarRetrieved(false, null));
                   Timber.e("Error retrieving images for chat" + throwable.getMessage());
               });
    }

    /**
     * Posts each device and user chat twice: first bare with a null bitmap, then wrapped with its
     * avatar. chatId is used only after the bare list completes, to load that group.
     */
    public void fetchIndividualChats(int chatId) {
        chatsDetailsObservable = tokkApi.fetchDetails()
                                                               .subscribeOn(Schedulers.io())
                                                               .observeOn(Schedulers.newThread());

        Observable<Chat> chatList = chatsDetailsObservable
                                              .map(chatsDetails -> {
                                                  List<Chat> chats = new ArrayList<>();
                                                  chats.addAll(chatsDetails.chatList.devices);
                                                  chats.addAll(chatsDetails.chatList.users);
                                                  return chats;
                                              })
                                              .flatMapIterable(chats -> chats);

        // onComplete calls loadGroupChat only after every bare chat is posted; an error stops with
        // a log line and no group lookup follows.
        chatList.subscribeOn(Schedulers.newThread())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribe(chat -> bus.post(new TokkEvent.NewChats(true, new ChatWrapper(chat, null))), throwable -> {
                                                   Timber.e("Error retrieving chats" + throwable.getMessage());
                                               }, () -> loadGroupChat(chatId));


        // A separate subscription to chatList zips each chat with its decoded avatar and posts it
        // again as NewChats; errors are only logged.
        Observable.zip(chatList,
                chatList.flatMap(chats -> {
                    return (chats.type == 1) ? tokkApi.fetchImageForUser(chats.id)
                                             : deviceApi.fetchChildAvatar(chats.id);
                }, (chats, imageUrl) -> BitmapFactory.decodeStream(imageUrl.byteStream())), (abstractChat, bitmap) -> new ChatWrapper(abstractChat, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chat -> bus.post(new TokkEvent.NewChats(true, chat)), throwable -> {
                   Timber.e("Error retrieving image reason :" + throwable.getMessage());
                });
    }

    /**
     * Posts each group as its own NewChats event with a null bitmap. Of the stacked subscribeOn
     * calls, the one nearest the source, Schedulers.io(), decides where the request is subscribed.
     */
    public void fetchGroupChats() {
        tokkApi.fetchDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .map(chatsDetails -> chatsDetails.chatList.groups)
                .flatMapIterable(groupChats -> groupChats)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupChat -> bus.post(new TokkEvent.NewChats(true, new ChatWrapper(groupChat, null))), throwable -> {
                    Timber.e("Error while fetching group chats " + throwable.getMessage());
                });
    }

    /**
     * id 0 creates a group named name; any other id updates the group with that id. Only id, name
     * and type are copied from each wrapper into participants.
     */
    public void createGroup(int id, String name, ArrayList<ChatWrapper> abstractChats) {

        ChatsDetails.ChatList.GroupChat payload = new ChatsDetails.ChatList.GroupChat();
        payload.name = name;

        for (ChatWrapper abstractChat : abstractChats) {
            Chat chat = new Chat();
            chat.id = abstractChat.id;
            chat.name = abstractChat.name;
            chat.type = abstractChat.type;
            payload.participants.add(chat);
        }

        if (id != 0) {
            tokkApi
                    .updateGroup(id, payload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> bus.post(new TokkEvent.GroupUpdated(true)), throwable -> {
                        bus.post(new TokkEvent.GroupUpdated(false));
                        Timber.e("Error while updating the group" + throwable.getMessage());
                    });
        } else {
            tokkApi
                    .createTokkGroup(payload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        bus.post(new TokkEvent.CreateGroup(BaseResponse.SUCCESS));
                    }, throwable -> {
                        // requireNonNull makes a null from BaseResponse.create throw inside this
                        // handler instead of posting a null response.
                        bus.post(new TokkEvent.CreateGroup(Objects.requireNonNull(BaseResponse.create(throwable, retrofit.build()))));
                    });
        }
    }

    /**
     * Type 3 also starts the participant avatar lookup. A null chatWrapper or any other type
     * leaves messages null, so nothing is requested or posted.
     */
    public void fetchMessagesFromThread() {

        Observable<MessagesDetails> messages = null;

        if (chatWrapper != null) {
            if (chatWrapper.type == 1)
                messages = tokkApi.fetchMessageFromUser(chatWrapper.id);

            else if (chatWrapper.type == 2)
                messages = tokkApi.fetchMessageFromDevice(chatWrapper.id);

            else if (chatWrapper.type == 3) {
                fetchImagesForChat();
                messages = tokkApi.fetchMessageFromGroup(chatWrapper.id);
            }
        }

        if (messages != null) {
            messages.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messagesDetails -> bus.post(new TokkEvent.MessagesRetrieved(true, messagesDetails.data)), throwable -> {
                        bus.post(new TokkEvent.MessagesRetrieved(false, null));
                        Timber.d("Error retrieving messages reason :" + throwable);
                    });
        }
    }

    /**
     * type is the message's own type, sent in the payload with content; the destination comes from
     * chatWrapper. A null chatWrapper or unknown chat type sends nothing and posts no event.
     */
    public void sendMessage(int type, String content) {
        MessagesDetails.Message payload = new MessagesDetails.Message(type, content);
        Observable<MessageDetails> messageObservable = null;

        if (chatWrapper != null) {
            if (chatWrapper.type == 1)
                messageObservable = tokkApi.sendMessageToUser(chatWrapper.id, payload);
            else if (chatWrapper.type == 2)
                messageObservable = tokkApi.sendMessageToDevice(chatWrapper.id, payload);
            else if (chatWrapper.type == 3)
                messageObservable = tokkApi.sendMessageToGroup(chatWrapper.id, payload);
        }

        if (messageObservable != null) {
            messageObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message -> bus.post(new TokkEvent.MessageSent(true, message)), throwable -> {
                                bus.post(new TokkEvent.MessageSent(false, null));
                                Timber.e("Error sending a message " + throwable.getMessage());
                            });
        }
    }

    /**
     * Posts GroupChatRetrieved for each group whose id equals groupId, so no match posts nothing
     * and a failure posts (false, null).
     */
    private void loadGroupChat(int groupId) {
        chatsDetailsObservable
                .subscribeOn(Schedulers.io())
                .flatMapIterable(chatDetails -> chatDetails.chatList.groups)
                .filter(group -> group.id == groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(abstractChat -> {
                    bus.post(new TokkEvent.GroupChatRetrieved(true, abstractChat));
        }, throwable -> {
            bus.post(new TokkEvent.GroupChatRetrieved(false, null));
            Timber.e("Error loading group " + throwable.getMessage());
        });

    }

    /**
     * Posts TokkEvent.Delete, the same event type deletePresetMessage uses.
     */
    public void deleteGroup(int groupId) {
        tokkApi.deleteGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> bus.post(new TokkEvent.Delete(BaseResponse.SUCCESS)), throwable -> {
                    bus.post(new TokkEvent.Delete(BaseResponse.create(throwable, retrofit.build())));
                });
    }

    /**
     * Sends the file as a multipart part named "file" with filename "audio.aac", then sends the id
     * found under "data" in the reply as a type 3 message to the open conversation.
     */
    public void upload(String filePath, Context context) {
        File file = new File(filePath);
        MultipartBody.Part parts = MultipartBody.Part.createFormData(
                "file",
                "audio.aac",
                RequestBody.create(MediaType.parse("audio/aac"), file)
        );
        tokkApi
                .upload(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(id -> Objects.requireNonNull(id.body()).get("data"))
                .doOnError(error -> Timber.e("Error uploading file %s", error.getMessage()))
                .subscribe(id -> sendMessage(3, id), error -> {
                    // Failures show a Toast on the given context instead of posting a bus event;
                    // doOnError has already logged them.
                    Toast.makeText(context, "Error sending message...", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * A failure still posts PresetMessages.empty() with the error BaseResponse, so subscribers
     * always get a list.
     */
    public void fetchPresetMessages(int chatId) {
        tokkApi.getPresetMessages(chatId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(messages -> bus.post(new TokkEvent.GetPresetMessages(BaseResponse.SUCCESS, messages)), throwable ->
                       bus.post(new TokkEvent.GetPresetMessages(BaseResponse.create(throwable, retrofit.build()), PresetMessages.empty())));
    }

    /**
     * Both outcomes echo the message passed in; the server reply is not forwarded.
     */
    public void addPresetMessage(int chatId, PresetMessage message) {
        tokkApi.addPresetMessage(chatId, message)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(messages -> bus.post(new TokkEvent.AddPresetMessage(BaseResponse.SUCCESS, message)), throwable ->
                       bus.post(new TokkEvent.AddPresetMessage(BaseResponse.create(throwable, retrofit.build()), message)));
    }

    public void deletePresetMessage(int chatId, int messageId) {
        tokkApi.deletePresetMessage(chatId, messageId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(response -> bus.post(new TokkEvent.Delete(BaseResponse.SUCCESS)), throwable -> {
                   bus.post(new TokkEvent.Delete(BaseResponse.create(throwable, retrofit.build())));
               });
    }

    /**
     * Both outcomes carry messageId and the submitted message so a subscriber can match the event
     * to its edit.
     */
    public void editPresetMessage(int chatId, int messageId, PresetMessage message) {
        tokkApi.editPresetMessage(chatId, messageId, message)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(messages -> bus.post(new TokkEvent.EditPresetMessage(BaseResponse.SUCCESS, messageId, message)), throwable ->
                       bus.post(new TokkEvent.EditPresetMessage(BaseResponse.create(throwable, retrofit.build()), messageId, message)));
    }
}
