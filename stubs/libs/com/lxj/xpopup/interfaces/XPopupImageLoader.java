/*
 * Stand-in for XPopup (com.lxj.xpopup): the image loader the image viewer uses for each page
 * (the three-argument loadImage form the app implements).
 */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
