// Stand-in for the RevSDK ad SDK, which no registry serves: the base of every screen, whose banner
// is a plain placeholder.
package com.revsdk.pub;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ActivityRevSDK extends Activity {
    /** Shows the banner key that the app handed to the SDK in the ViewGroup with this id. */
    public void setBanner(int id) {
        if (RevSDK.adMob == null) return;
        TextView banner = new TextView(this);
        banner.setText(RevSDK.adMob.bannerKey());
        ((ViewGroup) findViewById(id)).addView(banner);
    }
}
