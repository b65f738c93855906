/*
 * Fetches a video's thumbnail: bind builds the image URL from the item's videoId and runs
 * ImageDownloadTask on the IO dispatcher, passing the main looper so results reach the UI thread.
 */
package app.live

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindImageTask(adapter: LiveAdapter, item: VideoItem, holder: LiveAdapter.LiveViewHolder) : suspend (CoroutineScope) -> Unit {
    private val adapter: LiveAdapter;
    private val item: VideoItem;
    private val holder: LiveAdapter.LiveViewHolder;
    init{
        this.adapter = adapter;
        this.item = item;
        this.holder = holder
    }

    /**
     * Lets an instance serve as a coroutine body; the scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = bind()

     suspend fun bind(){
        val url = "https://img.youtube.com/vi/" + item.videoId + "/0.jpg";
         val mainLooper = Looper.getMainLooper()
        withContext(Dispatchers.IO){
            ImageDownloadTask(url, adapter, mainLooper, item, holder).download();
        }
    }
}
