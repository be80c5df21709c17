/*
 * Wraps one ImageView that fills a FrameLayout and loads a local image file into it with Glide,
 * scaled to fit and centred.
 */
package com.norbenix.util.widget.TouchView;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * A gallery page that shows one image file.
 */
public class FileTouchImageView extends FrameLayout {

    private final ImageView imageView;

    public FileTouchImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String path) {
        // The argument is wrapped in a File, so it must be a filesystem path; Glide loads it
        // asynchronously.
        Glide.with(getContext()).load(new File(path)).into(imageView);
    }

    /**
     * Returns the inner view so that callers can hold on to the displayed image.
     */
    public ImageView getImageView() {
        return imageView;
    }
}
