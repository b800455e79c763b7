/*
 * Callbacks that ChatAdapter fires for a row tap and for a row's edit button.
 */
package com.ralsato.ui.tokk;

interface OnChatSelected {

    void onClick(ChatAdapter chatAdapter, ChatWrapper thread);

    void onLongClick(ChatAdapter chatAdapter, ChatWrapper thread);
}
