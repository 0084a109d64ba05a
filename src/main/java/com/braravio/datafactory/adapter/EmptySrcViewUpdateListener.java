/*
 * A single stateless no-op listener handed to the image viewer, so nothing about the source view
 * changes when the viewer's page changes.
 */
package com.braravio.datafactory.adapter;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

final class EmptySrcViewUpdateListener implements OnSrcViewUpdateListener {
   public static final EmptySrcViewUpdateListener INSTANCE;

   @Override
   public final void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
      // The source view is left unchanged.
   }

   static {
      INSTANCE = new EmptySrcViewUpdateListener();
   }
}
