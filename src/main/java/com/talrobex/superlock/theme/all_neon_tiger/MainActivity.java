/*
 * Serves as the entry screen for this theme. It launches the main app's transition activity when
 * the helper reports the main package installed and the intent resolves, tagging the launch with
 * this theme's key. Otherwise it shows a dialog offering a download. Every path ends by finishing
 * this activity: right after the hand-off, on the download button, or when the dialog is
 * dismissed.
 */
package com.talrobex.superlock.theme.all_neon_tiger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppLaunchHelper.isPackageInstalled(this, "com.talrobex.superlock")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.talrobex.superlock",
                    "com.talrobex.superlock.ui.activity.StartAppTransitionActivity"));
            intent.putExtra("key_from", "all_neon_tiger");
            intent.setPackage("com.talrobex.superlock.theme.all_neon_tiger");
            // Starts the target activity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = getPackageManager();
            // 使用resolveActivity判断主包关键Activity是否存在
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent);
                finish();
                // Returning here skips the download dialog once the hand-off has succeeded.
                return;
            }
        }
        showDownloadDialog();
    }

    private void showDownloadDialog() {
        // The app name fills both placeholders of the download message.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(String.format(getString(R.string.download_main_app_desc), "Lock Master", "Lock Master"))
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppLaunchHelper.downloadApp(MainActivity.this, "com.talrobex.superlock", "all_neon_tiger");
                        finish();
                    }
                }).create();
        if (dialog != null) {
            // Finishing on dismissal means closing the dialog any way at all also closes this
            // activity.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }

}
