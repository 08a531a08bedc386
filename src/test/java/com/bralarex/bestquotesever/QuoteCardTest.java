/*
 * Opens the Love category and exercises the third quote card (position 2): a tap shows a
 * background, copy and share carry the same text, and download asks for storage. One test grants
 * the storage request and checks that a PNG is saved to Pictures/Quotes. Another refuses it and
 * checks that nothing is saved. TedPermission runs the request as its own activity, which these
 * tests build from the recorded intent.
 */
package com.bralarex.bestquotesever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuoteCardTest {
    private ConfidenceQuotes quotes;
    private View card;
    private String expectedText;

    @Before
    public void openALoveCard() {
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the library's provider when the process starts; it gives TedPermission its context.
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.bralarex.bestquotesever.tedpermissionprovider");
        quotes = Screens.openCategory(new Intent(context, ConfidenceQuotes.class).putExtra("key_value", "Love"));
        // Position 2 is the third card.
        card = Screens.row((RecyclerView) quotes.findViewById(R.id.quotes_recyclerView), 2);
        // The expected text is the quote, four newlines, the promotion string, a space and the
        // store link.
        expectedText = quotes.getResources().getStringArray(R.array.love)[2] + "\n\n\n\n"
                + quotes.getString(R.string.appsAdsForCopy) + " https://play.google.com/store/apps/details?id=com.bralarex.bestquotesever";
    }

    @Test
    public void aTapShowsOneOfTheBackgrounds() {
        card.performClick();
        ImageView background = card.findViewById(R.id.backgroundImageID);
        assertEquals(View.VISIBLE, background.getVisibility());
        String name = quotes.getResources().getResourceEntryName(shadowOf(background.getDrawable()).getCreatedFromResId());
        // The pattern accepts new_background1 through new_background16. new_background10 matches
        // through 1[0-6], while new_background0 and new_background17 fail.
        assertTrue(name, name.matches("new_background([1-9]|1[0-6])"));
    }

    @Test
    public void copyAndShareCarryTheQuoteThePromotionAndTheStoreLink() {
        card.findViewById(R.id.copyBtnID).performClick();
        ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expectedText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast confirms the copy.
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.shareBtnID).performClick();
        // Share opens a chooser, and the SEND intent it offers travels in EXTRA_INTENT.
        Intent chooser = shadowOf(quotes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(expectedText, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadAsksForStorageAndSavesTheCardOnceGranted() {
        Intent request = askForStorage();
        Application application = RuntimeEnvironment.getApplication();
        // The permissions are granted before the permission activity runs, so it finds them held
        // and reports success without a prompt.
        shadowOf(application).grantPermissions(request.getStringArrayExtra("permissions"));
        // Building it from the recorded request hands it the permissions list.
        Robolectric.buildActivity(TedPermissionActivity.class, request).setup();
        ShadowLooper.idleMainLooper();

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(quotes.getContentResolver()).getInsertStatements();
        // The last insert is the one this save made.
        ContentValues saved = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertEquals("image/png", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/Quotes", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The toast must name the content URI that the insert returned.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Saved to content://"));
    }

    @Test
    public void aRefusedPermissionSavesNothing() {
        Intent request = askForStorage();
        TedPermissionActivity asking = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        String[] permissions = request.getStringArrayExtra("permissions");
        // Both results are denials. The array's length of two must match the number of permissions
        // requested.
        asking.onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST, permissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        assertEquals("Permission required to download", ShadowToast.getTextOfLatestToast());
        // With no grant, the content resolver must record no insert at all.
        assertTrue(shadowOf(quotes.getContentResolver()).getInsertStatements().isEmpty());
    }

    private Intent askForStorage() {
        card.findViewById(R.id.downloadButtonID).performClick();
        Intent request = shadowOf(quotes).getNextStartedActivity();
        // The download button must start TedPermissionActivity, not save straight away.
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        assertTrue(List.of(request.getStringArrayExtra("permissions")).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        return request;
    }
}
