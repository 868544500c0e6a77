/*
 * Delayed splash task: when the handler fires it, it runs the activity's launchRunnable, which
 * opens the web app.
 */
package com.bt.cinmeapp;

final class LaunchDelayRunnable implements Runnable {
    final SplashScreenActivity activity;

    LaunchDelayRunnable(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashScreenActivity.getLaunchRunnable(this.activity).run();
    }
}
