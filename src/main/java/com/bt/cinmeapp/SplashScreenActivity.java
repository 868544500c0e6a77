/*
 * Shows the splash layout, then opens CinemaWebAppActivity and finishes itself after
 * splash_waiting_time milliseconds. When the isSit boolean resource is true, a company-code field
 * is also shown, filled from the default preferences key cc. Submitting a non-empty code with Done
 * stores it, cancels the pending delayed launch and opens the web app at once. One Handler carries
 * the delayed launch, and onDestroy clears it so a splash that has been left never launches later.
 */
package com.bt.cinmeapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bt.res.ViewIds;
import com.bt.lac.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenActivity extends AppCompatActivity {
    /**
     * Built while the activity is constructed on the main thread, so the tasks it runs use the
     * main looper.
     */
    private final Handler handler = new Handler();
    /**
     * Created lazily by getView, which maps each view id to the result of findViewById.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Never posted directly; LaunchDelayRunnable reaches it through getLaunchRunnable when the
     * delay ends.
     */
    private final Runnable launchRunnable = new Runnable() {

        @Override // java.lang.Runnable
        public final void run() {
            SplashScreenActivity.openWebApp(SplashScreenActivity.this);
        }
    };

    @Override // android.support.v7.app.AppCompatActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // The code-entry field stays hidden unless this resource flag is true.
        if (getResources().getBoolean(R.bool.isSit)) {
            EditText editText = (EditText) getView(ViewIds.edtCompanyCode);
            Intrinsics.checkNotNullExpressionValue(editText, "edtCompanyCode");
            editText.setVisibility(View.VISIBLE);
            ((EditText) getView(ViewIds.edtCompanyCode)).setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cc", ""));
            ((EditText) getView(ViewIds.edtCompanyCode)).setImeActionLabel("Go", EditorInfo.IME_ACTION_DONE);
            ((EditText) getView(ViewIds.edtCompanyCode)).setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override // android.widget.TextView.OnEditorActionListener
                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    EditText codeText = (EditText) SplashScreenActivity.this.getView(ViewIds.edtCompanyCode);
                    Intrinsics.checkNotNullExpressionValue(codeText, "edtCompanyCode");
                    // A non-empty code needs the Done action too; any other action shows the
                    // toast.
                    if (codeText.getText().toString().length() > 0 && actionId == EditorInfo.IME_ACTION_DONE) {
                        // apply writes to disk in the background, but later reads of cc in this
                        // process already see the new value.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this.getApplicationContext()).edit();
                        EditText enteredText = (EditText) SplashScreenActivity.this.getView(ViewIds.edtCompanyCode);
                        Intrinsics.checkNotNullExpressionValue(enteredText, "edtCompanyCode");
                        editor.putString("cc", enteredText.getText().toString());
                        editor.apply();
                        // drop the pending delayed launch, which is posted wrapped in another runnable
                        SplashScreenActivity.getHandler(SplashScreenActivity.this).removeCallbacksAndMessages(null);
                        SplashScreenActivity.openWebApp(SplashScreenActivity.this);
                    } else {
                        Toast.makeText(SplashScreenActivity.this.getApplicationContext(), "Enter Company Code", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes every editor action, including the ones that only
                    // show the toast, so the keyboard's default handling never runs.
                    return true;
                }
            });
        }
        // Posted whether or not isSit is true, so the launch still happens after
        // splash_waiting_time milliseconds unless a code is submitted or the splash is left first.
        this.handler.postDelayed(new LaunchDelayRunnable(this), getResources().getInteger(R.integer.splash_waiting_time));
    }

    @Override // android.support.v7.app.AppCompatActivity
    public final void onDestroy() {
        // Back on the splash must not open the web app later.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks the cache before calling findViewById, so repeated lookups of edtCompanyCode cost one
     * search. A missing id is cached as null, and a later call searches again because a null hit
     * counts as a miss.
     */
    public final View getView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Static accessor that lets the editor listener clear the pending launch.
     */
    public static final Handler getHandler(SplashScreenActivity activity) {
        return activity.handler;
    }

    /**
     * Static accessor that gives LaunchDelayRunnable the runnable it delegates to.
     */
    public static final Runnable getLaunchRunnable(SplashScreenActivity activity) {
        return activity.launchRunnable;
    }

    /**
     * Shared by the timed launch and the code submission, and each path reaches it at most once,
     * because submitting clears the handler first.
     */
    public static final void openWebApp(SplashScreenActivity activity) {
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        activity.startActivity(new Intent(applicationContext, CinemaWebAppActivity.class));
        // Finishing keeps Back in the web app from returning to the splash, and it triggers
        // onDestroy, which clears any remaining delayed launch.
        activity.finish();
    }
}
