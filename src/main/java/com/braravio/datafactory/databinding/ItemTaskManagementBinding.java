/*
 * Binds the item_task_management layout, a card root with five text views and one plain View, to
 * final fields so callers can reach them without repeated lookups. The inflate overloads build the
 * view tree and route it through bind, so every path to an instance goes through the same checks.
 * bind can also wrap a tree inflated elsewhere, provided its root is a CardView.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemTaskManagementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvTaskStateText;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Declared as plain View, so any widget type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine1;

  private ItemTaskManagementBinding(@NonNull CardView rootView, @NonNull CardView itemLayout,
      @NonNull TextView tvData, @NonNull TextView tvTaskName, @NonNull TextView tvTaskState,
      @NonNull TextView tvTaskStateText, @NonNull TextView tvTaskType, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvData = tvData;
    this.tvTaskName = tvTaskName;
    this.tvTaskState = tvTaskState;
    this.tvTaskStateText = tvTaskStateText;
    this.tvTaskType = tvTaskType;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent, while the
    // check below decides whether to attach it.
    View root = inflater.inflate(R.layout.item_task_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskManagementBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // itemLayout and rootView end up as the same object; the root is cast here before any child
      // is searched.
      CardView itemLayout = (CardView) rootView;

      id = R.id.tvData;
      // findViewById searches the root and its descendants; a view that has this ID but is not a
      // TextView makes the assignment throw ClassCastException instead of taking the null branch.
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskState;
      TextView tvTaskState = rootView.findViewById(id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tvTaskStateText;
      TextView tvTaskStateText = rootView.findViewById(id);
      if (tvTaskStateText == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new ItemTaskManagementBinding((CardView) rootView, itemLayout, tvData, tvTaskName,
          tvTaskState, tvTaskStateText, tvTaskType, viewLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
