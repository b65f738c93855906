/*
 * Downloads one thumbnail synchronously and hands the outcome to the looper's thread: a decoded
 * bitmap or a failure update is wrapped in ThumbnailUpdater and posted, and it runs only if the
 * holder still shows the same item. download blocks on the network, so BindImageTask calls it on
 * the IO dispatcher.
 */
package app.live

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ImageDownloadTask(private val url: String,adapter: LiveAdapter,looper: Looper,item: VideoItem,holder: LiveAdapter.LiveViewHolder) {
    private val adapter: LiveAdapter;
    private val looper: Looper;
    private val item: VideoItem;
    private val holder: LiveAdapter.LiveViewHolder;
    init{
        this.adapter = adapter;
        this.looper = looper;
        this.item = item;
        this.holder = holder
    }


      /**
       * Returns whether a runnable was queued on looper, or false after an IOException.
       */
      fun download(): Boolean {
        println("202020 GLOBAL SCOPE LAUNCHED")
        val urlConnection = URL(url).openConnection() as HttpURLConnection
        try {
            urlConnection.doInput = true
            urlConnection.connect()
            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                Log.d(
                    adapter.logTag,
                    "http response code is " + urlConnection.getResponseCode()
                );
                val input = urlConnection.inputStream
                // use closes the stream even if decoding throws.
                val bitmap = input.use { BitmapFactory.decodeStream(it) }

                return Handler(looper).post { if (showsItem()) ThumbnailUpdater(holder, bitmap).run() };
            } else {
                // Any non-200 code marks the item as not loaded before the failure update is
                // queued.
                item.loaded = false;
                return Handler(looper).post { if (showsItem()) ThumbnailUpdater(adapter, holder).run() };

            }
        } catch (e: IOException) {
            // A failed connection queues nothing; the row keeps what it was bound with.
            Log.w(adapter.logTag, "thumbnail download failed", e)
            return false
        } finally {
            // Runs on every path, after the post is queued.
            urlConnection.disconnect()
        }
    }

    // Runs on looper: a recycled holder may have been bound to another video since.
    private fun showsItem(): Boolean = VideoRepository.videos.getOrNull(holder.adapterPosition) === item
}
