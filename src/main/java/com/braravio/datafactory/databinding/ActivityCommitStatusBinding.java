/*
 * Binds the commit-status layout: a SmartRefreshLayout, a recycler view, a TitleBar and a text
 * view under a LinearLayout root. inflate builds the view tree and delegates to bind. bind finds
 * the four children by id in a fixed order and only then constructs the binding, so a binding is
 * never partly filled.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCommitStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshCommitStatus;

  @NonNull
  public final RecyclerView rvTaskStatus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStatus;

  private ActivityCommitStatusBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshCommitStatus, @NonNull RecyclerView rvTaskStatus,
      @NonNull TitleBar titleBar, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.refreshCommitStatus = refreshCommitStatus;
    this.rvTaskStatus = rvTaskStatus;
    this.titleBar = titleBar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommitStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes get no parent LayoutParams, so a caller
    // that adds getRoot to a container later must supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommitStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_commit_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommitStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.refreshCommitStatus;
      SmartRefreshLayout refreshCommitStatus = rootView.findViewById(id);
      if (refreshCommitStatus == null) {
        break missingId;
      }

      id = R.id.rv_task_status;
      RecyclerView rvTaskStatus = rootView.findViewById(id);
      if (rvTaskStatus == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityCommitStatusBinding((LinearLayout) rootView, refreshCommitStatus,
          rvTaskStatus, titleBar, tvStatus);
    }
    // id still holds the identifier whose lookup broke out. For example, if rv_task_status is
    // absent, the message ends with that entry in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
