/*
 * Supplies the address the app loads; CinemaCodeProvider implements it.
 */
package com.bt.cinmeapp;

public interface CodeProvider {
    String getUrl();
}
