/*
 * Callbacks through which AdHolder reports splash ad load, close and show results.
 */
package com.tormeria.howear.ad;

public interface IADInterface {
    void onShowAdComplete();

    void onAdClosed();

    void onAdFailed();

    void onAdLoaded();
}
