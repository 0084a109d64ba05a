/*
 * Gives typed access to the two text views of the dialog_one_option layout under a LinearLayout
 * root. inflate builds the layout, optionally attaches it to a parent by hand, and hands the root
 * to bind. bind finds both views and passes them to the private constructor, or throws when one is
 * missing.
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

public final class DialogOneOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the view ids in the layout as written, e.g. R.id.OOtvConfirm.
   */
  @NonNull
  public final TextView OOtvConfirm;

  @NonNull
  public final TextView OOtvMessage;

  private DialogOneOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView OOtvConfirm,
      @NonNull TextView OOtvMessage) {
    this.rootView = rootView;
    this.OOtvConfirm = OOtvConfirm;
    this.OOtvMessage = OOtvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; attaching happens after inflation so the same root
    // can still be bound. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_one_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order: if OOtvConfirm is present and OOtvMessage missing, id still
    // holds R.id.OOtvMessage at the break.
    missingId: {
      id = R.id.OOtvConfirm;
      TextView OOtvConfirm = (TextView) rootView.findViewById(id);
      if (OOtvConfirm == null) {
        break missingId;
      }

      id = R.id.OOtvMessage;
      TextView OOtvMessage = (TextView) rootView.findViewById(id);
      if (OOtvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogOneOptionBinding((LinearLayout) rootView, OOtvConfirm, OOtvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
