/*
 * Wraps the version layout and exposes three text views as typed, non-null fields. Both inflate
 * overloads inflate the layout and hand the root to bind. bind checks the three IDs in order and
 * builds the object only when all are present. A missing view stops the search with an exception
 * naming its resource.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ActivityVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSettingBack;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so only bind creates instances, after all three views are found.
   */
  private ActivityVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSettingBack,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.tvSettingBack = tvSettingBack;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes layout params, and attaching is
    // done below when requested.
    View root = inflater.inflate(R.layout.activity_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so a miss can name it.
    int id;
    // With tvUpdateInfo missing, tv_setting_back passes, id is set to R.id.tvUpdateInfo, and
    // tvVersionName is never looked up.
    missingId: {
      id = R.id.tv_setting_back;
      TextView tvSettingBack = (TextView) rootView.findViewById(id);
      if (tvSettingBack == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfo;
      TextView tvUpdateInfo = (TextView) rootView.findViewById(id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = (TextView) rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVersionBinding((LinearLayout) rootView, tvSettingBack, tvUpdateInfo,
          tvVersionName);
    }
    // Runs only after a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
