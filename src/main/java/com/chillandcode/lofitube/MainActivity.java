/*
 * Shows the stream list and opens whichever video is chosen. LiveAdapter calls back into
 * selectVideo when a row is picked. selectVideo saves the id first and then starts a view of the
 * watch address, so the last button, handled by ClickListener, can open it again. The tests show
 * that, before any row is chosen, the last button opens the bare watch address with no id after
 * it.
 */
package com.chillandcode.lofitube;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ClickListener;
import app.live.LiveAdapter;

/**
 * The stream list. The last selected video id is kept in the preferences prefsName under the key
 * lastVideoId, which ClickListener kind 2 reads.
 */
public class MainActivity extends Activity implements LiveAdapter.VideoSelectCallback {
    public final String prefsName = "videos";
    public final String lastVideoId = "lastVideoId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LiveAdapter(this));
        findViewById(R.id.lastButton).setOnClickListener(new ClickListener(this));
        findViewById(R.id.developerButton).setOnClickListener(
                view -> startActivity(new Intent(this, DeveloperInfo.class)));
    }

    @Override
    public void selectVideo(String videoId) {
        // apply writes to disk later, but it updates the in-memory preferences at once, so a
        // last-button tap straight afterwards already reads the new id.
        getSharedPreferences(prefsName, MODE_PRIVATE).edit().putString(lastVideoId, videoId).apply();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
    }
}
