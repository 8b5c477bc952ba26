/*
 * Lays out a list of emoji strings as centered 28 sp text views, and a tap on one types its emoji
 * through SoftKeyboard.clickEmoji. Every view reads its text through getItem, so a subclass that
 * overrides getCount and getItem changes what is shown without touching getView.
 */
package com.dradavia.ioskeyboard.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavia.ioskeyboard.keyboardstyle.keyboard.customkeyboard.SoftKeyboard;

/**
 * Shows each emoji of a page as a tappable text; a tap hands it to the keyboard, which is the
 * context that KeyboardViewEmoji is given.
 */
public class EmojiAdapter extends BaseAdapter {
    private Context context;
    private String[] emojis;

    public EmojiAdapter(Context context, String... emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis.length;
    }

    @Override
    public Object getItem(int position) {
        return emojis[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view gets its text and listener set again, so it never types the emoji it
        // showed before.
        TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
        final String emoji = (String) getItem(position);
        text.setText(emoji);
        text.setTextSize(28);
        text.setGravity(Gravity.CENTER);
        // The context must be the SoftKeyboard service, or the cast throws when the view is
        // tapped.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SoftKeyboard) context).clickEmoji(emoji);
            }
        });
        return text;
    }
}
