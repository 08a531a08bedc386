// Stand-in for Facebook Audience Network, which no registry serves: there is no ad server here.
package com.facebook.ads;

/** Stand-in: what an ad reports to its listener. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
