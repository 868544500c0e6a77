/*
 * Keeps one app-wide CodeProvider, which onCreate sets to a CinemaCodeProvider bound to this
 * Application. getCodeProvider fails if it is called before onCreate runs.
 */
package com.bt.cinmeapp;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public class BMSCinemaApplication extends Application {
    protected CodeProvider codeProvider;

    public final CodeProvider getCodeProvider() {
        CodeProvider codeProvider = this.codeProvider;
        // The field is null until onCreate, so an early read throws an uninitialized-property
        // exception instead of returning null.
        if (codeProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeProvider");
        }
        return codeProvider;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        this.codeProvider = new CinemaCodeProvider(this);
    }
}
