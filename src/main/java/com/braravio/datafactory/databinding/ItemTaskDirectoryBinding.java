/*
 * Holds the views of the item_task_directory layout: its card root, which also serves as
 * itemLayout, plus an image view and a text view. Both inflate overloads inflate the layout and
 * hand the root to bind, which checks that each child exists before building the instance.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemTaskDirectoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final ImageView ivRerecord;

  @NonNull
  public final TextView tvTaskText;

  private ItemTaskDirectoryBinding(@NonNull CardView rootView, @NonNull CardView itemLayout,
      @NonNull ImageView ivRerecord, @NonNull TextView tvTaskText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivRerecord = ivRerecord;
    this.tvTaskText = tvTaskText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; the parent only supplies layout params, and the optional
    // addView below does the attaching, so bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_task_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDirectoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-view message.
      CardView itemLayout = (CardView) rootView;

      id = R.id.iv_rerecord;
      ImageView ivRerecord = rootView.findViewById(id);
      if (ivRerecord == null) {
        break missingId;
      }

      id = R.id.tv_task_text;
      TextView tvTaskText = rootView.findViewById(id);
      if (tvTaskText == null) {
        break missingId;
      }

      return new ItemTaskDirectoryBinding((CardView) rootView, itemLayout, ivRerecord, tvTaskText);
    }
    // getResourceName turns the stored id into a readable resource name for the message; when both
    // children exist this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
