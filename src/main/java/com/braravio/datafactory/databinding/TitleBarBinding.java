/*
 * Binds the title_bar layout, exposing an image view, two inner RelativeLayouts, two text views
 * and the root itself under a second name. inflate builds the tree and passes the root to bind,
 * which looks up imvRight, rlBack, rlRight, tBtvTitle and tv_setting_back in that order and throws
 * naming the first absent ID.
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

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvRight;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Same object as rootView; bind assigns the root here rather than finding a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tBtvTitle;

  @NonNull
  public final TextView tvSettingBack;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvRight,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tBtvTitle,
      @NonNull TextView tvSettingBack) {
    this.rootView = rootView;
    this.imvRight = imvRight;
    this.rlBack = rlBack;
    this.rlRight = rlRight;
    this.rootLayout = rootLayout;
    this.tBtvTitle = tBtvTitle;
    this.tvSettingBack = tvSettingBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, using parent only for layout parameters; addView attaches on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imvRight;
      ImageView imvRight = rootView.findViewById(id);
      if (imvRight == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      // rootLayout needs no lookup, so id is left untouched here; the root must be a
      // RelativeLayout or this cast throws ClassCastException before tBtvTitle is searched.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tBtvTitle;
      TextView tBtvTitle = rootView.findViewById(id);
      if (tBtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_back;
      TextView tvSettingBack = rootView.findViewById(id);
      if (tvSettingBack == null) {
        break missingId;
      }

      return new TitleBarBinding((RelativeLayout) rootView, imvRight, rlBack, rlRight, rootLayout,
          tBtvTitle, tvSettingBack);
    }
    // Only reached by a break; the name comes from the last ID assigned, for instance
    // package:id/rlRight when rlBack was found but rlRight was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
