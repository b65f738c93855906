/*
 * Fills a RecyclerView with one card per entry in the shared static VideoRepository.videos list,
 * showing the title, a live or offline status, the heart state and a thumbnail. Each bind starts
 * the thumbnail load as a coroutine in GlobalScope. It also wires clicks on the thumbnail, title
 * and status to VideoClickListener, which reports the chosen video id through the
 * VideoSelectCallback given at construction. The card count is read from the static list itself,
 * so the list's size at each layout decides how many cards exist.
 */
package app.live;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chillandcode.lofitube.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveViewHolder> {
    public final String logTag;
    public final VideoSelectCallback callback;

    public LiveAdapter(VideoSelectCallback callback) {
        this.callback = callback;
        logTag = "202020";
    }

    @Override
    public int getItemCount() {
        // Counts straight from the shared static list; the adapter keeps no copy of its own.
        return VideoRepository.videos.size();
    }

    @Override
    public void onBindViewHolder(LiveViewHolder holder, int position) {
        // Looks up the entry by the holder's adapter position; an index outside the list throws
        // IndexOutOfBoundsException.
        VideoItem video = VideoRepository.videos.get(holder.getAdapterPosition());
        holder.titleView.setText(video.title);
        // Both branches set text and colours because holders are recycled: a card that showed a
        // live entry must be reset when it is rebound to an offline one.
        if (video.live) {
            holder.statusView.setText("live");
            holder.statusView.setBackgroundColor(Color.RED);
            holder.statusView.setTextColor(Color.WHITE);
        } else {
            holder.statusView.setText("offline");
            holder.statusView.setBackgroundColor(Color.DKGRAY);
            holder.statusView.setTextColor(Color.LTGRAY);
        }
        // The icon is set in both cases for the same reason, so a recycled card never keeps the
        // previous entry's heart.
        if (video.hearted) {
            holder.heartsView.setImageResource(R.drawable.ic_hearted);
        } else {
            holder.heartsView.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
        holder.thumbnailView.setAdjustViewBounds(true);
        // BindImageTask gets this adapter, the item and this exact holder, which ties its work to
        // this card.
        BindImageTask task = new BindImageTask(this, video, holder);
        // Loads the thumbnail on the default dispatcher.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        // Three listeners are built per bind with the same position; only the kind number differs,
        // and every kind selects the same video.
        holder.thumbnailView.setOnClickListener(new VideoClickListener(this, position, 0));
        holder.titleView.setOnClickListener(new VideoClickListener(this, position, 1));
        holder.statusView.setOnClickListener(new VideoClickListener(this, position, 2));
        // The heart icon gets its own listener, built from the holder rather than from a position.
        holder.heartsView.setOnClickListener(new ClickListener(holder));
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        View liveCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_card, parent, false);
        return new LiveViewHolder(liveCard);
    }

    /**
     * Looks up the four card views once per inflated card, so binding does not repeat
     * findViewById.
     */
    public static final class LiveViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView heartsView;
        public final ImageView thumbnailView;
        public final Button statusView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleTextView);
            heartsView = itemView.findViewById(R.id.heartsImageView);
            thumbnailView = itemView.findViewById(R.id.imageView);
            statusView = itemView.findViewById(R.id.liveStatus);
        }
    }

    /**
     * Receives the id string of the video the user tapped, from VideoClickListener.
     */
    public interface VideoSelectCallback {
        void selectVideo(String videoId);
    }
}
