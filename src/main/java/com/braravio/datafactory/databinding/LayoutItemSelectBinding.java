/*
 * Binds the layout_item_select layout, exposing its RelativeLayout root and two text views.
 * inflate creates the tree and passes its root to bind, which confirms select_name and tv_mood
 * exist before building the object and throws naming the first absent one.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class LayoutItemSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSelectMood;

  @NonNull
  public final TextView selectName;

  @NonNull
  public final TextView tvMood;

  private LayoutItemSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSelectMood, @NonNull TextView selectName, @NonNull TextView tvMood) {
    this.rootView = rootView;
    this.rlSelectMood = rlSelectMood;
    this.selectName = selectName;
    this.tvMood = tvMood;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlSelectMood is the root itself rather than a found child, so no ID is checked for it and
      // it is the same object getRoot returns; a root of any other type fails this cast with
      // ClassCastException.
      RelativeLayout rlSelectMood = (RelativeLayout) rootView;

      id = R.id.select_name;
      TextView selectName = rootView.findViewById(id);
      if (selectName == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      TextView tvMood = rootView.findViewById(id);
      if (tvMood == null) {
        break missingId;
      }

      return new LayoutItemSelectBinding((RelativeLayout) rootView, rlSelectMood, selectName,
          tvMood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
