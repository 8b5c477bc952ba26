/*
 * Runs SettingActivity under Robolectric with the real layouts and default preferences. It checks
 * the sound and vibration toggles, the sound set list, the theme and size pages and the enable
 * flow. Animations and delayed callbacks are finished by advancing the main looper, and media
 * players are observed through ShadowMediaPlayer.
 */
package com.dradavia.ioskeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradavia.ioskeyboard.communicate.VarHolder;
import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.keyboardstyle.keyboard.customkeyboard.SoftKeyboard;
import com.dradavia.ioskeyboard.service.ServiceEnableKeyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    SharedPreferences prefs;
    SettingActivity activity;

    @Before
    public void storeNothing() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // VarHolder fields are static and outlive a test, so the flag is cleared before each one.
        VarHolder.CHANGE_FROM_SETTING = false;
    }

    View find(int id) {
        return activity.findViewById(id);
    }

    int imageOf(int id) {
        // Gives the drawable resource the image was created from, which tells which icon a toggle
        // shows.
        return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId();
    }

    void settle() {
        // One second of main looper time lets the showMenuMusic animation, media completion and
        // any posted callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void togglesFlipIconAndStoredFlagAndSoundListNeedsSound() {
        activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(R.drawable.volume2, imageOf(R.id.img_turn_sound_press));
        find(R.id.img_chose_sound).performClick();
        settle();
        assertEquals("You need turn on sound before!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, find(R.id.fr_list_sound).getVisibility());
        find(R.id.img_turn_sound_press).performClick();
        find(R.id.img_turn_vibra_press).performClick();
        assertEquals(R.drawable.volume, imageOf(R.id.img_turn_sound_press));
        assertEquals(R.drawable.vibrate, imageOf(R.id.img_turn_vibra_press));
        assertTrue(prefs.getBoolean("key_sound", false));
        assertTrue(prefs.getBoolean("key_vibra", false));
        find(R.id.img_turn_sound_press).performClick();
        assertEquals(R.drawable.volume2, imageOf(R.id.img_turn_sound_press));
        assertFalse(prefs.getBoolean("key_sound", true));
    }

    RecyclerView openSoundList() {
        find(R.id.img_chose_sound).performClick();
        settle();
        assertEquals(View.VISIBLE, find(R.id.fr_list_sound).getVisibility());
        RecyclerView list = (RecyclerView) find(R.id.rcv_list_sound);
        // Four sound sets are expected, laid out top to bottom so that row 3 sits below row 2.
        assertEquals(4, list.getChildCount());
        assertTrue(list.getChildAt(3).getTop() > list.getChildAt(2).getTop());
        return list;
    }

    int rowColor(RecyclerView list, int row) {
        // The chosen row is marked by the background color of its name.
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.txt_name).getBackground()).getColor();
    }

    @Test
    public void chosenSoundSetIsPlayedStoredAndHighlighted() {
        // Sound is stored as on before the activity starts, so the list is allowed to open.
        prefs.edit().putBoolean("key_sound", true).commit();
        final List<ShadowMediaPlayer> played = new ArrayList<>();
        // Every player reports a 50 ms length and no delay, and each one created is recorded in
        // order.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        activity = Robolectric.setupActivity(SettingActivity.class);
        RecyclerView list = openSoundList();
        list.getChildAt(1).findViewById(R.id.img_play_test_standal).performClick();
        // Row 1's play button plays the water drop set's standard key sound.
        assertEquals(R.raw.water_drop_standard, played.get(0).getSourceResId());
        settle();
        // After a second, the 50 ms sound has completed and its player has been released.
        assertEquals(ShadowMediaPlayer.State.END, played.get(0).getState());
        list.getChildAt(2).findViewById(R.id.txt_name).performClick();
        settle();
        assertEquals(2, prefs.getInt("sound", 0));
        assertEquals(View.GONE, find(R.id.fr_list_sound).getVisibility());
        // After showMenuMusic's animation, the settings list is opaque and back at zero
        // translation.
        assertEquals(1f, find(R.id.ll_list_settings).getAlpha(), 0f);
        assertEquals(0f, find(R.id.ll_list_settings).getTranslationX(), 0f);
        list = openSoundList();
        int chosen = activity.getResources().getColor(R.color.colorPrimary);
        // When the list is reopened, row 2, the stored choice, has the primary color and row 0
        // does not.
        assertEquals(chosen, rowColor(list, 2));
        assertTrue(chosen != rowColor(list, 0));
    }

    @Test
    public void themePageOpensAtTheStoredThemeAndStoresATappedOne() {
        prefs.edit().putInt(VarHolder.KEY_THEME, 4).commit();
        activity = Robolectric.setupActivity(SettingActivity.class);
        ViewPager themes = (ViewPager) find(R.id.vpg_theme);
        assertEquals(4, themes.getCurrentItem());
        // Page 6 is built directly through the adapter instead of by scrolling; tapping its
        // preview stores 6 and, through clickTheme, sets THEME and the flag.
        View page = (View) themes.getAdapter().instantiateItem(themes, 6);
        page.findViewById(R.id.img_preview).performClick();
        assertEquals(6, prefs.getInt(VarHolder.KEY_THEME, 0));
        assertEquals(6, VarHolder.THEME);
        assertTrue(VarHolder.CHANGE_FROM_SETTING);
    }

    @Test
    public void sizePageHighlightsTheStoredSize() {
        activity = Robolectric.setupActivity(SettingActivity.class);
        ((ViewPager) find(R.id.vp_settings)).setCurrentItem(2, false);
        // With nothing stored, the size reads as Normal with the vua1 icon highlighted; tapping
        // Large stores 4, which SoftKeyboard scales by 1.1, and moves the highlight.
        assertEquals(R.drawable.vua1, imageOf(R.id.img_size_normal));
        assertEquals("Normal", ((TextView) find(R.id.txt_size)).getText().toString());
        find(R.id.img_size_large).performClick();
        assertEquals(4, prefs.getInt(VarHolder.KEY_SIZE, 0));
        assertEquals(R.drawable.lon1, imageOf(R.id.img_size_large));
        assertEquals(R.drawable.vua, imageOf(R.id.img_size_normal));
        assertEquals("Large", ((TextView) find(R.id.txt_size)).getText().toString());
        assertTrue(VarHolder.CHANGE_FROM_SETTING);
    }

    @Test
    public void enableButtonWaitsForTheKeyboardAndReopensToSelectIt() {
        activity = Robolectric.setupActivity(SettingActivity.class);
        find(R.id.btn_enable).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ServiceEnableKeyboard.class.getName(), started.getComponent().getClassName());
        // Reports SoftKeyboard as enabled so the service sees the state it waits for; one
        // handleIntent pass then reopens the screen with Selected set.
        shadowOf((InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(activity.getPackageName(),
                        SoftKeyboard.class.getName(), "Keyboard", SettingActivity.class.getName())));
        Robolectric.buildIntentService(ServiceEnableKeyboard.class, started).create().handleIntent();
        Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(reopened.getBooleanExtra("Selected", false));
        // Building the activity from that intent runs the showInputMethodPicker branch.
        Robolectric.buildActivity(SettingActivity.class, reopened).setup();
    }
}
