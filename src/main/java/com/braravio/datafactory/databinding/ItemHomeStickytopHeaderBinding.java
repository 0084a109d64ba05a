/*
 * Wraps the inflated item_home_stickytop_header layout as one object that holds its root
 * ConstraintLayout and four child views: two ConstraintLayouts and two TextViews. Both inflate
 * overloads end in bind. bind finds each child by id under the root, then either builds the holder
 * through the private constructor or throws, naming the first id it could not find. Callers reach
 * the children through the public final fields and the root through getRoot.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemHomeStickytopHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTaskState;

  @NonNull
  public final ConstraintLayout layoutUserState;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvUserState;

  private ItemHomeStickytopHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTaskState, @NonNull ConstraintLayout layoutUserState,
      @NonNull TextView tvTaskState, @NonNull TextView tvUserState) {
    this.rootView = rootView;
    this.layoutTaskState = layoutTaskState;
    this.layoutUserState = layoutUserState;
    this.tvTaskState = tvTaskState;
    this.tvUserState = tvUserState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeStickytopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the new root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeStickytopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params, while
    // attaching stays under this method's control. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_home_stickytop_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeStickytopHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layoutTaskState;
      ConstraintLayout layoutTaskState = rootView.findViewById(id);
      if (layoutTaskState == null) {
        break missingId;
      }

      id = R.id.layoutUserState;
      ConstraintLayout layoutUserState = rootView.findViewById(id);
      if (layoutUserState == null) {
        break missingId;
      }

      id = R.id.tvTaskState;
      TextView tvTaskState = rootView.findViewById(id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tvUserState;
      TextView tvUserState = rootView.findViewById(id);
      if (tvUserState == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException, not with the missing-view error.
      return new ItemHomeStickytopHeaderBinding((ConstraintLayout) rootView, layoutTaskState,
          layoutUserState, tvTaskState, tvUserState);
    }
    // id still holds the value from the lookup that failed, so getResourceName turns it into a
    // full name such as package:id/tvUserState, and that name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
