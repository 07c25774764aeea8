/*
 * Lets the user pick a frequency and a volume on two seek bars and saves them as the "freq" and
 * "vol" preferences that OnOffActivity reads. The seek bar listeners copy each change into the
 * freq and vol fields, and the OK button commits those fields and moves on to OnOffActivity. It
 * shares the GlobalSettings.ENABLE_EXTERNAL_SETTINGS handling with InfoActivity: a transparent
 * theme with no layout, followed by a reset and finish on the first pause.
 */
package com.calderen.ultrasound;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.revsdk.pub.ActivityRevSDK;
import com.revsdk.pub.RevSDK;
import com.revsdk.pub.settings.GlobalSettings;

public class Settings extends ActivityRevSDK {
    private TextView text_freq, text_vol;
    private ImageView bt_ok;

    SharedPreferences prefs;

    int frequency, volume;
    /**
     * These hold the current seek bar values, set from preferences at start and from the listeners
     * afterwards, and they are the values written when OK is clicked.
     */
    int vol, freq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.activity_settings);

            // banner Ads
            setBanner(R.id.hueco_banner);

            // define preference
            prefs= PreferenceManager.getDefaultSharedPreferences(this);


            // text freq & vol
            text_freq =findViewById(R.id.tv_freque);
            text_vol=findViewById(R.id.tv_volumen);

            Typeface tf = Typeface.createFromAsset(getAssets(), "ChangaOne-Regular.ttf");
            // Both labels scale with screen width. At 1080 px the frequency text is 1080/20 = 54
            // px and the volume text is 1080/18 = 60 px.
            text_freq.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDisplayMetrics().widthPixels/20);
            text_freq.setTypeface(tf);
            text_freq.setTextColor(Color.WHITE);

            text_vol.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDisplayMetrics().widthPixels/18);
            text_vol.setTypeface(tf);
            text_vol.setTextColor(Color.WHITE);

            SeekBar simpleSeekBarFreq = findViewById(R.id.seekBar_fr);
            simpleSeekBarFreq.setBackgroundColor(getResources().getColor(R.color.colorFondo));


            // The frequency bar runs from 0 to 15000, and its value is shown with a " KHz" suffix.
            simpleSeekBarFreq.setMax(15000);

            simpleSeekBarFreq.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
                int progressChangedValue_freq = 0;


                // This also runs when setProgress below changes the bar's value, so the label and
                // freq follow programmatic changes as well as touches.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                    progressChangedValue_freq = progress;
                    text_freq.setText(progressChangedValue_freq +" KHz");
                    freq=progressChangedValue_freq;
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            SeekBar simpleSeekBarVol = findViewById(R.id.seekBarVol);
            simpleSeekBarVol.setBackgroundColor(getResources().getColor(R.color.colorFondo));

            // The volume bar covers 0 to 12, and the same number is later used as the music stream
            // index in OnOffActivity.
            simpleSeekBarVol.setMax(12);

            simpleSeekBarVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
                int progressChangedValue_vol = 0;

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                    progressChangedValue_vol = progress;
                    text_vol.setText(String.valueOf(progressChangedValue_vol));
                    vol=progressChangedValue_vol;
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // valor por defecto
            freq= prefs.getInt("freq", 7500);
            vol= prefs.getInt("vol", 6);

            // The listeners are attached before this, so any change in progress goes through them.
            // The labels are then set directly so they also show when progress already matched,
            // such as a saved value of 0.
            simpleSeekBarFreq.setProgress(freq);
            simpleSeekBarVol.setProgress(vol);
            
            text_freq.setText(freq+" KHz");
            text_vol.setText(String.valueOf(vol));


            bt_ok=findViewById(R.id.iv_ok);

            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Guarda preferencias
                    prefs.edit().putInt("freq" ,freq).commit();
                    prefs.edit().putInt("vol" ,vol).commit();

                    // finish removes this screen, so going back from OnOffActivity relies on its
                    // onBackPressed returning here.
                    startActivity(new Intent(Settings.this, OnOffActivity.class));
                    overridePendingTransition(0, 0);
                    finish();

                }
            });


        } else {
            setTheme(R.style.AppTheme_Transparent);
        }
     } // Fin onCreate

    @Override
    public void onBackPressed() {
        // In normal mode Back returns to InfoActivity through RevSDK. In external mode the
        // activity just closes.
        if(!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) RevSDK.onBackActivity(this, InfoActivity.class, null);
        else finish();

    } // Fin onBackPressed

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the shared flag means the next creation of this activity or InfoActivity builds
        // the full layout.
        if(GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            GlobalSettings.ENABLE_EXTERNAL_SETTINGS = false;
            finish();
        }
    }
}
