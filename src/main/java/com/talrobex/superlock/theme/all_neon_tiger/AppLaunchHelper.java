/*
 * Checks whether a package is installed, and opens that package's store listing with a referrer
 * appended; both static methods rely only on the caller's Context.
 */
package com.talrobex.superlock.theme.all_neon_tiger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Finds the main app and opens its store page.
 */
public class AppLaunchHelper {
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package shows up only as NameNotFoundException, so that exception is the
            // "not installed" result.
            return false;
        }
    }

    public static void downloadApp(Context context, String packageName, String from) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName + "&referrer=" + from));
        // Starting an activity from a non-Activity Context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
