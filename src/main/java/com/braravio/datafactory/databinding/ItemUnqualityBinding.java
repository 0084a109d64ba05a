/*
 * Binds the item_unquality layout, whose RelativeLayout root holds an image view and a radio
 * button, into one object with typed fields. inflate builds the tree and hands it to bind, which
 * checks iv_rerecord and then rb_task_text and throws naming the first one not found.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemUnqualityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRerecord;

  @NonNull
  public final RadioButton rbTaskText;

  private ItemUnqualityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRerecord,
      @NonNull RadioButton rbTaskText) {
    this.rootView = rootView;
    this.ivRerecord = ivRerecord;
    this.rbTaskText = rbTaskText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnqualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnqualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflation only borrows parent's layout parameters; addView then
    // attaches when asked, and that step requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_unquality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnqualityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so the exception below can name exactly the view
      // that was missing.
      id = R.id.iv_rerecord;
      ImageView ivRerecord = rootView.findViewById(id);
      if (ivRerecord == null) {
        break missingId;
      }

      id = R.id.rb_task_text;
      RadioButton rbTaskText = rootView.findViewById(id);
      if (rbTaskText == null) {
        break missingId;
      }

      return new ItemUnqualityBinding((RelativeLayout) rootView, ivRerecord, rbTaskText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
