/*
 * Supplies the ten things-page emojis to EmojiAdapter, which shows them in this order.
 */
package com.dradavia.ioskeyboard.emoji;

import android.content.Context;

/**
 * The things page of the emoji keyboard.
 */
public class ThingsEmojiAdapter extends EmojiAdapter {
    public ThingsEmojiAdapter(Context context) {
        super(context, "📱", "💻", "⌚", "📷", "💡", "📚", "✏", "🎁", "🔑", "⚽");
    }
}
