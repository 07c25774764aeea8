/*
 * Shows the information screen, which leads forward to Settings and back to MainActivity. When
 * GlobalSettings.ENABLE_EXTERNAL_SETTINGS is set, it builds no layout and applies a transparent
 * theme. The first onPause then clears that shared static flag and closes the activity, so later
 * launches take the normal full-screen path.
 */
package com.calderen.ultrasound;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.revsdk.pub.ActivityRevSDK;
import com.revsdk.pub.RevSDK;
import com.revsdk.pub.settings.GlobalSettings;

public class InfoActivity extends ActivityRevSDK {
private ImageView bt_next;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is read once here, and it also chooses the branches in onBackPressed and
        // onPause, so all three decisions must stay in step.
        if(!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.activity_info);

            // banner Ads
            setBanner(R.id.hueco_banner);

            bt_next=findViewById(R.id.iv_next);
            bt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClick();

                }
            });

        } else {
            // This branch sets no content view, so bt_next stays null and no click handler exists.
            setTheme(R.style.AppTheme_Transparent);

        }

    } // Fin onCreate

    /**
     * The zero animations in overridePendingTransition swap screens instantly, and finish keeps
     * this screen off the back stack. The way back to it is the navigation in
     * Settings.onBackPressed.
     */
    public void    setClick (){
        startActivity(new Intent(InfoActivity.this, Settings.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }  // Fin onRequestPermissionsResult

    @Override
    public void onBackPressed() {
        // In normal mode RevSDK handles going back to MainActivity. In external mode the activity
        // just closes.
        if(!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) RevSDK.onBackActivity(this, MainActivity.class, null);
        else finish();

    } // Fin onBackPressed

    @Override
    protected void onPause() {
        super.onPause();
        // The shared static flag is reset here, so the next InfoActivity or Settings created will
        // lay out its full screen.
        if(GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            GlobalSettings.ENABLE_EXTERNAL_SETTINGS = false;
            finish();
        }
    }
}
