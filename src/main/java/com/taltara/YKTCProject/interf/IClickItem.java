/*
 * Click callbacks for a list row and its image, title and content, each with the row position.
 */
package com.taltara.YKTCProject.interf;

import android.view.View;

public interface IClickItem {
    void onItemClick(View v,int position);
    void onImgClick(View v,int position);
    void onTitleClick(View v,int position);
    void onContentClick(View v,int position);
}
