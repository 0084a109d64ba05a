/*
 * Binds the dialog_upload_item layout: one Button, one ImageView and two TextViews under a
 * LinearLayout root. inflate builds the layout from XML and forwards the root to bind. bind
 * searches for each view in field order and only constructs the binding when all four exist.
 * Otherwise it throws a NullPointerException whose message names the first missing id.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class DialogUploadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.upload_btn; the other fields are filled from ids in the same upload_ pattern.
   */
  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final ImageView uploadIv;

  @NonNull
  public final TextView uploadTv1;

  @NonNull
  public final TextView uploadTv2;

  private DialogUploadItemBinding(@NonNull LinearLayout rootView, @NonNull Button uploadBtn,
      @NonNull ImageView uploadIv, @NonNull TextView uploadTv1, @NonNull TextView uploadTv2) {
    this.rootView = rootView;
    this.uploadBtn = uploadBtn;
    this.uploadIv = uploadIv;
    this.uploadTv1 = uploadTv1;
    this.uploadTv2 = uploadTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached by the inflater; addView
    // below does that, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go button, image, first text, second text, and the first one not found ends the
    // block.
    missingId: {
      id = R.id.upload_btn;
      Button uploadBtn = (Button) rootView.findViewById(id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_iv;
      // The cast is unchecked against the layout: a view with this id that is not an ImageView
      // throws ClassCastException, not the missing-view error.
      ImageView uploadIv = (ImageView) rootView.findViewById(id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.upload_tv1;
      TextView uploadTv1 = (TextView) rootView.findViewById(id);
      if (uploadTv1 == null) {
        break missingId;
      }

      id = R.id.upload_tv2;
      TextView uploadTv2 = (TextView) rootView.findViewById(id);
      if (uploadTv2 == null) {
        break missingId;
      }

      // Only reached with all four views present; a root other than a LinearLayout fails this
      // cast.
      return new DialogUploadItemBinding((LinearLayout) rootView, uploadBtn, uploadIv, uploadTv1,
          uploadTv2);
    }
    // Builds the message from the id left by the break, e.g. upload_tv2 if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
