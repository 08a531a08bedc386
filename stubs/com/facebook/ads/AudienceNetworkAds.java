// Stand-in for Facebook Audience Network, which no registry serves: there is no ad server here.
package com.facebook.ads;

import android.content.Context;

/** Stand-in: the SDK start. There is nothing to set up without an ad server. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * The body is empty in this stub, unlike Audience Network, where this call initializes the
     * SDK.
     */
    public static void initialize(Context context) {
    }
}
