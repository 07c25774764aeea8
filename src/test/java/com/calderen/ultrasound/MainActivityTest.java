/*
 * Checks under Robolectric that the package's launch intent names MainActivity, that setting it up
 * fills the banner slot, and that the next arrow moves on to InfoActivity while the main screen
 * closes itself.
 */
package com.calderen.ultrasound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensMainActivityWithBannerAndNextOpensInfo() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calderen.ultrasound");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs onCreate through resume, so the keys from Claves are already with the SDK
        // and the banner slot is filled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewGroup banner = main.findViewById(R.id.hueco_banner);
        // The slot's first child should be a text view holding the banner key, compared against a
        // fresh Claves.
        assertEquals(new Claves().bannerKey(), ((TextView) banner.getChildAt(0)).getText().toString());

        main.findViewById(R.id.iv_next).performClick();
        assertEquals(InfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // finish() is called inside the click handler, so the activity is already finishing once
        // performClick returns.
        assertTrue(main.isFinishing());
    }
}
