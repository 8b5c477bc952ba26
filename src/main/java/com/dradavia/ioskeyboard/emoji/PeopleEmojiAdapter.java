/*
 * Supplies the ten people-page emojis to EmojiAdapter, which shows them in this order.
 */
package com.dradavia.ioskeyboard.emoji;

import android.content.Context;

/**
 * The people page of the emoji keyboard.
 */
public class PeopleEmojiAdapter extends EmojiAdapter {
    public PeopleEmojiAdapter(Context context) {
        super(context, "😀", "😂", "😍", "😎", "😭", "😡", "👍", "👏", "🙏", "👋");
    }
}
