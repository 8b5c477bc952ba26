/*
 * Serves a fixed array of already built views to a ViewPager, adding a page's view when the pager
 * needs it and removing it when the pager drops it.
 */
package com.dradavia.ioskeyboard.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages through views that are built already: the settings pages and the emoji pages.
 */
public class ViewListPagerAdapter extends PagerAdapter {
    private View[] pages;

    public ViewListPagerAdapter(View... pages) {
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Removal is required because the same view object is added again when its page comes
        // back, and a view can have only one parent.
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
