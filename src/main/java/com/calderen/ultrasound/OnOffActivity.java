/*
 * Runs the on/off screen, which plays a looping raw sound at the volume saved in Settings.
 * OnclickActivate and OnclickDeactivate switch between the two layer states and start or release
 * the single MediaPlayer. The sound_on flag ties playback to back navigation: while it is true,
 * Back opens a confirmation popup instead of leaving, and its yes button clears the flag before
 * going back to Settings.
 */
package com.calderen.ultrasound;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revsdk.pub.ActivityRevSDK;
import com.revsdk.pub.RevSDK;

public class OnOffActivity extends ActivityRevSDK {
    private LinearLayout capa_activate, capa_deactivate, capa_on, capa_emergente;
    private ImageView bt_act, bt_deact, iv_state;
    private TextView text_freq;
    private FrameLayout yes,no;
    /**
     * There is at most one live player; stopPlaying releases it and sets the field to null before
     * any replacement is made.
     */
    private MediaPlayer player;
    SharedPreferences prefs;
    /**
     * True only between an activate click and a deactivate or popup-yes click, and read by
     * onBackPressed.
     */
    private boolean sound_on;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_on_off);
        // banner Ads
        setBanner(R.id.hueco_banner);

        sound_on = false;

        // define preference
        prefs= PreferenceManager.getDefaultSharedPreferences(this);

        // linear layout
        capa_activate = findViewById(R.id.capa_activate);
        capa_deactivate = findViewById(R.id.capa_deactivate);
        capa_on =findViewById(R.id.capa_on);

        // image view
        bt_act=findViewById(R.id.iv_activ);
        bt_deact=findViewById(R.id.iv_deact);

        // popup layer and its yes/no buttons
        capa_emergente=findViewById(R.id.capa_emergente);
        capa_emergente.setVisibility(View.GONE);
        yes=findViewById(R.id.fr_yes);
        no=findViewById(R.id.fr_no);

        iv_state=findViewById(R.id.iv_state);

        text_freq =findViewById(R.id.edit_freq);

        // text Style
        Typeface tf = Typeface.createFromAsset(getAssets(), "ChangaOne-Regular.ttf");
        // The label size follows screen width, so a screen 1080 px wide gives 1080/20 = 54 px
        // text.
        text_freq.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDisplayMetrics().widthPixels/20);
        text_freq.setTypeface(tf);
        text_freq.setTextColor(Color.WHITE);


        // The screen starts in the off state, which shows the activate layer and "0 Hrz".
        OnclickDeactivate();

        bt_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnclickActivate();
            }
        });

        bt_deact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnclickDeactivate();
            }
        });

        // freno de emergencia
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared first, so onBackPressed takes its navigation branch instead
                // of showing the popup again.
                sound_on = false;
                onBackPressed();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capa_emergente.setVisibility(View.GONE);
            }
        });


    }// Fin onCreate

    private void  OnclickActivate(){
        sound_on = true;
        start_sonido();
        iv_state.setImageResource(R.mipmap.on);
        // The label shows the saved "freq" preference, or 15 when nothing is saved, but playback
        // always uses the same raw resource whatever this value is.
        text_freq.setText(prefs.getInt("freq",15)+" Hrz");
        capa_deactivate.setVisibility(View.VISIBLE);
        capa_activate.setVisibility(View.GONE);
    }

    private void OnclickDeactivate (){
        sound_on = false;
        stopPlaying();
        iv_state.setImageResource(R.mipmap.off);
        text_freq.setText("0 Hrz");
        capa_deactivate.setVisibility(View.GONE);
        capa_activate.setVisibility(View.VISIBLE);
    }

    private void start_sonido() {
        // Releasing any earlier player first means repeated activate clicks do not leave several
        // players running.
        stopPlaying();
        try {

            player = MediaPlayer.create(this, R.raw.fliesound);
            // The stream volume is set before start so the sound begins at the saved level.
            asigna_volumen();
            player.setLooping(true); // Set looping
            // Any exception from creating or starting the player is swallowed, so the screen still
            // shows "on" even if nothing plays.
            player.start();
        } catch (Exception e) {}
    }



    private void asigna_volumen(){
        try {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // The stored value comes from the Settings seek bar (0 to 12), or 6 when none is
            // saved, and is passed unscaled as the music stream index.
            int vol=prefs.getInt("vol",6);

            // Flags of 0 change the volume without showing the system volume UI.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        }catch (Exception e) {}
    }

    private  void  stopPlaying(){
        if (player != null) {
            player.release();
            player = null;
        }

    }

    @Override
    public void onBackPressed() {
        // While sound is on, Back only reveals the popup, whose no button hides it again.
        if(sound_on) capa_emergente.setVisibility(View.VISIBLE);
        else RevSDK.onBackActivity(this, Settings.class,null );
    } // Fin onBackPressed

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The player is released only if it is still playing here, and the isPlaying check guards
        // against a null player.
        if(player != null && player.isPlaying()){
            player.stop();
            player.release();
            player = null;
        }
    }
}
