/*
 * Maps a response holding a list of messages. Its Message type also serves as an in-app item,
 * built either from a numeric type and text or from one MessageDetails.Message. Unlike
 * MessageDetails, ids and types here are primitive ints that default to 0 when the JSON omits
 * them.
 */
package com.ralsato.model.tokk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagesDetails {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Null, not empty, when the response lacks the data key.
     */
    @SerializedName("data")
    @Expose
    public List<Message> data = null;

    public static class Message {

        /**
         * Sets only the type and text; every id, sender and recipient field keeps its default of 0
         * or null.
         */
        public Message(int type, final String data) {
            this.messageType = type;
            this.data = data;
        }

        /**
         * Copies the id, sender name, recipient id and name, text and creation time, while the
         * type fields and senderId stay 0. The boxed messageId and recipientId are unboxed here,
         * so either being null throws NullPointerException.
         */
        public Message(MessageDetails.Message data) {
            this.messageId = data.messageId;
            this.senderName = data.senderName;
            this.recipientId = data.recipientId;
            this.recipientName = data.recipientName;
            this.data = data.data;
            this.created = data.created;
        }

        @SerializedName("messageId")
        @Expose
        public int messageId;

        @SerializedName("messageType")
        @Expose
        public int messageType;

        @SerializedName("data")
        @Expose
        public String data;

        @SerializedName("senderType")
        @Expose
        public int senderType;

        @SerializedName("senderId")
        @Expose
        public int senderId;

        @SerializedName("senderName")
        @Expose
        public String senderName;

        @SerializedName("recipientType")
        @Expose
        public int recipientType;

        @SerializedName("recipientId")
        @Expose
        public int recipientId;

        @SerializedName("recipientName")
        @Expose
        public String recipientName;

        @SerializedName("created")
        @Expose
        public String created;

    }

}
