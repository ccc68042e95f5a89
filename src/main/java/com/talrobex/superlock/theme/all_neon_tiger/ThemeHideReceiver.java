/*
 * Disables MainActivity when it receives the disable action, using DONT_KILL_APP so the process
 * keeps running. It acts only if the action matches and the intent's package starts with the main
 * app's prefix. Any error from the package manager is swallowed.
 */
package com.talrobex.superlock.theme.all_neon_tiger;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ThemeHideReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This is null unless the sender set a package, so intents without a package are ignored.
        String selfPackage = intent.getPackage();
        if (selfPackage != null && selfPackage.startsWith("com.talrobex.superlock")
                && "com.talrobex.superlock.ACTION_DISABLE_THEME_LAUNCHER".equals(action)) {
            try {
                context.getPackageManager()
                        .setComponentEnabledSetting(
                                new ComponentName(context, MainActivity.class),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Throwable ignore) {
                // ignore
            }
        }
    }
}
