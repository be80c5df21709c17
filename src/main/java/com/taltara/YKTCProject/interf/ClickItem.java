/*
 * No-op implementation of IClickItem, so a caller can subclass it and override only the click
 * handlers it needs.
 */
package com.taltara.YKTCProject.interf;

import android.view.View;

public class ClickItem implements IClickItem {

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onImgClick(View v, int position) {

    }

    @Override
    public void onTitleClick(View v, int position) {

    }

    @Override
    public void onContentClick(View v, int position) {

    }
}
