/*
 * Robolectric tests pin down how MainActivity routes a launch. If the main app and its entry
 * activity both resolve, it hands off and finishes. Otherwise it shows a download dialog: the
 * positive button opens the store link with this theme as referrer, and dismissing it finishes
 * without starting anything. The last test checks that only a package-targeted hide broadcast
 * disables MainActivity.
 */
package com.talrobex.superlock.theme.all_neon_tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String MAIN_APP = "com.talrobex.superlock";
    private static final ComponentName ENTRY =
            new ComponentName(MAIN_APP, MAIN_APP + ".ui.activity.StartAppTransitionActivity");
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Package manager state must be set before setupActivity, because the routing has already
     * happened when setupActivity returns.
     */
    private MainActivity launch(boolean installed, boolean entry) {
        PackageInfo info = new PackageInfo();
        info.packageName = MAIN_APP;
        if (installed) shadowOf(app.getPackageManager()).installPackage(info);
        // This makes ENTRY resolvable; with only the package installed, the activity still falls
        // back to the dialog.
        if (entry) shadowOf(app.getPackageManager()).addActivityIfNotPresent(ENTRY);
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void handsOffToMainAppEntryAndFinishes() {
        MainActivity activity = launch(true, true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ENTRY, started.getComponent());
        // The hand-off carries the theme name under key_from, the same value used as the store
        // referrer.
        assertEquals("all_neon_tiger", started.getStringExtra("key_from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offersDownloadWhenEntryActivityIsMissing() {
        // An installed package without the entry activity counts as unavailable.
        launch(true, false);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void downloadButtonOpensStorePageAndFinishes() {
        MainActivity activity = launch(false, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This theme needs Lock Master. Download Lock Master now?",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted click callback before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + MAIN_APP + "&referrer=all_neon_tiger",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dismissingDownloadOfferFinishesWithoutStarting() {
        MainActivity activity = launch(false, false);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity was started at all, yet the activity still finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hideBroadcastToThisPackageDisablesMainActivity() {
        ComponentName main = new ComponentName(app, MainActivity.class);
        PackageManager packageManager = app.getPackageManager();
        Intent hide = new Intent("com.talrobex.superlock.ACTION_DISABLE_THEME_LAUNCHER");
        app.sendBroadcast(hide);
        shadowOf(Looper.getMainLooper()).idle();
        // An implicit broadcast with no package set leaves MainActivity at its default enabled
        // state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, packageManager.getComponentEnabledSetting(main));
        // setPackage changes the same intent and returns it, so this send is limited to this app,
        // and only then is the component disabled.
        app.sendBroadcast(hide.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(main));
    }
}
