/*
 * Looks up the video at a fixed list position when clicked and passes its id to the adapter's
 * VideoSelectCallback.
 */
package app.live;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
    // 0 = thumbnail, 1 = title, 2 = live status button; all select the same video.
    public final int viewKind;
    public final LiveAdapter adapter;
    /**
     * The position is captured at bind time but only read from VideoRepository.videos on click, so
     * it must still be inside the list then.
     */
    public final int position;

    public VideoClickListener(LiveAdapter adapter, int position, int viewKind) {
        this.viewKind = viewKind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // All three branches are identical, so the result does not depend on viewKind; each one
        // reports the videoId of the entry at position.
        switch (viewKind) {
            case 0:
                adapter.callback.selectVideo(VideoRepository.videos.get(position).videoId);
                return;
            case 1:
                adapter.callback.selectVideo(VideoRepository.videos.get(position).videoId);
                return;
            default:
                adapter.callback.selectVideo(VideoRepository.videos.get(position).videoId);
                return;
        }
    }
}
