// Stand-in for a type inside Google Mobile Ads that no public API names: the options that
// com.google.android.gms.ads.mediation.e_2 takes and does not keep.
package o3;

/** Stand-in: options of a mediation configuration. */
public final class dn {
}
