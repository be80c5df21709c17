package com.norbenix.util.widget.GalleryWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery's pager. Its adapter keeps the image view of the visible page here.
 */
public class GalleryViewPager extends ViewPager {

    public ImageView mCurrentView;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
