/*
 * Supplies the ten other-page emojis to EmojiAdapter, which shows them in this order.
 */
package com.dradavia.ioskeyboard.emoji;

import android.content.Context;

/**
 * The other page of the emoji keyboard.
 */
public class OtherEmojiAdapter extends EmojiAdapter {
    public OtherEmojiAdapter(Context context) {
        super(context, "❤", "💯", "✅", "❌", "❓", "❗", "➕", "➖", "🔔", "🎵");
    }
}
