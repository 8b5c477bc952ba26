/*
 * Builds one page of the emoji keyboard as an auto-fitting GridView whose adapter is picked by the
 * page position. Page 0 shows recent emoji from the list passed to the three-argument constructor.
 * Positions 1 to 4 and every other position use fixed category adapters.
 */
package com.dradavia.ioskeyboard.emoji;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

public class KeyboardViewEmoji {
    private ArrayList<Recent> recents;
    private Context context;
    private int position;
    RecentEmojiAdapter recentEmojiAdapter;


    public KeyboardViewEmoji(Context context,int position,ArrayList<Recent> recents){
        this(context,position);
        this.recents = recents;
        Log.d("test64", "size recents tai adapter : "+recents.size());
    }
    /**
     * Leaves recents null, so building page 0 from this constructor passes null to
     * RecentEmojiAdapter.
     */
    public KeyboardViewEmoji(Context context,int position) {
        this.context = context;
        this.position = position;
    }

    public View getView(){
        GridView emojiGrid=new GridView(context);
        // Columns are 50 dp wide converted to pixels, for example 100 px at density 2, and
        // AUTO_FIT fits as many columns as the width allows.
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        emojiGrid.setColumnWidth(width);
        emojiGrid.setNumColumns(GridView.AUTO_FIT);
         if(position==0){
             recentEmojiAdapter = new RecentEmojiAdapter(context,recents);
            emojiGrid.setAdapter(recentEmojiAdapter);

         }
        else if(position==1){
            emojiGrid.setAdapter(new PeopleEmojiAdapter(context));

        }
        else if(position==2){
            emojiGrid.setAdapter(new ThingsEmojiAdapter(context));
        }
        else if(position==3){
            emojiGrid.setAdapter(new NatureEmojiAdapter(context));

        }
        else  if(position==4){
            emojiGrid.setAdapter(new TransEmojiAdapter(context));

        }else{
            emojiGrid.setAdapter(new OtherEmojiAdapter(context));

        }

        return  emojiGrid;
    }
    /**
     * Returns the recent adapter only for page 0 and only after getView has created it; otherwise
     * null.
     */
    public RecentEmojiAdapter getAdapter(){
       return (position ==0) ? recentEmojiAdapter : null;
    }
}
