/*
 * Ad mediation configuration whose constructor passes its first ten arguments unchanged to
 * MediationAdConfiguration and keeps no state of its own.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import o3.dn;

/**
 * Marks every parameter in this class as non-null by default for static analysis tools; nothing is
 * checked at run time.
 */
@ParametersAreNonnullByDefault
public class e_2 extends MediationAdConfiguration {
    public e_2(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras, boolean isTestRequest, Location location, int taggedForChildDirectedTreatment, int taggedForUnderAgeTreatment, String maxAdContentRating, String watermark, dn options) {
        super(context, bidResponse, serverParameters, mediationExtras, isTestRequest, location, taggedForChildDirectedTreatment, taggedForUnderAgeTreatment, maxAdContentRating, watermark);
    }
}
