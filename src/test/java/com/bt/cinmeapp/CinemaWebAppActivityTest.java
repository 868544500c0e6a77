/*
 * Drives CinemaWebAppActivity through Robolectric shadows to pin down three behaviours: starting
 * online, starting offline and the back key. Each test builds a fresh activity with setupActivity,
 * which runs it through to resumed, and then finds the web view and progress bar by id.
 * Connectivity is switched off by clearing the shadow ConnectivityManager's active network before
 * the activity is built, because the toast is already present once setup returns.
 */
package com.bt.cinmeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import com.bt.lac.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CinemaWebAppActivityTest {

    @Test
    public void onlineLoadsTheWebAppAndHidesTheBarOncePageFinishes() {
        CinemaWebAppActivity activity = Robolectric.setupActivity(CinemaWebAppActivity.class);
        WebView webView = activity.findViewById(R.id.mWebView);
        View progressBar = activity.findViewById(R.id.mProgressBar);
        // The expected address joins a fixed base with the cinema_code string resource, so
        // changing either one breaks the equality below.
        String url = "https://mobile.ticketing.example/mobile/?cid=" + activity.getString(R.string.cinema_code);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Robolectric performs no real page load, so the test fires onPageFinished on the
        // registered client itself; the bar must then go from visible to gone.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void offlineShowsTheNetworkErrorAndLoadsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // This must run before the activity is built, because a null active network is what makes
        // the activity show network_error and load nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CinemaWebAppActivity activity = Robolectric.setupActivity(CinemaWebAppActivity.class);
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInTheWebViewWhileItHasHistory() {
        CinemaWebAppActivity activity = Robolectric.setupActivity(CinemaWebAppActivity.class);
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.mWebView));
        // While the web view has history, back must call goBack exactly once and keep the activity
        // open; once there is no history, back must finish the activity.
        webView.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        webView.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
