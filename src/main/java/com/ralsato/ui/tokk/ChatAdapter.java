/*
 * Feeds one RecyclerView with chat rows. add merges an incoming ChatWrapper into the list by id or
 * appends it. onBindViewHolder draws each row's name, its avatar or initial, the selection colour,
 * the participant line and an edit button that only the chat's owner sees. Taps on a row and on
 * its edit button go to the OnChatSelected listener together with this adapter, so the listener
 * must be set before rows can be tapped or check is called.
 */
package com.ralsato.ui.tokk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

import java.util.ArrayList;

class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private final ArrayList<ChatWrapper> data = new ArrayList<>();
    private Context context;
    private OnChatSelected onThreadClickedListener;
    /**
     * Compared with each chat's ownerId to decide whether the edit button is shown.
     */
    private int userId;

    public ChatAdapter(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    void setOnThreadClickedListener(OnChatSelected onThreadClickedListener) {
        this.onThreadClickedListener = onThreadClickedListener;
    }

    /**
     * An existing entry with the same id is updated in place: the incoming bitmaps are appended,
     * name and participants are replaced, and that row is redrawn, while selected and ownerId keep
     * their old values. The loop does not stop at a match, so every entry with that id is updated.
     * An id not yet listed is appended at the end.
     */
    public void add(ChatWrapper item) {
        boolean exists = false;
        for (int i = 0; i < data.size(); i++) {
            if (item.id == data.get(i).id) {
                data.get(i).bitmap.addAll(item.bitmap);
                data.get(i).name = item.name;
                data.get(i).participants = item.participants;
                notifyItemChanged(i);
                exists = true;
            }
        }
        if (!exists) {
            data.add(item);
            notifyItemInserted(data.size() - 1);
        }
    }

    public void clearAll() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Hands every entry with this id to the listener's onClick and redraws its row; an id with no
     * entry does nothing.
     */
    public void check(int id) {
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).id) {
                onThreadClickedListener.onClick(this, data.get(i));
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_thread, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatWrapper chatWrapper = data.get(position);
        holder.textView.setText(chatWrapper.name);
        // Only the first bitmap is shown. With no bitmap, the image is hidden and the upper-cased
        // first letter of the name stands in, so a name of "anna" shows "A".
        if (chatWrapper.bitmap.size() > 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageBitmap(chatWrapper.bitmap.get(0));
            // The letter is cleared explicitly because a recycled holder may still show one from
            // an earlier row.
            holder.text.setText("");
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.text.setText(chatWrapper.name.substring(0, 1).toUpperCase());
        }
        holder.root.setBackgroundColor(ContextCompat.getColor(context, chatWrapper.selected ? R.color.darkgray : R.color.white));
        // The lambda captures this row's ChatWrapper, and each rebind replaces it with the item
        // now at this position.
        holder.root.setOnClickListener(v -> onThreadClickedListener.onClick(this, chatWrapper));

        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state.
        if (chatWrapper.ownerId == userId) {
            holder.editGroupIv.setVisibility(View.VISIBLE);
            holder.editGroupIv.setOnClickListener(v -> onThreadClickedListener.onLongClick(this, chatWrapper));
        } else {
            holder.editGroupIv.setVisibility(View.GONE);
        }
        // With one participant or none the line is hidden, which is always the case for a chat
        // built from a single Chat. Otherwise the names are joined with ", ", so ["Ann","Bo","Cy"]
        // gives "Ann, Bo, Cy".
        holder.participants.setVisibility(chatWrapper.participants.size() > 1 ? View.VISIBLE : View.GONE);
        if (chatWrapper.participants.size() > 1) {
            StringBuilder participants = new StringBuilder();
            for (int i = 0; i < chatWrapper.participants.size(); i++) {
                participants.append(chatWrapper.participants.get(i));
                if (i < chatWrapper.participants.size() - 1) {
                    participants.append(", ");
                }
            }
            holder.participants.setText(participants.toString());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of one view_thread row; ButterKnife.bind fills its fields in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edit_group_iv)
        ImageView editGroupIv;
        @BindView(R.id.thread_root)
        ViewGroup root;
        @BindView(R.id.photo)
        RoundedImageView imageView;
        @BindView(R.id.thread_name)
        TextView textView;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.thread_participants)
        TextView participants;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
