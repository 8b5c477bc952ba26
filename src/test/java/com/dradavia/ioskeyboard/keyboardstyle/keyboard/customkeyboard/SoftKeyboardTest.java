/*
 * Drives a real SoftKeyboard service under Robolectric, connected to an EditText. It feeds key
 * codes the way KeyboardView would and reads the editor's text back. The tests cover shift, caps
 * lock, symbols, the preview, language switching, sound, vibration, theme, size, Vietnamese tones
 * and the emoji pages.
 */
package com.dradavia.ioskeyboard.keyboardstyle.keyboard.customkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.Adapter;
import android.widget.GridView;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.dradavia.ioskeyboard.activity.SettingActivity;
import com.dradavia.ioskeyboard.communicate.VarHolder;
import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.vietkey.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
    SoftKeyboard service;
    View root;
    LatinKeyboardView view;
    EditText editor;

    @Before
    public void start() {
        // Shared static state is reset because it survives between tests, and the flag is set so
        // the first onStartInputView applies the settings.
        VarHolder.caplock = 0;
        VarHolder.CHANGE_FROM_SETTING = true;
        SoftKeyboard.vietnamese = false;
        service = Robolectric.buildService(SoftKeyboard.class).create().get();
        root = service.onCreateInputView();
        view = root.findViewById(R.id.keyboard);
        editor = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        service.onStartInputView(info, false);
    }

    void type(int... codes) {
        // Calls the listener in the order a key tap does: press, key, release.
        for (int code : codes) {
            service.onPress(code);
            service.onKey(code, new int[]{code});
            service.onRelease(code);
        }
    }

    /**
     * Searches the keyboard now shown by each key's first code and fails the test when no key has
     * that code.
     */
    Keyboard.Key key(int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    @Test
    public void typesLettersShiftCapsLockAndSymbols() {
        // Trace: one shift makes only the next a upper case. Two shifts lock, giving C and D until
        // a third shift. -5 deletes x, and -2 switches to symbols for 1 and ?. -2 again returns to
        // letters.
        type('h', 'i', -1, 'a', 'b', -1, -1, 'c', 'd', -1, 'e', 32, 'x', -5, 44, 46, 10, -2, '1', '?');
        assertEquals("hiAbCDe ,.\n1?", editor.getText().toString());
        assertFalse(view.isShifted());
        type(-2, 'z');
        assertEquals("hiAbCDe ,.\n1?z", editor.getText().toString());
    }

    @Test
    public void pressShowsThePreviewAndReleaseDismissesIt() {
        service.onPress('q');
        assertTrue(view.mPreviewPopup.isShowing());
        service.onRelease('q');
        // Dismissal may be delayed, so main looper time is advanced before checking.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(view.mPreviewPopup.isShowing());
    }

    @Test
    public void choosingALanguageFromTheSpaceKeyRelabelsIt() {
        // The asserts show that page 1 of the space key's language pager selects Vietnamese and
        // page 0 selects English, and each choice relabels the space key.
        view.onLongPress(key(32));
        view.viewPager.getAdapter().instantiateItem(view.viewPager, 1);
        view.viewPager.getChildAt(0).performClick();
        assertTrue(SoftKeyboard.vietnamese);
        assertEquals("Tiếng Việt", key(32).label);
        view.onLongPress(key(32));
        view.viewPager.getAdapter().instantiateItem(view.viewPager, 0);
        view.viewPager.getChildAt(0).performClick();
        assertFalse(SoftKeyboard.vietnamese);
        assertEquals("English", key(32).label);
    }

    @Test
    public void longPressOnCancelOpensTheSettings() {
        // The view turns a long press on the cancel key into a start of SettingActivity.
        view.onLongPress(key(Keyboard.KEYCODE_CANCEL));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(service);
    }

    void restartWithSettings() {
        VarHolder.CHANGE_FROM_SETTING = true;
        // The flag makes onStartInputView call applySettings, which rereads the preferences
        // written just before.
        service.onStartInputView(new EditorInfo(), false);
    }

    @Test
    public void keyPressesPlayTheStoredSoundSetOnlyWhenSoundIsOn() {
        final List<ShadowMediaPlayer> played = new ArrayList<>();
        // Players report 50 ms, so they finish within the 100 ms idle below.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        prefs().edit().putBoolean(Helper.KEY_SOUND, true).putInt("sound", 1).commit();
        // Sound set 1 with a, return, delete and space must pick the standard, return, delete and
        // space sounds, in that order.
        type('a', 10, -5, 32);
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer shadow : played) {
            ids.add(shadow.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        }
        assertEquals(Arrays.asList(R.raw.water_drop_standard, R.raw.water_drop_return,
                R.raw.water_drop_delete, R.raw.water_drop_spacebar), ids);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The space sound has completed and its player has been released.
        assertEquals(ShadowMediaPlayer.State.END, played.get(3).getState());
        prefs().edit().putBoolean(Helper.KEY_SOUND, false).commit();
        type('a');
        // With sound off, no new player is created, so the count stays at four.
        assertEquals(4, played.size());
    }

    @Test
    public void keyPressesVibrateOnlyWhenVibrationIsOn() {
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        type('a');
        assertFalse(shadowOf(vibrator).isVibrating());
        prefs().edit().putBoolean(Helper.KEY_VIBRA, true).commit();
        type('a');
        // The 30 ms vibration still counts as running because the test clock has not moved.
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void storedThemeSetsTheBackground() {
        prefs().edit().putInt(VarHolder.KEY_THEME, 3).commit();
        restartWithSettings();
        assertEquals(3, VarHolder.THEME);
        // Stored theme 3 is the fourth theme, whose background is th4, and applySettings has
        // cleared the flag.
        assertEquals(R.drawable.th4, shadowOf(view.getBackground()).getCreatedFromResId());
        assertFalse(VarHolder.CHANGE_FROM_SETTING);
    }

    @Test
    public void storedSizeScalesTheKeyboard() {
        int[] heights = new int[6];
        // Sizes 1, 3 and 5 map to scales 0.8, 1 and 1.2, so the heights must rise strictly.
        for (int size : new int[]{1, 3, 5}) {
            prefs().edit().putInt(VarHolder.KEY_SIZE, size).commit();
            restartWithSettings();
            heights[size] = view.getKeyboard().getHeight();
        }
        assertTrue(heights[5] > heights[3]);
        assertTrue(heights[3] > heights[1]);
    }

    @Test
    public void vietnameseToneKeysMarkTheWord() {
        service.clickItemLanguage(LatinKeyboardView.TIENGVIET);
        // viêt plus j becomes việt; after the space, shift makes T upper case once, and Tiêng plus
        // s becomes Tiếng.
        type('v', 'i', 'ê', 't', 'j', 32, -1, 't', 'i', 'ê', 'n', 'g', 's');
        assertEquals("việt Tiếng", editor.getText().toString());
        service.clickItemLanguage(LatinKeyboardView.ENGLISH);
        // In English, s is typed as a plain letter.
        type(32, 'y', 'e', 's');
        assertEquals("việt Tiếng yes", editor.getText().toString());
    }

    GridView page(ViewPager pager, int page) {
        // Each emoji page is a GridView returned by the pager adapter.
        return (GridView) pager.getAdapter().instantiateItem(pager, page);
    }

    void tapEmoji(GridView grid, int index) {
        // A fresh item view is clicked, which calls clickEmoji directly.
        grid.getAdapter().getView(index, null, grid).performClick();
    }

    @Test
    public void emojiPagesTypeAndListRecentEmoji() {
        type(SoftKeyboard.KEYCODE_EMOJI);
        assertEquals(View.VISIBLE, root.findViewById(R.id.emoji_view).getVisibility());
        assertEquals(View.GONE, view.getVisibility());
        ViewPager pager = root.findViewById(R.id.vp_emoji);
        // The recent adapter is fetched before any tap; it reads the list live, so the later
        // asserts see the taps.
        Adapter recent = page(pager, 0).getAdapter();
        GridView nature = page(pager, 3);
        tapEmoji(page(pager, 1), 0);
        tapEmoji(nature, 2);
        // The second tap types the emoji again but keeps a single recent entry at the front.
        tapEmoji(nature, 2);
        assertEquals("😀🌵🌵", editor.getText().toString());
        assertEquals(2, recent.getCount());
        assertEquals("🌵", recent.getItem(0));
        assertEquals("😀", recent.getItem(1));
        // The abc button hides the emoji pages and shows the keys again, after which typing
        // resumes.
        root.findViewById(R.id.btn_abc).performClick();
        assertEquals(View.VISIBLE, view.getVisibility());
        type('a');
        assertEquals("😀🌵🌵a", editor.getText().toString());
    }
}
