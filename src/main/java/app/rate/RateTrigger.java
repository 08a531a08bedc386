package app.rate;

/**
 * What the rate dialog's buttons may be told about beside their own work. The listeners take one
 * but do not keep it; MainActivity passes null.
 */
public interface RateTrigger {
}
