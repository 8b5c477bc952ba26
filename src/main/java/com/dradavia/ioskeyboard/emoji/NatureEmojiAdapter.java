/*
 * Supplies the ten nature-page emojis to EmojiAdapter, which shows them in this order.
 */
package com.dradavia.ioskeyboard.emoji;

import android.content.Context;

/**
 * The nature page of the emoji keyboard.
 */
public class NatureEmojiAdapter extends EmojiAdapter {
    public NatureEmojiAdapter(Context context) {
        super(context, "🌸", "🌳", "🌵", "🍀", "🌞", "🌙", "⭐", "🔥", "🐶", "🐱");
    }
}
