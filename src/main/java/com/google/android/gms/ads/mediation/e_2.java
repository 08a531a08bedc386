package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import o3.dn;

@ParametersAreNonnullByDefault
public class e_2 extends MediationAdConfiguration {
    /**
     * Forwards the first ten arguments unchanged to the superclass; the trailing options argument
     * is neither stored nor passed on.
     */
    public e_2(Context context, String text, Bundle bundle, Bundle extraBundle, boolean flag, Location location, int firstNumber, int secondNumber, String firstText, String secondText, dn options) {
        super(context, text, bundle, extraBundle, flag, location, firstNumber, secondNumber, firstText, secondText);
    }
}
