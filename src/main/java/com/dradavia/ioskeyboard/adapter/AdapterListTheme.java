/*
 * Shows theme previews from ThemeObject entries, one image per item, loaded with Glide from the
 * entry's background id.
 */
package com.dradavia.ioskeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.models.ThemeObject;

import java.util.ArrayList;

public class AdapterListTheme extends ArrayAdapter {
   private Context mContext;
    private ArrayList<ThemeObject> arrTheme;

    /**
     * objects must hold ThemeObject elements; the same list backs both the base adapter's count
     * and getView's lookups.
     */
    public AdapterListTheme(Context context,  ArrayList objects) {
        super(context, R.layout.item_list_theme,objects);
        arrTheme = objects;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView,final ViewGroup parent) {
        // Reuses convertView when given and inflates item_list_theme only otherwise; Glide then
        // replaces the image for the new position.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_list_theme, parent, false);
        }
        ImageView img = convertView.findViewById(R.id.img_preview);
        Glide.with(mContext).load(arrTheme.get(position).getIdBackground()).into(img);
        return convertView;
    }
}
