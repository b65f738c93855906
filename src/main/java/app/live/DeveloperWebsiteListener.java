package app.live;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chillandcode.lofitube.DeveloperInfo;

public final class DeveloperWebsiteListener implements View.OnClickListener {
    public final DeveloperInfo developerInfo;

    public DeveloperWebsiteListener(DeveloperInfo developerInfo, String website) {
        this.developerInfo = developerInfo;
    }

    @Override
    public final void onClick(View view) {
        try {
            developerInfo.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.studio.example")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
