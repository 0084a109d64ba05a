/*
 * Holds typed references to the six child views of the activity_picture layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and hands its root to bind, and bind
 * can also be called on a view inflated elsewhere. bind finds each view by id in a fixed order and
 * throws a NullPointerException naming the first id that is missing, so a returned binding always
 * has every field set.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ActivityPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView img;

  /**
   * normalLl and selectLl are containers of different types, LinearLayout and RelativeLayout, and
   * the casts in bind require those types or their subclasses.
   */
  @NonNull
  public final LinearLayout normalLl;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final RelativeLayout selectLl;

  @NonNull
  public final TextView tvPictureBack;

  private ActivityPictureBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull ImageView img, @NonNull LinearLayout normalLl, @NonNull ImageView pictureIv,
      @NonNull RelativeLayout selectLl, @NonNull TextView tvPictureBack) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.img = img;
    this.normalLl = normalLl;
    this.pictureIv = pictureIv;
    this.selectLl = selectLl;
    this.tvPictureBack = tvPictureBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so that bind always gets the layout's
    // root; a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = (Button) rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.normal_ll;
      LinearLayout normalLl = (LinearLayout) rootView.findViewById(id);
      if (normalLl == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      ImageView pictureIv = (ImageView) rootView.findViewById(id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.select_ll;
      RelativeLayout selectLl = (RelativeLayout) rootView.findViewById(id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.tv_picture_back;
      TextView tvPictureBack = (TextView) rootView.findViewById(id);
      if (tvPictureBack == null) {
        break missingId;
      }

      // Every lookup succeeded; the root itself is cast to LinearLayout and stored as the value
      // getRoot returns.
      return new ActivityPictureBinding((LinearLayout) rootView, btnSure, img, normalLl, pictureIv,
          selectLl, tvPictureBack);
    }
    // If btn_sure is missing, id still holds R.id.btn_sure and the message ends with id/btn_sure,
    // because the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
