/*
 * Applies one change to a card's views: it either shows a loaded bitmap as the thumbnail or
 * restyles the status button as offline, depending on which constructor built it. Because it sets
 * view properties, it must run on the Android UI thread.
 */
package app.live;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.live.LiveAdapter.LiveViewHolder;

public final class ThumbnailUpdater implements Runnable {

    // 0 shows the loaded thumbnail, 1 marks the stream as offline.
    public final int kind;
    public final LiveViewHolder holder;
    public final Object payload;

    public ThumbnailUpdater(LiveViewHolder holder, Bitmap bitmap) {
        kind = 0;
        this.holder = holder;
        this.payload = bitmap;
    }

    public ThumbnailUpdater(LiveAdapter adapter, LiveViewHolder holder) {
        kind = 1;
        this.payload = adapter;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The cast holds because kind 0 is only set by the constructor that stores a
                // Bitmap.
                Bitmap bitmap = (Bitmap) payload;
                holder.thumbnailView.setImageBitmap(bitmap);
                return;
            // Any kind other than 0 applies the same offline styling that LiveAdapter uses when it
            // binds a non-live item.
            default:
                holder.statusView.setText("offline");
                holder.statusView.setBackgroundColor(Color.DKGRAY);
                holder.statusView.setTextColor(Color.LTGRAY);
                return;
        }
    }
}
