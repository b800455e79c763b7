/*
 * Maps a single-message response for Gson: a status, a message and one Message under data with
 * sender, recipient, body text and creation time. Numeric fields are boxed Integers, so a key
 * missing from the JSON leaves null rather than 0, and the type fields are kept as strings.
 */
package com.ralsato.model.tokk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageDetails {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Message data;

    public static class Message {

        /**
         * Code that unboxes messageId or recipientId, as the MessagesDetails.Message copy
         * constructor does, throws NullPointerException when the response omitted them.
         */
        @SerializedName("messageId")
        @Expose
        public Integer messageId;
        @SerializedName("messageType")
        @Expose
        public String messageType;
        @SerializedName("data")
        @Expose
        public String data;
        @SerializedName("senderType")
        @Expose
        public String senderType;
        @SerializedName("senderId")
        @Expose
        public Integer senderId;
        @SerializedName("senderName")
        @Expose
        public String senderName;
        @SerializedName("recipientType")
        @Expose
        public String recipientType;
        @SerializedName("recipientId")
        @Expose
        public Integer recipientId;
        @SerializedName("recipientName")
        @Expose
        public String recipientName;
        @SerializedName("created")
        @Expose
        public String created;

    }
}
