/*
 * Base ViewPager adapter over a list of image paths or URLs, where each page's key object is the
 * page view itself.
 */
package com.norbenix.util.widget.GalleryWidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per image path or URL. Subclasses build the pages.
 */
public class BasePagerAdapter extends PagerAdapter {

    protected Context mContext;
    protected List<String> mResources;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.mContext = context;
        this.mResources = resources;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so whatever a subclass returns for a position must be the very
        // view it added to the container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts the key to View, which holds only because keys are the page views.
        container.removeView((View) object);
    }
}
