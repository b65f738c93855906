/*
 * Developer screen with two buttons that each open a web address: the store button goes through
 * ClickListener, and the website button goes through DeveloperWebsiteListener with the fixed
 * address given here.
 */
package com.chillandcode.lofitube;

import android.app.Activity;
import android.os.Bundle;

import app.live.ClickListener;
import app.live.DeveloperWebsiteListener;

public class DeveloperInfo extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_info);
        findViewById(R.id.storeButton).setOnClickListener(new ClickListener(this));
        findViewById(R.id.websiteButton).setOnClickListener(
                new DeveloperWebsiteListener(this, "https://www.studio.example"));
    }
}
