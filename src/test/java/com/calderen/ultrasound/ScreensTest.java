/*
 * Drives the info, settings and on/off screens under Robolectric, checking which screen each one
 * opens, what it saves in the default shared preferences and how it plays sound. setUp gives every
 * media source empty media info and records each MediaPlayer the app creates, keeping the newest
 * in player so a test can inspect it after a click. Small helpers read the next started activity,
 * a view's text or visibility, and the four state markers of the on/off screen. The last test sets
 * the static GlobalSettings flag itself and expects pausing a screen to clear it.
 */
package com.calderen.ultrasound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.revsdk.pub.settings.GlobalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private SharedPreferences prefs;
    private MediaPlayer player;
    /**
     * Every player made during a test, in creation order, so a test can check that only the
     * current one is left unreleased.
     */
    private final List<MediaPlayer> created = new ArrayList<>();

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The host's part: it knows the media, and the test sees each player the app creates.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The assignment inside add updates player before the instance is recorded, so player
        // always names the most recently created one.
        ShadowMediaPlayer.setCreateListener((made, shadow) -> created.add(player = made));
    }

    /**
     * Takes the next started intent off the shadow's queue, so a second call on the same activity
     * sees the following start or none.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * With on, the icon must come from the on mipmap, the activate layer must be gone and the
     * deactivate layer visible; with off, the reverse. The label must match the given text
     * exactly.
     */
    private static void assertState(Activity onOff, boolean on, String label) {
        ImageView state = onOff.findViewById(R.id.iv_state);
        assertEquals(on ? R.mipmap.on : R.mipmap.off, shadowOf(state.getDrawable()).getCreatedFromResId());
        assertEquals(label, text(onOff, R.id.edit_freq));
        assertEquals(on ? View.GONE : View.VISIBLE, visibility(onOff, R.id.capa_activate));
        assertEquals(on ? View.VISIBLE : View.GONE, visibility(onOff, R.id.capa_deactivate));
    }

    @Test
    public void infoNextOpensSettingsAndBackReturnsToMain() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        info.findViewById(R.id.iv_next).performClick();
        assertEquals(Settings.class.getName(), started(info));
        // 0 means no enter animation was set for the transition.
        assertEquals(0, shadowOf(info).getPendingTransitionEnterAnimationResourceId());
        assertTrue(info.isFinishing());

        // A fresh instance is built because the first is already finishing and its started intent
        // has been consumed.
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        info.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(info));
        assertTrue(info.isFinishing());
    }

    @Test
    public void settingsShowsSavedValuesAndOkSavesThem() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        SeekBar freq = settings.findViewById(R.id.seekBar_fr);
        SeekBar vol = settings.findViewById(R.id.seekBarVol);
        // With nothing saved, the bars span 0 to 15000 and 0 to 12 and start at 7500 and 6.
        assertEquals(15000, freq.getMax());
        assertEquals(12, vol.getMax());
        assertEquals(7500, freq.getProgress());
        assertEquals(6, vol.getProgress());
        for (SeekBar bar : Arrays.asList(freq, vol)) {
            assertEquals(settings.getColor(R.color.colorFondo), ((ColorDrawable) bar.getBackground()).getColor());
        }
        assertEquals("7500 KHz", text(settings, R.id.tv_freque));
        assertEquals("6", text(settings, R.id.tv_volumen));

        // The labels follow the bars as they move: progress 12000 should read "12000 KHz".
        freq.setProgress(12000);
        vol.setProgress(9);
        assertEquals("12000 KHz", text(settings, R.id.tv_freque));
        assertEquals("9", text(settings, R.id.tv_volumen));
        settings.findViewById(R.id.iv_ok).performClick();
        // A default of -1 makes the check fail if the key was never written.
        assertEquals(12000, prefs.getInt("freq", -1));
        assertEquals(9, prefs.getInt("vol", -1));
        assertEquals(OnOffActivity.class.getName(), started(settings));
        assertTrue(settings.isFinishing());

        // A saved 0 must appear as "0 KHz" rather than fall back to 7500, while the volume of 9
        // saved above still loads.
        prefs.edit().putInt("freq", 0).commit();
        settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("0 KHz", text(settings, R.id.tv_freque));
        assertEquals(9, ((SeekBar) settings.findViewById(R.id.seekBarVol)).getProgress());
        settings.onBackPressed();
        assertEquals(InfoActivity.class.getName(), started(settings));
    }

    @Test
    public void onLoopsSoundAtSavedVolumeAndOffStopsIt() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        OnOffActivity onOff = Robolectric.buildActivity(OnOffActivity.class).setup().get();
        // With nothing saved and the sound off, the label reads "0 Hrz".
        assertState(onOff, false, "0 Hrz");

        onOff.findViewById(R.id.iv_activ).performClick();
        assertEquals(R.raw.fliesound, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying() && player.isLooping());
        // The music stream volume is expected to take the default volume of 6.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertState(onOff, true, "15 Hrz");
        // Any player made before the current one must already be released, so repeated activations
        // leave one live player.
        for (MediaPlayer made : created) {
            assertTrue(made == player || shadowOf(made).getState() == ShadowMediaPlayer.State.END);
        }

        // The reference is held because player moves on if another one is created.
        MediaPlayer playing = player;
        onOff.findViewById(R.id.iv_deact).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertState(onOff, false, "0 Hrz");

        // Values saved while the screen is open are read at the next activation: volume 4 and
        // label "9000 Hrz".
        prefs.edit().putInt("freq", 9000).putInt("vol", 4).commit();
        onOff.findViewById(R.id.iv_activ).performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("9000 Hrz", text(onOff, R.id.edit_freq));
    }

    @Test
    public void backWithSoundOnAsksFirstAndYesLeavesAndStopsIt() {
        // The controller is kept so the screen can later be taken through pause, stop and destroy.
        ActivityController<OnOffActivity> controller = Robolectric.buildActivity(OnOffActivity.class).setup();
        OnOffActivity onOff = controller.get();
        onOff.findViewById(R.id.iv_activ).performClick();
        // With sound playing, back shows the confirmation layer and neither starts a screen nor
        // finishes; "no" hides it again.
        onOff.onBackPressed();
        assertEquals(View.VISIBLE, visibility(onOff, R.id.capa_emergente));
        assertNull(shadowOf(onOff).getNextStartedActivity());
        assertFalse(onOff.isFinishing());
        onOff.findViewById(R.id.fr_no).performClick();
        assertEquals(View.GONE, visibility(onOff, R.id.capa_emergente));

        onOff.onBackPressed();
        onOff.findViewById(R.id.fr_yes).performClick();
        assertEquals(Settings.class.getName(), started(onOff));
        assertTrue(onOff.isFinishing());
        // Destroying the screen after "yes" must leave the playing player released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // With the sound off, back goes straight to Settings without asking.
        onOff = Robolectric.buildActivity(OnOffActivity.class).setup().get();
        onOff.onBackPressed();
        assertEquals(Settings.class.getName(), started(onOff));
    }

    @Test
    public void externalSettingsModeBuildsNoLayoutAndLeavingClearsIt() {
        for (Class<? extends Activity> screen : Arrays.asList(InfoActivity.class, Settings.class)) {
            // The flag is set again on each pass because pausing the previous screen clears it.
            GlobalSettings.ENABLE_EXTERNAL_SETTINGS = true;
            // In external mode no layout is built, so the banner slot is missing and the
            // transparent theme applies; back finishes without opening anything.
            Activity external = Robolectric.buildActivity(screen).setup().get();
            assertNull(external.findViewById(R.id.hueco_banner));
            assertEquals(R.style.AppTheme_Transparent, external.getThemeResId());
            external.onBackPressed();
            assertNull(shadowOf(external).getNextStartedActivity());
            assertTrue(external.isFinishing());

            // Pausing a screen in external mode clears the flag and finishes it, so the next
            // screen built gets the full layout with its banner slot.
            external = Robolectric.buildActivity(screen).setup().pause().get();
            assertFalse(GlobalSettings.ENABLE_EXTERNAL_SETTINGS);
            assertTrue(external.isFinishing());
            assertNotNull(Robolectric.buildActivity(screen).setup().get().findViewById(R.id.hueco_banner));
        }
    }
}
