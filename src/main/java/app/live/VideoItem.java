/*
 * Row data for one video. Every field is fixed except loaded, which is mutable and shared by every
 * holder of the same VideoRepository entry.
 */
package app.live;

public final class VideoItem {
    public final String videoId;
    public final String title;
    public final boolean hearted;
    public final boolean live;
    // Set to false when the thumbnail download gets a non-200 answer.
    public boolean loaded = true;

    public VideoItem(String videoId, String title, boolean hearted, boolean live) {
        this.videoId = videoId;
        this.title = title;
        this.hearted = hearted;
        this.live = live;
    }
}
