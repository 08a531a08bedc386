/*
 * Logs each stage of a banner ad's life, under the tag "TAG": a failed load, a load, a click and
 * an impression. It never touches the screen or the ad. The context given at construction is read
 * only to name the screen's class in the load message.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Listens to a screen's banner ad. A banner that fails to load leaves its container empty; nothing
 * retries.
 */
public final class BannerAdListener implements AdListener {
    public final Context context;

    public BannerAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The AdError is not read, so this message never carries the reason for the failure.
        Log.d("TAG", "Banner ad failed to load");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "Banner ad loaded in " + context.getClass().getSimpleName());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Banner ad clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Banner ad impression logged");
    }
}
