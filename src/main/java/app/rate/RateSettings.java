/*
 * Holds one rating flag, enabled, set to true on construction.
 */
package app.rate;

public final class RateSettings {
    public boolean enabled;

    public RateSettings() {
        this.enabled = true;
    }
}
