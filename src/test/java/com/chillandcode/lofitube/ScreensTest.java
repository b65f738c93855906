/*
 * Robolectric tests of the screens as a user sees them: the splash network check, the list rows
 * and taps, and the developer screen links. Helpers set the shadow network capabilities before
 * building Splasher, lay out the list tall enough to bind every row, and search the decor view for
 * snackbar text after running the main looper. Started activities are read back in order from each
 * activity's shadow, so every click that starts one is followed by exactly one
 * getNextStartedActivity check.
 */
package com.chillandcode.lofitube;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.live.LiveAdapter.LiveViewHolder;
import app.live.VideoItem;
import app.live.VideoRepository;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String WATCH = "https://www.youtube.com/watch?v=";

    /**
     * Depth-first search for a TextView whose text equals the given string. contentEquals accepts
     * any CharSequence, including styled text. Visibility is not checked, so a hidden view with
     * the text still counts.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static boolean snackbarShows(Activity activity, String text) {
        // The snackbar is shown through posted work, so the looper is drained first to let it join
        // the view tree before the search.
        ShadowLooper.idleMainLooper();
        return shows(activity.getWindow().getDecorView(), text);
    }

    @After
    public void letSnackbarsTimeOut() {
        // A snackbar shown while another is current waits for it, and is lost if collected meanwhile.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    /**
     * Gives the active network only the given transport. It then takes Splasher through its full
     * setup lifecycle and taps start, so the click sees exactly that capability set.
     */
    private static Splasher tapStartWith(int transport) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        Splasher splash = Robolectric.buildActivity(Splasher.class).setup().get();
        splash.findViewById(R.id.startButton).performClick();
        return splash;
    }

    private static MainActivity openList() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static LiveViewHolder row(MainActivity list, int position) {
        // A tall list binds every row.
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // 100000 pixels is far taller than the rows need, so any position gets a holder; each call
        // lays the list out again.
        recyclerView.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(100000, EXACTLY));
        recyclerView.layout(0, 0, 480, 100000);
        return (LiveViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void startWithWifiOpensTheListAndFinishesTheSplash() {
        Splasher splash = tapStartWith(NetworkCapabilities.TRANSPORT_WIFI);
        // getNextStartedActivity hands back the oldest unread start and removes it, so later
        // checks see only newer starts.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithEthernetAloneShowsOffline() {
        // Ethernet alone counts as offline for the start check: the banner becomes visible, the
        // snackbar appears, nothing starts and the splash stays.
        Splasher splash = tapStartWith(NetworkCapabilities.TRANSPORT_ETHERNET);
        assertEquals(View.VISIBLE, splash.frameLayout.getVisibility());
        assertTrue(snackbarShows(splash, "Network Not Available !!"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void listShowsEveryVideoInOrder() {
        MainActivity list = openList();
        // Rows are compared with the repository by position, so the list order must match the
        // repository order.
        for (int i = 0; i < VideoRepository.videos.size(); i++) {
            VideoItem video = VideoRepository.videos.get(i);
            LiveViewHolder row = row(list, i);
            assertEquals(video.title, row.titleView.getText().toString());
            assertEquals(video.live ? "live" : "offline", row.statusView.getText().toString());
            assertEquals(video.live ? Color.RED : Color.DKGRAY, ((ColorDrawable) row.statusView.getBackground()).getColor());
            // getCreatedFromResId gives the resource the image came from, so the heart icon is
            // compared by resource id.
            assertEquals(video.hearted ? R.drawable.ic_hearted : R.drawable.ic_favorite_border_black_24dp,
                    shadowOf(row.heartsView.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void rowPlaysItsVideoAndTheLastButtonPlaysItAgain() {
        MainActivity list = openList();
        // Before any row is chosen, the last button opens the watch address with nothing after it.
        list.findViewById(R.id.lastButton).performClick();
        assertEquals(WATCH, shadowOf(list).getNextStartedActivity().getDataString());

        // Tapping the title selects row 2 and saves its id, and the next last-button tap must open
        // that same address.
        row(list, 2).titleView.performClick();
        String video = WATCH + VideoRepository.videos.get(2).videoId;
        assertEquals(video, shadowOf(list).getNextStartedActivity().getDataString());
        list.findViewById(R.id.lastButton).performClick();
        assertEquals(video, shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void heartShowsMoreComingSoon() {
        MainActivity list = openList();
        row(list, 0).heartsView.performClick();
        assertTrue(snackbarShows(list, "More coming soon !!"));
    }

    @Test
    public void developerScreenOpensTheStoreAndTheWebsite() {
        MainActivity list = openList();
        list.findViewById(R.id.developerButton).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DeveloperInfo.class.getName(), opened.getComponent().getClassName());
        // The developer screen is built from the very intent the list started, as the system would
        // build it.
        DeveloperInfo info = Robolectric.buildActivity(DeveloperInfo.class, opened).setup().get();

        info.findViewById(R.id.storeButton).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID",
                shadowOf(info).getNextStartedActivity().getDataString());
        info.findViewById(R.id.websiteButton).performClick();
        assertEquals("https://www.studio.example", shadowOf(info).getNextStartedActivity().getDataString());

        // checkActivities(true) makes startActivity throw when no activity matches the intent,
        // which drives the store button into its error snackbar.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        info.findViewById(R.id.storeButton).performClick();
        assertTrue(snackbarShows(info, "Unable to open store"));
    }
}
