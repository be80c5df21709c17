/*
 * Wraps one ImageView that fills a FrameLayout and loads an image from a URL into it with Glide,
 * scaled to fit and centred.
 */
package com.norbenix.util.widget.TouchView;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A gallery page that shows one image from the network.
 */
public class UrlTouchImageView extends FrameLayout {

    private final ImageView imageView;

    public UrlTouchImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        // The string goes to Glide unchanged and loads asynchronously into the inner view.
        Glide.with(getContext()).load(url).into(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
