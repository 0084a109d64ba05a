/*
 * View binding for the item_home_loadingview layout, whose root is a LinearLayout with no child
 * views bound. Both inflate overloads end in bind, which casts the given view to LinearLayout and
 * wraps it, and getRoot hands that same view back.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

/**
 * Binding for item_home_loadingview, the row shown when the home list has no tasks.
 */
public final class ItemHomeLoadingviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHomeLoadingviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLoadingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLoadingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives the layout root itself rather
    // than the parent. When attachToParent is true the view is then added to parent by hand, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_home_loadingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLoadingviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemHomeLoadingviewBinding((LinearLayout) rootView);
  }
}
