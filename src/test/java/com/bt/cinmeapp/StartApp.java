/*
 * Walks the app's real entry path instead of naming activities directly: each step builds
 * whichever activity an intent names and runs it to resumed. The splash intent comes from the
 * package manager's launcher entry, and the web app intent is whatever the splash started after
 * its delay. Both hops therefore follow the manifest and the splash's own code.
 */
package com.bt.cinmeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import com.bt.lac.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, Robolectric: `mvn -q test -Dtest=StartApp` (`mvn test` leaves it out).
 * It starts the launcher, lets the splash delay pass, starts what the splash asked for and prints
 * what a person would see.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This resolves the manifest's launcher activity; if none is declared it is null, and the
        // next call fails on it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        View code = splash.findViewById(R.id.edtCompanyCode);
        System.out.println("Company code field: " + (code.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        // Idles the main looper for the whole splash delay so that the posted launch has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(app.getResources().getInteger(R.integer.splash_waiting_time)));
        // This is null if the splash started nothing, and the run then ends with an exception.
        Activity web = start(shadowOf(splash).getNextStartedActivity());
        WebView webView = web.findViewById(R.id.mWebView);
        System.out.println("Web view loaded: " + shadowOf(webView).getLastLoadedUrl());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component; asSubclass throws ClassCastException if
        // it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
