/*
 * Runs ImageDownloadTask against a local HTTP server and checks the first list row. Setup serves
 * one thumbnail path, answers 404 everywhere else and lays out a real list so that position 0 has
 * a bound holder. Each download call runs the task, then drains the main looper so that work the
 * task posted lands before the asserts. The cases cover a shown bitmap, a 404 marking the row
 * offline, a result for another item leaving the row alone, and a refused connection queuing
 * nothing.
 */
package app.live;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadTaskTest {
    private HttpServer server;
    /**
     * The select callback ignores every id, since only thumbnails and status matter here.
     */
    private final LiveAdapter adapter = new LiveAdapter(videoId -> { });
    private LiveAdapter.LiveViewHolder holder;
    private VideoItem item = VideoRepository.videos.get(0);

    @Before
    public void serveThumbnails() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_hearted.png"));
        // Port 0 lets the system pick a free port, and download reads the chosen one back from the
        // server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/vi/id/0.jpg");
            // A length of -1 sends the 404 with no body, while the PNG length lets the client read
            // exactly those bytes.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        item.loaded = true; // the repository outlives each test
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Measuring and laying out at a fixed 480 by 800 makes the list create and bind its first
        // rows; without that, findViewHolderForAdapterPosition finds no holder.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        list.layout(0, 0, 480, 800);
        holder = (LiveAdapter.LiveViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private boolean download(String path) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        // The return value says whether the task queued work; idling the main looper then runs
        // whatever it posted.
        boolean queued = new ImageDownloadTask(url, adapter, Looper.getMainLooper(), item, holder).download();
        ShadowLooper.idleMainLooper();
        return queued;
    }

    @Test
    public void thumbnailShowsOnTheRow() {
        assertTrue(download("/vi/id/0.jpg"));
        // 24 is the width of the bitmap decoded from the served PNG, so the served bytes reached
        // this row's image.
        assertEquals(24, ((BitmapDrawable) holder.thumbnailView.getDrawable()).getBitmap().getWidth());
        assertTrue(item.loaded);
    }

    @Test
    public void missingThumbnailMarksTheRowOffline() {
        assertTrue(download("/vi/gone/0.jpg"));
        assertFalse(item.loaded);
        assertEquals("offline", holder.statusView.getText().toString());
        assertEquals(Color.DKGRAY, ((ColorDrawable) holder.statusView.getBackground()).getColor());
    }

    @Test
    public void downloadForAnotherVideoLeavesTheRecycledRowAlone() {
        // The holder is still bound to item 0, so a result for item 1 must leave it untouched; the
        // field is changed before download reads it.
        item = VideoRepository.videos.get(1);
        assertTrue(download("/vi/id/0.jpg"));
        assertNull(holder.thumbnailView.getDrawable());
    }

    @Test
    public void failedConnectionQueuesNothing() {
        // With the server stopped the connection fails before any response, so the row keeps the
        // status it was bound with.
        server.stop(0);
        assertFalse(download("/vi/id/0.jpg"));
        assertEquals("live", holder.statusView.getText().toString());
    }
}
