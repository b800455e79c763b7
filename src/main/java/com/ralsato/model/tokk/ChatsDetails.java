/*
 * Describes a chat-list response for Gson: a status code, a message and a data object that splits
 * conversations into groups, users and devices. Each group carries its own participant list, and
 * Gson fills the public fields by their serialized names.
 */
package com.ralsato.model.tokk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatsDetails {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public ChatList chatList;

    public static class ChatList {

        @SerializedName("groups")
        @Expose
        public List<GroupChat> groups = null;

        @SerializedName("users")
        @Expose
        public List<Chat> users = null;

        @SerializedName("devices")
        @Expose
        public List<Chat> devices = null;

        public static class GroupChat {

            /**
             * Starts as an empty list, so a group whose JSON lacks participants still gives an
             * iterable list.
             */
            @SerializedName("participants")
            @Expose
            public List<Chat> participants = new ArrayList<>();

            @SerializedName("id")
            @Expose
            public int id;

            @SerializedName("name")
            @Expose
            public String name;

            @SerializedName("userId")
            @Expose
            public int userId;

            /**
             * Declared as Object, so Gson keeps whatever JSON type arrives, such as a number,
             * string, boolean or nested map.
             */
            @SerializedName("synced")
            @Expose
            public Object synced;

        }
    }

}
