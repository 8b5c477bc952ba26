/*
 * Wraps ObjectAnimator.ofFloat, which resolves the property string to the view's setter, so
 * TRANSLATION_X drives setTranslationX and ALPHA drives setAlpha over the default duration.
 */
package com.dradavia.ioskeyboard.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Makes the animators that BaseCreative plays; the constants name the view properties.
 */
public class BaseObjectAnimator {
    public static final String TRANSLATION_X = "translationX";
    public static final String ALPHA = "alpha";

    public static ObjectAnimator makeAnimator(View view, String property, float from, float to) {
        return ObjectAnimator.ofFloat(view, property, from, to);
    }
}
