/*
 * Shows the keyboard's own recents list, held by reference, so a notifyDataSetChanged after
 * SoftKeyboard.clickEmoji is enough to redraw it in the new order.
 */
package com.dradavia.ioskeyboard.emoji;

import android.content.Context;

import java.util.ArrayList;

/**
 * The recent page: the icons of the keyboard's recent list, read anew on each change.
 */
public class RecentEmojiAdapter extends EmojiAdapter {
    private ArrayList<Recent> recents;

    public RecentEmojiAdapter(Context context, ArrayList<Recent> recents) {
        super(context);
        this.recents = recents;
    }

    @Override
    public int getCount() {
        return recents.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads each icon through this method.
        return recents.get(position).icon;
    }
}
