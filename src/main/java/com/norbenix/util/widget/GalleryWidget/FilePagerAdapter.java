/*
 * Shows each path in the resource list as a full-size FileTouchImageView page of a
 * GalleryViewPager, and tells the pager which page's image view is current.
 */
package com.norbenix.util.widget.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import com.norbenix.util.widget.TouchView.FileTouchImageView;

import java.util.List;

/**
 * Desc Adapter for Gallery Widget
 */
public class FilePagerAdapter extends BasePagerAdapter {

    public FilePagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the shown page's image view as the pager's mCurrentView; the container must be a
        // GalleryViewPager and the object a FileTouchImageView, or the casts throw.
        super.setPrimaryItem(container, position, object);
        ((GalleryViewPager) container).mCurrentView = ((FileTouchImageView) object).getImageView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FileTouchImageView iv = new FileTouchImageView(mContext);
        iv.setUrl(mResources.get(position));
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(iv, 0);
        // The view itself is the page key, which is what lets setPrimaryItem cast it back.
        return iv;
    }
}
