/*
 * Turns either a one-to-one Chat or a GroupChat into a single mutable row model for ChatAdapter,
 * with the bitmap and participant lists starting empty.
 */
package com.ralsato.ui.tokk;

import android.graphics.Bitmap;

import com.ralsato.model.tokk.Chat;
import com.ralsato.model.tokk.ChatsDetails;

import java.util.ArrayList;
import java.util.List;

public class ChatWrapper {
    public List<Bitmap> bitmap = new ArrayList<>();
    public List<String> participants = new ArrayList<>();
    public int id;
    public int ownerId;
    public int type;
    public String name;
    public boolean selected;

    /**
     * A one-to-one chat keeps the chat's own type, lists its own name as the only participant and
     * leaves ownerId at 0. A null bitmap leaves the bitmap list empty.
     */
    public ChatWrapper(Chat chat, Bitmap bitmap) {
        this.id = chat.id;
        this.name = chat.name;
        this.type = chat.type;
        this.participants.add(chat.name);
        if (bitmap != null) {
            this.bitmap.add(bitmap);
        }
    }

    /**
     * A group chat always gets type 3, which TokkActivity uses to route it to the group list, and
     * its owner comes from chat.userId.
     */
    public ChatWrapper(ChatsDetails.ChatList.GroupChat chat, List<Bitmap> bitmap) {
        this.id = chat.id;
        this.name = chat.name;
        this.type = 3;
        this.ownerId = chat.userId;
        if (bitmap != null) {
            this.bitmap.addAll(bitmap);
        }
        for (Chat chatItem : chat.participants) {
            participants.add(chatItem.name);
        }
    }
}
