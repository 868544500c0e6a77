/*
 * Builds the web app address by adding the cinema_code string resource as the cid query value to a
 * fixed base address.
 */
package com.bt.cinmeapp;

import com.bt.lac.R;

public final class CinemaCodeProvider implements CodeProvider {
    final BMSCinemaApplication application;

    CinemaCodeProvider(BMSCinemaApplication application) {
        this.application = application;
    }

    @Override // com.bt.cinmeapp.CodeProvider
    public final String getUrl() {
        return "https://mobile.ticketing.example/mobile/?cid=" + this.application.getResources().getString(R.string.cinema_code);
    }
}
