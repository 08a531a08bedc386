// Stand-in for Facebook Audience Network, which no registry serves: there is no ad server here.
package com.facebook.ads;

/** Stand-in: why a load failed. The stand-in's loads do not fail. */
public final class AdError {
}
