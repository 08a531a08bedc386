/*
 * Calls public entry points directly on a Robolectric host. It checks Utf8Encoder against
 * PayloadSerializer, ThemeOverlays.wrapWithOverlay with and without a theme on top, and that e_2
 * returns each constructor argument from its getter.
 */
package com.bralarex.bestquotesever;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.ads.mediation.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.encoding.PayloadSerializer;
import app.encoding.Utf8Encoder;
import app.model.Payload;
import app.theme.ThemeOverlays;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void encodesAPayloadAsTheUtf8OfItsTextAndNothingElse() {
        Payload payload = new Payload();
        // The dash, the accented letter and the two CJK characters take several bytes each in
        // UTF-8, so a wrong charset would change the bytes.
        payload.values.put("quote", "Carpe diem — ça va, 加油");
        payload.values.put("likes", 3);
        byte[] bytes = (byte[]) Utf8Encoder.instance.encode(payload);
        // The keys come out in the order they were put: quote, then likes.
        assertEquals("{\"quote\":\"Carpe diem — ça va, 加油\",\"likes\":3}", new String(bytes, StandardCharsets.UTF_8));
        // The encoder's bytes must equal the serializer's text in UTF-8, byte for byte.
        assertArrayEquals(PayloadSerializer.instance.serialize(payload).getBytes(StandardCharsets.UTF_8), bytes);
        try {
            // A plain String is not a Payload, so encode must throw ClassCastException. The
            // AssertionError is reached only if it does not.
            Utf8Encoder.instance.encode("quote");
            throw new AssertionError("a String was encoded");
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void wrapsInTheOverlayWithTheViewsThemeOnTopOrLeavesTheContext() {
        int dark = R.style.ThemeOverlay_MaterialComponents_Dark;
        Context wrapped = ThemeOverlays.wrapWithOverlay(context, overlay("@style/ThemeOverlay.MaterialComponents.Dark", null), 0, 0);
        // The wrapper's theme is the overlay's style itself.
        assertEquals(dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // surfaceOf resolves without following references, so it yields the color resource id and
        // not the color value.
        assertEquals(R.color.design_dark_default_color_surface, surfaceOf(wrapped));

        // With android:theme also set, the Light theme is applied over the Dark overlay, and its
        // surface wins.
        Context themed = ThemeOverlays.wrapWithOverlay(context,
                overlay("@style/ThemeOverlay.MaterialComponents.Dark", "@style/ThemeOverlay.MaterialComponents.Light"), 0, 0);
        assertEquals(R.color.design_default_color_surface, surfaceOf(themed));

        // Without materialThemeOverlay the same context comes back, unwrapped.
        assertSame(context, ThemeOverlays.wrapWithOverlay(context, Robolectric.buildAttributeSet().build(), 0, 0));
        // A context that already carries the overlay is returned as it is, not wrapped a second
        // time.
        assertSame(wrapped, ThemeOverlays.wrapWithOverlay(wrapped, overlay("@style/ThemeOverlay.MaterialComponents.Dark", null), 0, 0));
    }

    @Test
    public void aMediationConfigurationKeepsItsTenValues() {
        Bundle server = new Bundle();
        Bundle extras = new Bundle();
        Location location = new Location("gps");
        // Only ten of the eleven arguments are checked; the last, null, has no getter read here.
        e_2 configuration = new e_2(context, "bid", server, extras, true, location, 1, 0, "G", "mark", null);
        assertSame(context, configuration.getContext());
        assertEquals("bid", configuration.getBidResponse());
        assertSame(server, configuration.getServerParameters());
        assertSame(extras, configuration.getMediationExtras());
        assertTrue(configuration.isTestRequest());
        assertSame(location, configuration.getLocation());
        assertEquals(1, configuration.taggedForChildDirectedTreatment());
        assertEquals(0, configuration.taggedForUnderAgeTreatment());
        assertEquals("G", configuration.getMaxAdContentRating());
        assertEquals("mark", configuration.getWatermark());
    }

    private static AttributeSet overlay(String overlay, String theme) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, overlay);
        if (theme != null) {
            // The android:theme attribute is added only when one is given.
            builder.addAttribute(android.R.attr.theme, theme);
        }
        return builder.build();
    }

    private static int surfaceOf(Context context) {
        TypedValue value = new TypedValue();
        // Passing false for resolveRefs keeps value.data as the referenced resource id.
        context.getTheme().resolveAttribute(R.attr.colorSurface, value, false);
        return value.data;
    }
}
