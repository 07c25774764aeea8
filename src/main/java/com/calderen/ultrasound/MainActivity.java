package com.calderen.ultrasound;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.revsdk.pub.ActivityRevSDK;
import com.revsdk.pub.RevSDK;

/**
 * The app's start: hands the ad keys in Claves to RevSDK and opens InfoActivity.
 */
public class MainActivity extends ActivityRevSDK {
    private ImageView bt_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // The keys go to the SDK before the banner that reads them is set.
        Claves claves = new Claves();
        RevSDK.initialize(claves, claves);

        // banner Ads
        setBanner(R.id.hueco_banner);

        bt_next=findViewById(R.id.iv_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, InfoActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });
    } // Fin onCreate
}
