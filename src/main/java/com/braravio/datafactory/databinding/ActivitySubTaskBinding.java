/*
 * Holds typed references to the views of the activity_sub_task layout: a Button, a loading
 * RelativeLayout, a RecyclerView and a TitleBar under a LinearLayout root. Both inflate overloads
 * build the view tree and pass it to bind. bind looks each child up by id once, so callers can use
 * the public fields instead of calling findViewById again. The constructor is private and only
 * bind calls it, so every instance has all four views present.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.TitleBar;

public final class ActivitySubTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReceiveNew;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySubTaskBinding(@NonNull LinearLayout rootView, @NonNull Button btnReceiveNew,
      @NonNull RelativeLayout layoutLoading, @NonNull RecyclerView rvList,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnReceiveNew = btnReceiveNew;
    this.layoutLoading = layoutLoading;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params derived from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but the inflater is told never to attach. That lets the inflater
    // derive the root's layout params from the parent, and attaching is left to the step below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_sub_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id before searching. A break therefore leaves id naming the first
      // view not found, and the lookups after it are skipped.
      id = R.id.btnReceiveNew;
      Button btnReceiveNew = rootView.findViewById(id);
      if (btnReceiveNew == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      RelativeLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySubTaskBinding((LinearLayout) rootView, btnReceiveNew, layoutLoading,
          rvList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
