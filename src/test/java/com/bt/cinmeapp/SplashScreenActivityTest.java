/*
 * Pins down the splash screen's two ways out: a delayed launch of CinemaWebAppActivity timed by
 * the splash_waiting_time integer resource, and an immediate launch when the company code field is
 * submitted with Done. The main looper's clock only moves when a test calls waitMillis, so posted
 * launches run only when a test lets time pass. A launch counts when the next started intent names
 * CinemaWebAppActivity and the splash is finishing. Saved codes live under the key cc in the
 * default shared preferences.
 */
package com.bt.cinmeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.bt.lac.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Runs every main-looper task due within the next millis and moves the clock no further.
     */
    private static void waitMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertOpenedWebApp(SplashScreenActivity splash) {
        assertEquals(CinemaWebAppActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void delayPassingOpensTheWebApp() {
        // created only, so that the clock stands where onCreate posted the launch
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        // Stopping one millisecond short proves the launch is not early, and the single
        // millisecond after it proves it fires exactly at the delay; with a delay of 2000, for
        // example, the test idles 1999 and then 1.
        waitMillis(splash.getResources().getInteger(R.integer.splash_waiting_time) - 1);
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitMillis(1);
        assertOpenedWebApp(splash);
    }

    @Test
    public void backBeforeTheDelayEndsOpensNothing() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        splash.onBackPressed();
        // The activity is torn down before the delay passes, and nothing may start once the full
        // delay has run.
        controller.pause().stop().destroy();
        waitMillis(splash.getResources().getInteger(R.integer.splash_waiting_time));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void doneWithACodeSavesItAndOpensTheWebAppOnce() {
        // The old code is seeded with commit, which writes synchronously, so it is stored before
        // setup reads it into the field.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("cc", "OLD").commit();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        EditText code = splash.findViewById(R.id.edtCompanyCode);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals("OLD", code.getText().toString());
        code.setText("NEW");
        // Done must save the new text under cc and launch at once, without waiting for the delay.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("NEW", PreferenceManager.getDefaultSharedPreferences(splash).getString("cc", ""));
        assertOpenedWebApp(splash);
        // Letting the full delay pass after the Done launch proves the posted launch does not open
        // the web app a second time.
        waitMillis(splash.getResources().getInteger(R.integer.splash_waiting_time));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void doneOnAnEmptyFieldAsksForTheCode() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        ((EditText) splash.findViewById(R.id.edtCompanyCode)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Enter Company Code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
