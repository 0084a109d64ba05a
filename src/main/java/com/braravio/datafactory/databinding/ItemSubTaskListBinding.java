/*
 * Wraps the item_sub_task_list layout in a holder that exposes its card root, one button and four
 * text views as final fields. Callers create it through either inflate overload, which both lead
 * into bind, or call bind directly on a view tree they already have. bind resolves each child by
 * ID before the private constructor stores them, so an instance never holds a null field.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemSubTaskListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnEditPersonInfo;

  /**
   * Same CardView object as rootView: bind assigns the cast root to both, so changes through
   * either reference affect one view.
   */
  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDataNumLen;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTextNum;

  private ItemSubTaskListBinding(@NonNull CardView rootView, @NonNull Button btnEditPersonInfo,
      @NonNull CardView itemLayout, @NonNull TextView tvAddress, @NonNull TextView tvDataNumLen,
      @NonNull TextView tvName, @NonNull TextView tvTextNum) {
    this.rootView = rootView;
    this.btnEditPersonInfo = btnEditPersonInfo;
    this.itemLayout = itemLayout;
    this.tvAddress = tvAddress;
    this.tvDataNumLen = tvDataNumLen;
    this.tvName = tvName;
    this.tvTextNum = tvTextNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while attachment is
    // left false and handled below, so the view returned here is the inflated layout itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_sub_task_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTaskListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnEditPersonInfo;
      Button btnEditPersonInfo = rootView.findViewById(id);
      if (btnEditPersonInfo == null) {
        break missingId;
      }

      // The root itself stands for itemLayout; if the inflated root is not a CardView this cast
      // throws ClassCastException, after btnEditPersonInfo has already been found.
      CardView itemLayout = (CardView) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDataNumLen;
      TextView tvDataNumLen = rootView.findViewById(id);
      if (tvDataNumLen == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTextNum;
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      return new ItemSubTaskListBinding((CardView) rootView, btnEditPersonInfo, itemLayout,
          tvAddress, tvDataNumLen, tvName, tvTextNum);
    }
    // id still holds the last ID tried, so the message names the first view that was missing; for
    // example, a null tvName lookup leaves id at R.id.tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
