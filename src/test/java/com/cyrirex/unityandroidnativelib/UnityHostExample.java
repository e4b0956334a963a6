package com.cyrirex.unityandroidnativelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Stands in for Unity, the host that loads this plug-in: it creates an Activity in place of the
 * game's, puts on the device the apps named by -Dlauncher (with a launcher activity) and
 * -Dnolauncher (without one), then for each bundle in -Dbundles calls the plug-in as a game
 * script would. Not a test; run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        for (String bundle : list("launcher")) {
            install(pm, bundle);
            ComponentName main = new ComponentName(bundle, bundle + ".MainActivity");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
        for (String bundle : list("nolauncher")) {
            install(pm, bundle);
        }
        for (String bundle : list("bundles")) {
            boolean installed = UnityAndroidNativeLib.IsPackageInstalled(bundle, activity);
            boolean launched = UnityAndroidNativeLib.LaunchPackage(bundle, activity);
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println(bundle + ": IsPackageInstalled " + installed + ", LaunchPackage " + launched
                    + ", started " + (started == null ? "none" : started.getComponent().flattenToShortString()));
        }
    }

    private static void install(ShadowPackageManager pm, String bundle) {
        PackageInfo info = new PackageInfo();
        info.packageName = bundle;
        pm.installPackage(info);
    }

    private static String[] list(String property) {
        String value = System.getProperty(property, "");
        return value.isEmpty() ? new String[0] : value.split(",");
    }
}
