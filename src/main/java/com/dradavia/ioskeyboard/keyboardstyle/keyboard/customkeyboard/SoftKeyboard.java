/*
 * Runs the input method: onCreateInputView builds the key view and the six emoji pages, and
 * applySettings builds the letter and symbol keyboards from the stored theme and size. onPress
 * plays the chosen sound, vibrates and shows a preview, and onKey then types, deletes or switches
 * modes. Shift state lives in VarHolder.caplock, which the view also reads. Settings changed in
 * SettingActivity reach this service through VarHolder.CHANGE_FROM_SETTING at the next
 * onStartInputView. Tapped emojis are committed and kept in the recents list that page 0 of the
 * emoji pager shows.
 */
package com.dradavia.ioskeyboard.keyboardstyle.keyboard.customkeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.dradavia.ioskeyboard.activity.SettingActivity;
import com.dradavia.ioskeyboard.adapter.ViewListPagerAdapter;
import com.dradavia.ioskeyboard.communicate.VarHolder;
import com.dradavia.ioskeyboard.emoji.KeyboardViewEmoji;
import com.dradavia.ioskeyboard.emoji.Recent;
import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.models.MySound;
import com.dradavia.ioskeyboard.myinterface.KeyboardViewInterface;
import com.dradavia.ioskeyboard.myview.CommonSetting;
import com.dradavia.ioskeyboard.vietkey.Helper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The input method that Android starts: it shows a LatinKeyboardView, types what its keys send,
 * follows the stored settings and swaps in the emoji pages.
 */
public class SoftKeyboard extends InputMethodService
        implements KeyboardViewInterface, KeyboardView.OnKeyboardActionListener {
    /**
     * On while Tiếng Việt is chosen; LatinKeyboardView labels the space key from it.
     */
    public static boolean vietnamese;
    /**
     * This is not a framework key code; onKey treats it as the key that swaps the letter view for
     * the emoji pages.
     */
    static final int KEYCODE_EMOJI = -10;
    /**
     * Row scale by stored key_size: 0 when none is stored, then 1 very small to 5 very large.
     */
    private static final float[] SIZE_SCALES = {1f, 0.8f, 0.9f, 1f, 1.1f, 1.2f};

    private LatinKeyboardView mInputView;
    private View mEmojiView;
    private LatinKeyboard mQwertyKeyboard;
    private LatinKeyboard mSymbolsKeyboard;
    /**
     * RecentEmojiAdapter reads this list directly, and clickEmoji changes it in place with the
     * newest emoji first.
     */
    private final ArrayList<Recent> recents = new ArrayList<>();
    private KeyboardViewEmoji recentPage;

    @Override
    public View onCreateInputView() {
        View root = getLayoutInflater().inflate(R.layout.input, null);
        mInputView = root.findViewById(R.id.keyboard);
        mInputView.setInflate(getLayoutInflater());
        mInputView.changeLanguage(this);
        mInputView.setOnKeyboardActionListener(this);
        // The view shows its own preview in showPopupPreview.
        mInputView.setPreviewEnabled(false);
        // applySettings needs mInputView to be set, so it runs only after the view is found.
        applySettings();
        mEmojiView = root.findViewById(R.id.emoji_view);
        // Page 0 gets the shared recents list, and pages 1 to 5 are built from their index alone.
        recentPage = new KeyboardViewEmoji(this, 0, recents);
        View[] pages = new View[6];
        pages[0] = recentPage.getView();
        for (int i = 1; i < pages.length; i++) {
            pages[i] = new KeyboardViewEmoji(this, i).getView();
        }
        ((ViewPager) root.findViewById(R.id.vp_emoji)).setAdapter(new ViewListPagerAdapter(pages));
        root.findViewById(R.id.btn_abc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmoji(false);
            }
        });
        return root;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // The settings screen sets this flag; without this check the keyboard keeps the theme and
        // size it was built with.
        if (VarHolder.CHANGE_FROM_SETTING) {
            applySettings();
        }
    }

    /**
     * Reads the stored theme and size, rebuilds both keyboards at that size and clears
     * VarHolder.CHANGE_FROM_SETTING.
     */
    private void applySettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        VarHolder.THEME = prefs.getInt(VarHolder.KEY_THEME, 0);
        mInputView.setBackgroundResource(CommonSetting.listTheme().get(VarHolder.THEME).getIdBackground());
        // The stored size indexes SIZE_SCALES directly, so size 4, which is stored for Large,
        // scales the rows by 1.1.
        float scale = SIZE_SCALES[prefs.getInt(VarHolder.KEY_SIZE, 0)];
        // New instances are made each time, so scaleHeight always works on unscaled rows and never
        // compounds.
        mQwertyKeyboard = new LatinKeyboard(this, R.xml.qwerty);
        mQwertyKeyboard.scaleHeight(scale);
        mSymbolsKeyboard = new LatinKeyboard(this, R.xml.symbols);
        mSymbolsKeyboard.scaleHeight(scale);
        // Rebuilding always returns to the letter keyboard, and the shift display is restored from
        // caplock.
        mInputView.setKeyboard(mQwertyKeyboard);
        mInputView.setShifted(VarHolder.caplock != 0);
        VarHolder.CHANGE_FROM_SETTING = false;
    }

    @Override
    public void clickItemLanguage(int position) {
        vietnamese = position == LatinKeyboardView.TIENGVIET;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_SHIFT:
                // 0 lower case, 1 the next letter upper case, 2 caps lock.
                VarHolder.caplock = (VarHolder.caplock + 1) % 3;
                mInputView.setShifted(VarHolder.caplock != 0);
                break;
            case Keyboard.KEYCODE_DELETE:
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // The comparison is by identity, which stays valid because applySettings installs
                // the new mQwertyKeyboard whenever it replaces both keyboards.
                mInputView.setKeyboard(mInputView.getKeyboard() == mQwertyKeyboard ? mSymbolsKeyboard : mQwertyKeyboard);
                break;
            case Keyboard.KEYCODE_CANCEL:
                requestHideSelf(0);
                break;
            case LatinKeyboardView.KEYCODE_OPTIONS:
                startActivity(new Intent(this, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case KEYCODE_EMOJI:
                showEmoji(true);
                break;
            default:
                // Every other code, including space 32 and return 10, is typed as the character of
                // its code.
                typeCharacter(ic, (char) primaryCode);
        }
    }

    /**
     * Applies one-shot or locked shift to letters; then, in Vietnamese mode, it lets
     * Helper.putTone rewrite the word before the cursor. The word is the run of letters ending at
     * the cursor within the last 32 characters. When putTone returns text, that word is deleted
     * and the text is committed in place of the key. For example, viêt followed by j becomes việt,
     * replacing four characters. A null result means the key is typed plainly.
     */
    private void typeCharacter(InputConnection ic, char c) {
        if (Character.isLetter(c) && VarHolder.caplock != 0) {
            c = Character.toUpperCase(c);
            // A caplock of 1 lasts for one letter: after shift, t types T and shift turns off.
            if (VarHolder.caplock == 1) {
                VarHolder.caplock = 0;
                mInputView.setShifted(false);
            }
        }
        if (vietnamese) {
            CharSequence before = ic.getTextBeforeCursor(32, 0);
            int start = before.length();
            while (start > 0 && Character.isLetter(before.charAt(start - 1))) {
                start--;
            }
            String toned = Helper.putTone(before.subSequence(start, before.length()).toString(), c);
            if (toned != null) {
                ic.deleteSurroundingText(before.length() - start, 0);
                ic.commitText(toned, 1);
                return;
            }
        }
        ic.commitText(String.valueOf(c), 1);
    }

    private void showEmoji(boolean show) {
        // The emoji panel takes the height in VarHolder.HEIGHT_KEYBOARD so it fills the keyboard's
        // place.
        mEmojiView.getLayoutParams().height = VarHolder.HEIGHT_KEYBOARD;
        mEmojiView.setVisibility(show ? View.VISIBLE : View.GONE);
        mInputView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Types the emoji and lists it first among the recent ones, once.
     */
    public void clickEmoji(String emoji) {
        getCurrentInputConnection().commitText(emoji, 1);
        // Every earlier copy is removed before the insert, so tapping A, B, B leaves B then A.
        Iterator<Recent> iterator = recents.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().icon.equals(emoji)) {
                iterator.remove();
            }
        }
        recents.add(0, new Recent(emoji.codePointAt(0), emoji));
        // The adapter reads recents live, but the grid only redraws when it is told to.
        recentPage.getAdapter().notifyDataSetChanged();
    }

    /**
     * Plays the stored sound set's sound for the key and vibrates, each when turned on, then shows
     * the preview of a character key.
     */
    @Override
    public void onPress(int primaryCode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean(Helper.KEY_SOUND, false)) {
            MySound sound = CommonSetting.listSound().get(prefs.getInt("sound", 0));
            // Return 10, delete and space 32 have their own sounds, and every other code gets the
            // standard one.
            int id = primaryCode == 10 ? sound.getIdSoundReturn()
                    : primaryCode == Keyboard.KEYCODE_DELETE ? sound.getIdSoundDelete()
                    : primaryCode == 32 ? sound.getIdSoundSpace() : sound.getIdSoundStandal();
            MediaPlayer player = MediaPlayer.create(this, id);
            // Each press makes a new player, which is released when its sound ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
        if (prefs.getBoolean(Helper.KEY_VIBRA, false)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(30);
        }
        // Keys of a long-press popup are not on this keyboard, and showPopupPreview needs one that is.
        if (primaryCode > 32) {
            for (Keyboard.Key key : mInputView.getKeyboard().getKeys()) {
                if (key.codes[0] == primaryCode) {
                    mInputView.showPopupPreview(primaryCode);
                    break;
                }
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        mInputView.dismissPreview();
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
