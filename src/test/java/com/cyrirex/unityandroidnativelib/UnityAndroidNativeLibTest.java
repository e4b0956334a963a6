/*
 * Checks the plug-in's two package calls against a Robolectric package manager that setUp prepares
 * before each test. It holds one app with a launcher activity and one app without any activity.
 * IsPackageInstalled must report both apps as present and an unknown name as absent. LaunchPackage
 * must start the launcher component for the first app only and start nothing otherwise, which the
 * tests read from the shadow of the same Activity.
 */
package com.cyrirex.unityandroidnativelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class UnityAndroidNativeLibTest {
    /**
     * setUp installs this component's package and gives it the MAIN/LAUNCHER filter that
     * LaunchPackage is expected to resolve.
     */
    private static final ComponentName LAUNCHER = new ComponentName("com.example.other", "com.example.other.Main");

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = LAUNCHER.getPackageName();
        pm.installPackage(info);
        // The component is registered before the filter is added, so the filter has an activity to
        // attach to.
        pm.addActivityIfNotPresent(LAUNCHER);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(LAUNCHER, filter);
        // Installed with no activities, so it counts as installed yet gives LaunchPackage nothing
        // to start.
        PackageInfo service = new PackageInfo();
        service.packageName = "com.example.service";
        pm.installPackage(service);
    }

    @Test
    public void isPackageInstalled() {
        assertTrue(UnityAndroidNativeLib.IsPackageInstalled("com.example.other", activity));
        assertTrue(UnityAndroidNativeLib.IsPackageInstalled("com.example.service", activity));
        assertFalse(UnityAndroidNativeLib.IsPackageInstalled("com.example.absent", activity));
    }

    @Test
    public void launchPackageStartsTheLauncherActivity() {
        assertTrue(UnityAndroidNativeLib.LaunchPackage("com.example.other", activity));
        // getNextStartedActivity takes the first Intent this Activity started, and its component
        // must equal LAUNCHER.
        assertEquals(LAUNCHER, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void launchPackageStartsNothingWithoutALauncherActivity() {
        assertFalse(UnityAndroidNativeLib.LaunchPackage("com.example.absent", activity));
        assertFalse(UnityAndroidNativeLib.LaunchPackage("com.example.service", activity));
        // A null here covers both false calls above: neither one started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
