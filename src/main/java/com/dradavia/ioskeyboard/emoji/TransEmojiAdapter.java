/*
 * Supplies the ten transport-page emojis to EmojiAdapter, which shows them in this order.
 */
package com.dradavia.ioskeyboard.emoji;

import android.content.Context;

/**
 * The transport page of the emoji keyboard.
 */
public class TransEmojiAdapter extends EmojiAdapter {
    public TransEmojiAdapter(Context context) {
        super(context, "🚗", "🚕", "🚌", "🚲", "🚂", "✈", "🚀", "🚢", "🏍", "🚦");
    }
}
