/*
 * Wraps the inflated item_image_sample layout: a LinearLayout root holding an ImageView and a
 * TextView. Both inflate overloads end in bind. bind finds imv, then imvDesc, under the root, and
 * returns a holder built by the private constructor or throws naming the first id it did not find.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemImageSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imv;

  @NonNull
  public final TextView imvDesc;

  private ItemImageSampleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imv,
      @NonNull TextView imvDesc) {
    this.rootView = rootView;
    this.imv = imv;
    this.imvDesc = imvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below. A true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_image_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSampleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imv;
      ImageView imv = rootView.findViewById(id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.imvDesc;
      TextView imvDesc = rootView.findViewById(id);
      if (imvDesc == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a non-LinearLayout root throws a
      // ClassCastException here rather than the missing-view error.
      return new ItemImageSampleBinding((LinearLayout) rootView, imv, imvDesc);
    }
    // id is the failed lookup's value. With imv absent, the message names imv whether or not
    // imvDesc exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
