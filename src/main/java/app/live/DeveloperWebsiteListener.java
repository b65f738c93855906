/*
 * Opens the stored website address through a view intent when the attached view is clicked,
 * starting the activity from the given DeveloperInfo.
 */
package app.live;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chillandcode.lofitube.DeveloperInfo;

public final class DeveloperWebsiteListener implements View.OnClickListener {
    public final DeveloperInfo developerInfo;
    public final String website;

    public DeveloperWebsiteListener(DeveloperInfo developerInfo, String website) {
        this.developerInfo = developerInfo;
        this.website = website;
    }

    @Override
    public final void onClick(View view) {
        try {
            developerInfo.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
