/*
 * Handles the copy and download buttons of one quote card, and the constructor used decides which.
 * The String constructor sets action 1 and copies that text to the clipboard. The view-holder
 * constructor sets action 0 and saves the card as a PNG image. Both paths call back into
 * QuotesAdapter, which owns the Context, the interstitial ad call and saveViewAsImage. On API 23
 * and later, a download without storage permission is handed to TedPermissionActivity, and
 * PermissionCallback finishes the save once the user grants it.
 */
package app.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.util.ObjectUtils;
import com.bralarex.bestquotesever.R;

import app.quotes.QuotesAdapter.QuotesViewHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 1 means copy, and any other value falls through to the
     * download branch.
     */
    public final int action;

    /**
     * Holds the clipboard text for action 1 or the QuotesViewHolder for action 0; onClick casts it
     * back according to action, so the two must stay paired.
     */
    public final Object payload;

    public final QuotesAdapter adapter;

    /**
     * Adapter position at bind time, used only to decide whether an ad is shown.
     */
    public final int position;

    public ActionClickListener(QuotesAdapter adapter, String text, int position) {
        this.action = 1;
        this.adapter = adapter;
        this.payload = text;
        this.position = position;
    }

    public ActionClickListener(QuotesAdapter adapter, QuotesViewHolder quotesViewHolder, int position) {
        this.action = 0;
        this.adapter = adapter;
        this.payload = quotesViewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                QuotesAdapter quotesAdapter = this.adapter;
                String text = (String) this.payload;
                int copyPosition = this.position;
                ((ClipboardManager)quotesAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("simple text", text));
                Toast.makeText(quotesAdapter.context, "Copied!", Toast.LENGTH_SHORT).show();
                // Integer division makes this true only for positions 0 and 1 (1 / 2 == 0, but 2 /
                // 2 == 1), so only the first two quotes trigger the ad.
                if (copyPosition / 2 == 0) {
                    quotesAdapter.showInterstitialAd();
                    return;
                }
                return;
            default:
                QuotesAdapter downloadAdapter = this.adapter;
                QuotesViewHolder quotesViewHolder = (QuotesViewHolder) this.payload;
                int downloadPosition = this.position;
                // Built before the permission check so the same callback object can be handed to
                // the permission screen.
                PermissionCallback permissionCallback = new PermissionCallback(downloadAdapter, quotesViewHolder);
                if (Build.VERSION.SDK_INT >= 23) {
                    // When the write permission is missing, the save is not done here; it resumes
                    // in PermissionCallback.onPermissionGranted once the user grants access.
                    if (downloadAdapter.context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        Context context = downloadAdapter.context;
                        Intent intent = new Intent(context, TedPermissionActivity.class);
                        //拒绝对话框的关闭按钮文字
                        String closeText = context.getString(R.string.tedpermission_close);
                        //授权确认按钮
                        String confirmText = context.getString(R.string.tedpermission_confirm);
                        //权限
                        String[] permissions  = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};
                        //权限列表不能为空
                        if (ObjectUtils.isEmpty(permissions)) {
                            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
                        } else if (Build.VERSION.SDK_INT < 23) {

                            permissionCallback.onPermissionGranted();
                        } else {
                            // These extra keys are read by TedPermissionActivity. The null titles
                            // and messages leave its dialogs without custom text, while the close
                            // and confirm labels come from string resources.
                            intent.putExtra("permissions", permissions);
                            intent.putExtra("rationale_title", (CharSequence) null);
                            intent.putExtra("rationale_message", (CharSequence) null);
                            intent.putExtra("deny_title", (CharSequence) null);
                            intent.putExtra("deny_message", (CharSequence) null);
                            intent.putExtra("package_name", context.getPackageName());
                            intent.putExtra("setting_button", true);
                            intent.putExtra("denied_dialog_close_text", (CharSequence) closeText);
                            intent.putExtra("rationale_confirm_text", (CharSequence) confirmText);
                            intent.putExtra("setting_button_text", (CharSequence) null);
                            intent.putExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            // NEW_TASK lets startActivity work from a Context that is not an
                            // Activity, and NO_USER_ACTION suppresses the caller's onUserLeaveHint
                            // callback.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            TedPermissionActivity.startActivity(context, intent, permissionCallback);
                            //标记已不是第一次请求
                            for (String permission : permissions) {
                                // Runs right after the permission screen is started, not after the
                                // user answers, so these flags are set to false even if the
                                // request is later denied.
                                context.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
                            }
                        }
                        return;
                    }
                    //已有权限
                    quotesViewHolder.copyrightView.setVisibility(View.VISIBLE);
                    if (downloadPosition / 2 == 0) {
                        downloadAdapter.showInterstitialAd();
                    }
                    //自定义的方法，保存布局为图片
                    downloadAdapter.saveViewAsImage(quotesViewHolder);
                    return;
                }
                // Below API 23, permissions are granted at install time, so the save proceeds
                // directly with the same first-two-positions ad rule as above.
                quotesViewHolder.copyrightView.setVisibility(View.VISIBLE);
                if (downloadPosition / 2 == 0) {
                    downloadAdapter.showInterstitialAd();
                }
                downloadAdapter.saveViewAsImage(quotesViewHolder);
                return;
        }
    }
}
