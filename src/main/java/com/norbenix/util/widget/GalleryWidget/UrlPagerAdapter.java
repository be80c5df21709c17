/*
 * Works like the file-based adapter, but each page is a full-size UrlTouchImageView given the
 * string at its position, and the current page's image view is handed to the GalleryViewPager.
 */
package com.norbenix.util.widget.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import com.norbenix.util.widget.TouchView.UrlTouchImageView;

import java.util.List;

public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        ((GalleryViewPager) container).mCurrentView = ((UrlTouchImageView) object).getImageView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UrlTouchImageView iv = new UrlTouchImageView(mContext);
        // The position must be a valid index into mResources.
        iv.setUrl(mResources.get(position));
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(iv, 0);
        return iv;
    }
}
