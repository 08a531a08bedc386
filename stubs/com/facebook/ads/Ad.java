// Stand-in for Facebook Audience Network, which no registry serves: there is no ad server here.
package com.facebook.ads;

/** Stand-in: an ad that listeners are told about. */
public interface Ad {
}
