// Stand-in for the RevSDK ad SDK, which no registry serves: it keeps the keys that the app hands
// to it and moves between screens, showing no ads.
package com.revsdk.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.revsdk.pub.settings.models.IAdMob;
import com.revsdk.pub.settings.models.IStartApp;

public class RevSDK {
    static IStartApp startApp;
    static IAdMob adMob;

    public static void initialize(IStartApp startAppKeys, IAdMob adMobKeys) {
        startApp = startAppKeys;
        adMob = adMobKeys;
    }

    /** Opens the given screen with the extras, if any, and finishes the current one. */
    public static void onBackActivity(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) intent.putExtras(extras);
        activity.startActivity(intent);
        activity.finish();
    }
}
