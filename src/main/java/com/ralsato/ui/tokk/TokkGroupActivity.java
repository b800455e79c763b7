/*
 * Screen for creating a group chat, or editing one when the intent carries GROUP_ID. onCreate sets
 * up two ChatAdapters, one for user contacts and one for devices, and asks TokkService for chats.
 * Results come back later as Otto events, which reach this screen only while it is registered
 * between onResume and onPause. Taps toggle chats in selectedContacts, and the create and delete
 * buttons send requests through the service. A success event sets result 1 after a create or
 * update and result 2 after a delete, then closes the screen.
 */
package com.ralsato.ui.tokk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.model.tokk.Chat;
import com.ralsato.model.tokk.ChatsDetails;
import com.ralsato.service.TokkService;
import com.ralsato.service.event.TokkEvent;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class TokkGroupActivity extends BaseActivity implements OnChatSelected{

    @Inject
    TokkService service;
    @Inject
    Bus bus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tokk_delete_group_iv)
    ImageView deleteIv;
    @BindView(R.id.tokk_group_name_et)
    EditText groupNameEt;
    @BindView(R.id.tokk_device_contacts_list)
    RecyclerView deviceContactsList;
    @BindView(R.id.tokk_contacts_list)
    RecyclerView contactsList;

    /**
     * Chats the user has toggled on; onClick adds or removes entries by equals, so each one
     * appears at most once.
     */
    private ArrayList<ChatWrapper> selectedContacts = new ArrayList<>();
    private ChatAdapter userContactAdapter;
    private ChatAdapter deviceContactAdapter;
    /**
     * Stays 0 unless the intent supplies GROUP_ID, and is passed unchanged to both createGroup and
     * deleteGroup.
     */
    private int groupId;
    public static final String GROUP_ID = "groupId";

    /**
     * A name that is empty after trimming, such as "  ", shows the name toast; a valid name with
     * no selected chats shows the device toast instead.
     */
    @OnClick(R.id.tokk_create_group_iv)
    public void createChat() {
        if (groupNameEt.getText().toString().trim().length() > 0) {
            if(selectedContacts.size() > 0) {
                // The untrimmed name is sent; the reply arrives as TokkEvent.CreateGroup in
                // onGroupCreated.
                service.createGroup(groupId,groupNameEt.getText().toString(), selectedContacts);
            } else {
                Toast.makeText(this,R.string.edit_group_select_device,Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,R.string.edit_group_enter_group_name,Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tokk_delete_group_iv)
    public void deleteChat() {
        // The outcome is reported as a TokkEvent.Delete event, handled in onDeleted.
        service.deleteGroup(groupId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tokk_group);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.tokk_new_message);
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses 0 when no userId is stored; both adapters receive the same value.
        int userId = sharedPreferences.getInt("userId",0);
        userContactAdapter = new ChatAdapter(this, userId);
        contactsList.setAdapter(userContactAdapter);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        deviceContactAdapter = new ChatAdapter(this, userId);
        deviceContactsList.setAdapter(deviceContactAdapter);
        deviceContactsList.setLayoutManager(new LinearLayoutManager(this));
        userContactAdapter.setOnThreadClickedListener(this);
        deviceContactAdapter.setOnThreadClickedListener(this);

        // Each chat comes back as its own NewChats event, which onChatRetrieved routes to one
        // adapter by type.
        service.fetchIndividualChats(0);
        // Edit mode: this loads the group's details, changes the title and shows the delete icon.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(GROUP_ID)) {
            groupId = getIntent().getExtras().getInt(GROUP_ID);
            getSupportActionBar().setTitle(getString(R.string.edit_group));
            deleteIv.setVisibility(View.VISIBLE);
            service.fetchIndividualChats(groupId);
            // Keeps the soft keyboard hidden when the screen opens in edit mode.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Otto delivers only to registered subscribers, so events posted while the screen is
        // paused never reach these handlers.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Subscribe
    public void onChatSelected(TokkEvent.GroupChatRetrieved event) {
        ChatsDetails.ChatList.GroupChat group = event.chatWrapper;
        groupNameEt.setText(group.name);
        for(Chat chatWrapper: group.participants) {
            if(chatWrapper.type == 1) {
                userContactAdapter.check(chatWrapper.id);
            } else {
                deviceContactAdapter.check(chatWrapper.id);
            }
        }
    }

    @Subscribe
    public void onChatRetrieved(TokkEvent.NewChats event) {
        ChatWrapper wrapper = event.chatWrapper;
        // Type 1 is a user contact and type 2 is a device, and each also reveals its section
        // header; other types are ignored.
        switch (wrapper.type) {
            case 1:
                findViewById(R.id.tokk_selected_contacts_tv).setVisibility(View.VISIBLE);
                userContactAdapter.add(wrapper);
                break;
            case 2:
                findViewById(R.id.tokk_selected_devices_tv).setVisibility(View.VISIBLE);
                deviceContactAdapter.add(wrapper);
                break;
        }
    }

    @Subscribe
    public void onGroupUpdated(TokkEvent.GroupUpdated event) {
        if(event.isSuccess) {
            // Result 1 tells the caller the group was saved; deletion reports 2 instead.
            setResult(1);
            onBackPressed();
        } else {
            Toast.makeText(this,R.string.edit_group_update_error,Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onGroupCreated(TokkEvent.CreateGroup event) {
        if(event.baseResponse.isSuccessfull()) {
            setResult(1);
            onBackPressed();
        } else {
            Toast.makeText(this,event.baseResponse.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onDeleted(TokkEvent.Delete event) {
        if(event.response.isSuccessfull()) {
            setResult(2);
            finish();
        } else {
            Toast.makeText(this,"Error : "+event.response.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(ChatAdapter adapter, ChatWrapper chatWrapper) {
        // Membership in the list and the wrapper's selected flag are flipped together, then the
        // same wrapper is passed back to the adapter.
        if(selectedContacts.contains(chatWrapper)) selectedContacts.remove(chatWrapper);
        else selectedContacts.add(chatWrapper);
        chatWrapper.selected = !chatWrapper.selected;
        adapter.add(chatWrapper);
    }

    @Override
    public void onLongClick(ChatAdapter adapter, ChatWrapper chatWrapper) {

    }
}
