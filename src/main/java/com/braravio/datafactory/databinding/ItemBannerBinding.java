/*
 * Holds direct references to the views of item_banner: a RelativeLayout root with two images and
 * two text views. inflate builds the tree, and bind finds each child by id in order. bind returns
 * the binding when all four exist and otherwise throws with the first missing id's resource name.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

/**
 * Binding for item_banner, one page of the home banner.
 */
public final class ItemBannerBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeBanner;

  @NonNull
  public final ImageView ivUrgent;

  @NonNull
  public final TextView tvTaskTips;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHomeBanner, @NonNull ImageView ivUrgent, @NonNull TextView tvTaskTips, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivHomeBanner = ivHomeBanner;
    this.ivUrgent = ivUrgent;
    this.tvTaskTips = tvTaskTips;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent sets the root's layout params. When attachToParent is true it must be non-null, since
   * the root is added to it here.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id holds the id being looked up, so after break it names the missing view in the exception.
   */
  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHomeBanner;
      ImageView ivHomeBanner = rootView.findViewById(id);
      if (ivHomeBanner == null) {
        break missingId;
      }

      id = R.id.ivUrgent;
      ImageView ivUrgent = rootView.findViewById(id);
      if (ivUrgent == null) {
        break missingId;
      }

      id = R.id.tvTaskTips;
      TextView tvTaskTips = rootView.findViewById(id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new ItemBannerBinding((RelativeLayout) rootView, ivHomeBanner, ivUrgent, tvTaskTips, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
