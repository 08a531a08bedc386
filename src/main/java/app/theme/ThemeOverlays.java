/*
 * Wraps a view's Context in the theme overlay named by its materialThemeOverlay attribute. It then
 * reapplies the view's own android:theme or app theme attribute on top, so that explicit theme
 * keeps priority. The original Context is returned unchanged when no overlay is set, or when it is
 * already a ContextThemeWrapper for that same overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bralarex.bestquotesever.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // A result of 0 means the attribute is not set.
        int overlayResId = ta.getResourceId(0, 0);
        ta.recycle();
        // Prevents stacking a second wrapper: a context already wrapped with overlay X is returned
        // as is when the requested overlay is again X.
        boolean shouldWrap = !(context instanceof ContextThemeWrapper) || ((ContextThemeWrapper) context).getThemeResId() != overlayResId;
        if (overlayResId != 0 && shouldWrap) {
            ContextThemeWrapper wrapped = new ContextThemeWrapper(context, overlayResId);
            TypedArray ta2 = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeResId = ta2.getResourceId(0, 0);
            int appThemeFallbackResId = ta2.getResourceId(1, 0);
            ta2.recycle();
            // Falls back to the app-level theme attribute only when android:theme is absent.
            if (themeResId == 0) {
                themeResId = appThemeFallbackResId;
            }
            if (themeResId != 0) {
                // Passing true forces these values to replace any the overlay already set.
                wrapped.getTheme().applyStyle(themeResId, true);
            }
            return wrapped;
        }
        return context;
    }
}
