/*
 * Binds the dialog_app_download_detail layout: a Button, a message TextView and a close ImageView
 * under a LinearLayout root. The inflate overloads create the tree and delegate to bind. bind
 * fetches the three children by id and builds the instance, or throws naming the first child not
 * found. getRoot hands back the same root view that bind received.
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

public final class DialogAppDownloadDetailBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to LinearLayout. A layout with a different root type
   * fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final TextView detailTvMessage;

  @NonNull
  public final ImageView imvClose;

  private DialogAppDownloadDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button detailButton, @NonNull TextView detailTvMessage,
      @NonNull ImageView imvClose) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.detailTvMessage = detailTvMessage;
    this.imvClose = imvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the value handed to bind is always the
    // layout root. addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_download_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDownloadDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.detailButton;
      Button detailButton = rootView.findViewById(id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.detailTvMessage;
      TextView detailTvMessage = rootView.findViewById(id);
      if (detailTvMessage == null) {
        break missingId;
      }

      // Checked last: the exception names imvClose only when detailButton and detailTvMessage were
      // both found.
      id = R.id.imvClose;
      ImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      return new DialogAppDownloadDetailBinding((LinearLayout) rootView, detailButton,
          detailTvMessage, imvClose);
    }
    // Reached only through a break, which happens after id was set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
