/*
 * Loads a keyboard layout and can stretch it vertically, and getHeight returns the scaled total so
 * the KeyboardView sizes itself to match.
 */
package com.dradavia.ioskeyboard.keyboardstyle.keyboard.customkeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard loaded from XML whose rows can be scaled to the size chosen in the settings.
 */
public class LatinKeyboard extends Keyboard {
    private int height;

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        height = super.getHeight();
    }

    /**
     * Scales every row of the layout once, e.g. 1.2 makes a 200 px keyboard 240 px high.
     */
    public void scaleHeight(float scale) {
        for (Key key : getKeys()) {
            key.y = Math.round(key.y * scale);
            key.height = Math.round(key.height * scale);
        }
        // Each call multiplies again, so two calls at 1.2 give 1.44; SoftKeyboard calls it once on
        // each new instance.
        height = Math.round(height * scale);
    }

    @Override
    public int getHeight() {
        return height;
    }
}
