/*
 * Launcher screen. It builds the intent for the list, finds the offline banner and gives the start
 * button a ClickListener that reads both public fields. The tests show that Wi-Fi starts the list
 * and finishes this screen, while Ethernet alone shows the banner and a snackbar.
 */
package com.chillandcode.lofitube;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.live.ClickListener;

/**
 * The launcher screen. Its start button checks the network (ClickListener kind 3).
 */
public class Splasher extends Activity {
    public Intent mainIntent;
    // Shown when the check finds no network.
    public FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splasher);
        mainIntent = new Intent(this, MainActivity.class);
        frameLayout = findViewById(R.id.frameLayout);
        findViewById(R.id.startButton).setOnClickListener(new ClickListener(this));
    }
}
