// Stand-in for the RevSDK ad SDK, which no registry serves: the SDK sets the flag when it opens a
// screen from outside the app.
package com.revsdk.pub.settings;

public class GlobalSettings {
    public static boolean ENABLE_EXTERNAL_SETTINGS = false;
}
