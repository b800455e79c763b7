/*
 * Lists the messages of one chat. It picks one row layout for the current user's messages and
 * another for everyone else's. Voice messages play through a single MediaPlayer that all rows
 * share, and posPlaying records which position owns it. update replaces the whole list, setAvatars
 * supplies sender pictures keyed by sender id, and releaseMediaPlayer frees the player when the
 * owner is finished with it.
 */
package com.ralsato.ui.tokk;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.ralsato.DateTimeService;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.model.tokk.MessageDetails;
import com.ralsato.model.tokk.MessagesDetails;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * Read from the shared preferences key "userId", defaulting to 0. Each message's senderId is
     * compared with it to choose the layout and to decide whether the sender's avatar is shown.
     */
    private final int currentUserId;
    private final List<MessagesDetails.Message> messages = new ArrayList<>();
    private final DateTimeService dateTimeService;
    private String auth;
    private Context context;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Sender bitmaps keyed by sender id. This stays null until setAvatars is called, which is why
     * bind checks it.
     */
    private SparseArray<Bitmap> avatars;
    /**
     * Adapter position of the message whose audio is loading or playing, or -1 when none is.
     */
    private int posPlaying = -1;

    MessageAdapter(Context context, SessionManager sessionManager, DateTimeService dateTimeService) {
        this.context = context;
        auth = sessionManager.current().getAccessToken();
        this.dateTimeService = dateTimeService;
        this.currentUserId = PreferenceManager.getDefaultSharedPreferences(context).getInt("userId", 0);
    }

    void setAvatars(SparseArray<Bitmap> avatars) {
        this.avatars = avatars;
        notifyDataSetChanged();
    }

    public void clearAll() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the adapter empty instead of failing. The elements are copied into this
     * adapter's own list, so later changes to the caller's list do not reach it.
     */
    public void update(final List<MessagesDetails.Message> managedMessages) {
        messages.clear();
        if (managedMessages != null) {
            messages.addAll(managedMessages);
        }
        notifyDataSetChanged();
    }

    public void update(MessageDetails.Message message) {

    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the current user's own messages and 2 everyone else's; onCreateViewHolder maps
        // these values to the two layouts.
        return messages.get(position).senderId == currentUserId ? 1 : 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tokk_message, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tokk_message_out, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(messages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * stop followed by reset returns the shared player to its idle state, where a new data source
     * can be set. The row that was playing is then redrawn so it shows the play icon again.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        int previousPosition = posPlaying;
        posPlaying = -1;
        notifyItemChanged(previousPosition);
    }

    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // After release this shared player can no longer play, and the adapter never creates
            // another one.
            mediaPlayer.release();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tokk_message_root)
        LinearLayout root;
        @BindView(R.id.message_day)
        TextView tvDay;
        @BindView(R.id.tokk_message_content)
        TextView messageTv;
        @BindView(R.id.message_play_audio)
        ImageView audioIv;
        @BindView(R.id.message_hour)
        TextView tvHour;
        @BindView(R.id.message_author)
        TextView tvAuthor;
        @BindView(R.id.photo)
        RoundedImageView image;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.avatar_layout)
        ViewGroup viewGroup;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the pause icon while this row is playing and the play icon otherwise.
         */
        private void togglePlaybackIcon(boolean playing) {
            audioIv.setImageDrawable(ContextCompat.getDrawable(context, playing ? R.drawable.ic_pause_circle_outline_black_24dp : R.drawable.ic_play_circle_outline_black_24dp));
        }

        void bind(MessagesDetails.Message message, int position) {
            // A messageType of 3 shows a play button in place of the text.
            if (message.messageType == 3) {
                messageTv.setVisibility(View.GONE);
                audioIv.setVisibility(View.VISIBLE);
                // Set on every bind because the holder may still show the playing state of a row
                // it displayed earlier.
                togglePlaybackIcon(posPlaying == position);
                // position is captured at bind time, so the click compares posPlaying with the
                // position this holder was last bound to.
                audioIv.setOnClickListener(v -> {
                    if (posPlaying != position) {
                        // Stopping first puts the player back to idle, which setDataSource
                        // requires, and frees the icon of any other playing row.
                        stopPlayback();
                        // Assigned after stopPlayback, which resets posPlaying to -1, so the icon
                        // update at the end of this listener shows pause for this row.
                        posPlaying = position;
                        try {
                            mediaPlayer.setDataSource(context, Uri.parse(message.data));
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // Preparation runs in the background. The prepared listener starts
                            // playback, and the completion listener clears posPlaying and redraws
                            // the row when the clip ends.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                            mediaPlayer.setOnCompletionListener(mediaPlayer -> stopPlayback());
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopPlayback();
                        }
                    } else {
                        posPlaying = -1;
                        stopPlayback();

                    }
                    // Updates this row's icon right away rather than waiting for a redraw.
                    togglePlaybackIcon(posPlaying == position);
                });
            } else {
                messageTv.setText(message.data);
                messageTv.setVisibility(View.VISIBLE);
                audioIv.setVisibility(View.GONE);
            }
            // The avatar, initial and author line are set only for other people's messages; the
            // own-message layout is left as it is here.
            if (message.senderId != currentUserId) {
                viewGroup.setVisibility(View.VISIBLE);
                // Without a bitmap for this sender, the image is cleared and the upper-cased first
                // letter of senderName is shown instead, or nothing if the name is empty.
                if (avatars != null && avatars.get(message.senderId) != null) {
                    image.setImageBitmap(avatars.get(message.senderId));
                    text.setText("");
                } else {
                    image.setImageBitmap(null);
                    text.setText(message.senderName.isEmpty() ? "" : message.senderName.subSequence(0, 1).toString().toUpperCase());
                }
                // The author line is shown only when recipientType is 3.
                if (message.recipientType == 3) {
                    tvAuthor.setVisibility(View.VISIBLE);
                    tvAuthor.setText(message.senderName);
                } else {
                    tvAuthor.setVisibility(View.GONE);
                }
            }
            DateTime dateTime = new DateTime(message.created);
            tvHour.setText(dateTimeService.simpleDateFormat().format(dateTime.toDate()));
            // The months array holds one format string per month starting at index 0, hence
            // getMonthOfYear() - 1, and the day of month fills that format. For example, 5 March
            // uses entry 2 with argument 5.
            String date = String.format(context.getResources().getStringArray(R.array.months)[dateTime.getMonthOfYear() - 1], dateTime.getDayOfMonth());
            // The day header shows on the last item, and on any item whose next neighbour falls on
            // a different calendar day.
            if (position == messages.size() - 1) {
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(date);
            } else if (position < messages.size() - 1) {
                // Calendar dates are compared in the default time zone rather than exact times, so
                // two messages a few hours apart on the same day share one header.
                DateTime next = new DateTime(messages.get(position + 1).created);
                if (!next.toLocalDate().equals(dateTime.toLocalDate())) {
                    tvDay.setVisibility(View.VISIBLE);
                    tvDay.setText(date);
                } else {
                    tvDay.setVisibility(View.GONE);
                }
            }
        }
    }
}
