/*
 * Static helpers that ask the activity's PackageManager whether another package is installed and
 * start that package through its launch intent; both methods keep no state and can be called in
 * any order.
 */
package com.cyrirex.unityandroidnativelib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class UnityAndroidNativeLib {
    public static boolean IsPackageInstalled(String bundle, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try
        {
            // Flags 0 requests no extra details, since only whether the lookup throws matters.
            pm.getPackageInfo(bundle, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
    public static boolean LaunchPackage(String bundle, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(bundle);
        // A null intent, meaning the package is absent or has no launcher activity, returns false
        // without starting anything.
        if (intent != null)
        {
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
