/*
 * Shows the user's chats in three lists, each backed by its own ChatAdapter. onCreate asks
 * TokkService to fetch individual and group chats, and the lists fill from TokkEvent.NewChats
 * events received on the Otto bus while the activity is registered, between onResume and onPause.
 * Tapping a row hands its ChatWrapper to TokkService and opens TokkMessageActivity. The edit
 * button, the edit toolbar action and the add button open TokkGroupActivity, and its result clears
 * and reloads the group list.
 */
package com.ralsato.ui.tokk;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.api.v2.UserApi;
import com.ralsato.service.TokkService;
import com.ralsato.service.event.TokkEvent;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class TokkActivity extends BaseActivity implements OnChatSelected {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.device_chat_rv)
    RecyclerView deviceChatList;
    @BindView(R.id.user_chat_rv)
    RecyclerView userChatList;
    @BindView(R.id.group_chat_rv)
    RecyclerView groupChatList;
    private ChatAdapter deviceChatAdapter;
    private ChatAdapter userChatAdapter;
    private ChatAdapter groupChatAdapter;
    @BindView(R.id.threads_layout)
    NestedScrollView threadLayout;
    @BindView(R.id.tokk_toolbar_actions)
    RelativeLayout toolbarActions;
    @Inject
    UserApi userApi;
    @Inject
    Bus bus;
    @Inject
    TokkService service;
    /**
     * Id of the group chat whose edit was last requested, which updateChat sends as "groupId". It
     * stays 0 until onLongClick sets it.
     */
    private int currentId;

    /**
     * Request code shared by creating and editing a group, so onActivityResult handles both the
     * same way.
     */
    public static final int EDIT_GROUP = 100;

    @OnClick(R.id.tokk_back)
    public void back() {
        toolbarActions.setVisibility(View.GONE);
        showBackArrow(true);
    }

    @OnClick(R.id.edit_tokk)
    public void updateChat() {
        Intent toGroupDetails = new Intent(this, TokkGroupActivity.class);
        toGroupDetails.putExtra("groupId", currentId);
        startActivityForResult(toGroupDetails, EDIT_GROUP);
    }

    @OnClick(R.id.delete_tokk)
    public void deleteChat() {
    }

    @OnClick(R.id.add_fab)
    public void createTokk() {
        // Unlike updateChat, this sends no "groupId" extra.
        startActivityForResult(new Intent(this, TokkGroupActivity.class), EDIT_GROUP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tokk);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_activity_tokk_message);
        }
        // The same stored user id goes to all three adapters, so each can tell which chats the
        // user owns.
        int userId = PreferenceManager.getDefaultSharedPreferences(this).getInt("userId", 0);
        deviceChatAdapter = new ChatAdapter(this, userId);
        deviceChatList.setAdapter(deviceChatAdapter);
        deviceChatList.setLayoutManager(new LinearLayoutManager(this));
        deviceChatAdapter.setOnThreadClickedListener(this);

        userChatAdapter = new ChatAdapter(this, userId);
        userChatList.setAdapter(userChatAdapter);
        userChatList.setLayoutManager(new LinearLayoutManager(this));
        userChatAdapter.setOnThreadClickedListener(this);

        groupChatAdapter = new ChatAdapter(this, userId);
        groupChatList.setAdapter(groupChatAdapter);
        groupChatList.setLayoutManager(new LinearLayoutManager(this));
        groupChatAdapter.setOnThreadClickedListener(this);

        // Results come back as bus events handled in onNewMessageThread. Otto delivers an event
        // only to subscribers registered at the time it is posted, and this activity registers in
        // onResume.
        service.fetchIndividualChats(0);
        service.fetchGroupChats();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Subscribe
    public void onNewMessageThread(TokkEvent.NewChats message) {
        // Chats are routed by ChatWrapper.type, and any type other than 1, 2 or 3 is ignored. Each
        // case makes one label view visible and adds the chat to one adapter, whose add merges
        // chats that are already listed by id.
        switch (message.chatWrapper.type) {
            case 1: {
                findViewById(R.id.tokk_user_label).setVisibility(View.VISIBLE);
                deviceChatAdapter.add(message.chatWrapper);
                break;
            }
            case 2: {
                findViewById(R.id.tokk_device_label).setVisibility(View.VISIBLE);
                userChatAdapter.add(message.chatWrapper);
                break;
            }
            case 3: {
                findViewById(R.id.tokk_group_label).setVisibility(View.VISIBLE);
                groupChatAdapter.add(message.chatWrapper);
                break;
            }
        }
    }

    @Override
    public void onClick(ChatAdapter chatAdapter, ChatWrapper chatWrapper) {
        // The Intent carries no extras; the selected chat reaches the next screen only through
        // service.setChatWrapper.
        service.setChatWrapper(chatWrapper);
        startActivity(new Intent(TokkActivity.this, TokkMessageActivity.class));
    }

    @Override
    public void onLongClick(ChatAdapter chatAdapter, ChatWrapper chatWrapper) {
        // ChatAdapter calls this from the edit button's click. It stores the id so that updateChat
        // can send it.
        currentId = chatWrapper.id;
        updateChat();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the register in onResume; Otto throws if an object is unregistered without being
        // registered.
        bus.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_GROUP) {
            // add only merges or appends and never removes anything, so the list is cleared first
            // to drop deleted groups. The refetch runs for every result code, including a cancel.
            groupChatAdapter.clearAll();
            service.fetchGroupChats();
            // Result code 1 shows "Saved" and 2 shows the deleted string; any other code shows no
            // message.
            if (resultCode == 1) {
                Toast.makeText(TokkActivity.this, "Saved", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 2) {
                Toast.makeText(TokkActivity.this, getString(R.string.deleted), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
