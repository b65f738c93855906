/*
 * Runs the launcher activity named in the manifest and prints what it shows. The activity is found
 * through the package manager's launch intent, so it follows the manifest without naming a class.
 * It goes through setup, its full start lifecycle. print then walks the decor view depth first,
 * stops at any view not shown together with its children, and prints the text of each TextView on
 * its own indented line.
 */
package com.chillandcode.lofitube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the manifest's launcher activity
 * under Robolectric and prints the texts that its screen shows. Its name keeps it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println(screen.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }
}
