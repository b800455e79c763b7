/*
 * Tokk chat event payloads built on three bases. Base logs the response message when the response
 * is not the SUCCESS instance, while CreateGroup logs it when isSuccessfull() returns false. The
 * BaseEvent subclasses take a success flag and log a warning on failure, and Delete reuses
 * ContactEvent.Base. The preset message events carry the response plus the messages involved,
 * while DeletePresetMessageFailed carries an error list.
 */
package com.ralsato.service.event;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.ralsato.api.FilipErrorList;
import com.ralsato.model.common.BaseResponse;
import com.ralsato.model.tokk.ChatsDetails;
import com.ralsato.model.tokk.MessageDetails;
import com.ralsato.model.tokk.MessagesDetails;
import com.ralsato.model.tokk.presetmessages.PresetMessage;
import com.ralsato.model.tokk.presetmessages.PresetMessages;
import com.ralsato.ui.tokk.ChatWrapper;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class TokkEvent {
    public static class Base {

        public final BaseResponse response;

        public Base(final BaseResponse response) {

            this.response = response;

            if (response != BaseResponse.SUCCESS) {

                Timber.e(response.message);

            }

        }

    }

    /**
     * Stands apart from Base: failure is judged by isSuccessfull() rather than by identity with
     * SUCCESS, and the response field can be reassigned.
     */
    public static class CreateGroup {
        public BaseResponse baseResponse;

        public CreateGroup(final BaseResponse baseResponse) {
            this.baseResponse = baseResponse;

            // baseResponse must be non-null, because its method is called unconditionally.
            if (!baseResponse.isSuccessfull()) {
                Timber.e(baseResponse.message);
            }
        }
    }

    public static class NewChats extends BaseEvent {
        public ChatWrapper chatWrapper;

        /**
         * The flag goes to BaseEvent first, which logs a warning when it is false; the wrapper is
         * then stored in either case.
         */
        public NewChats(final boolean isSuccess, final ChatWrapper chatWrapper) {
            super(isSuccess);
            this.chatWrapper = chatWrapper;
        }
    }

    public static class GroupChatRetrieved extends BaseEvent {
        /**
         * Named chatWrapper, but typed as a group chat from ChatsDetails rather than as
         * ChatWrapper.
         */
        public ChatsDetails.ChatList.GroupChat chatWrapper;

        public GroupChatRetrieved(final boolean isSuccess, final ChatsDetails.ChatList.GroupChat chatWrapper) {
            super(isSuccess);
            this.chatWrapper = chatWrapper;
        }
    }

    public static class MessagesRetrieved extends BaseEvent {
        /**
         * The reference is final, so the list cannot be replaced after construction, though its
         * contents can still change.
         */
        public final List<MessagesDetails.Message> messageList;

        public MessagesRetrieved(final boolean isSuccess, final List<MessagesDetails.Message> messageList) {
            super(isSuccess);
            this.messageList = messageList;
        }
    }

    public static class MessageSent extends BaseEvent {
        public MessageDetails messages;

        public MessageSent(final boolean isSuccess, final MessageDetails messages) {
            super(isSuccess);
            this.messages = messages;
        }
    }

    public static class GroupUpdated extends BaseEvent {
        public GroupUpdated(final boolean isSuccess) {
            super(isSuccess);
        }
    }

    public static class AudioDownloaded extends BaseEvent {
        public final File file;

        /**
         * Takes the file first and the flag second, the reverse of the other BaseEvent subclasses
         * here that carry a payload.
         */
        public AudioDownloaded(final File file, final boolean isSuccess) {
            super(isSuccess);
            this.file = file;
        }
    }

    public static class AvatarRetrieved extends BaseEvent {
        /**
         * Holds bitmaps keyed by integer in an Android SparseArray, which maps int keys without
         * boxing.
         */
        public SparseArray<Bitmap> bitmapSparseArray;


        public AvatarRetrieved(final boolean isSuccess, final SparseArray<Bitmap> bitmapSparseArray) {
            super(isSuccess);
            this.bitmapSparseArray = bitmapSparseArray;
        }
    }

    /**
     * Carries the whole preset message collection alongside the response.
     */
    public static final class GetPresetMessages extends Base {

        public final PresetMessages presetMessages;

        public GetPresetMessages(final BaseResponse    response,
                                 final PresetMessages presetMessages) {

            super(response);
            this.presetMessages = presetMessages;
        }

    }

    public static final class AddPresetMessage extends Base {

        public final PresetMessage presetMessage;

        public AddPresetMessage(final BaseResponse    response,
                                final PresetMessage presetMessage) {

            super(response);
            this.presetMessage  = presetMessage;

        }

    }

    public static final class EditPresetMessage extends Base {

        public final PresetMessage presetMessage;

        public EditPresetMessage(final BaseResponse    response,
                                 final int             presetMessageId,
                                 final PresetMessage presetMessage) {

            super(response);
            this.presetMessage = presetMessage;

        }

    }

    public static final class DeletePresetMessageFailed extends ServiceFailureEvent {

        public DeletePresetMessageFailed(FilipErrorList errors) {
            super(errors);
        }

    }

    /**
     * Shares ContactEvent.Base, so a non-SUCCESS response is logged exactly as it is for contact
     * events.
     */
    public static class Delete extends ContactEvent.Base {

        public Delete(final BaseResponse response) {
            super(response);
        }

    }
}
