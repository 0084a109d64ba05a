/*
 * Wraps the inflated item_home_task layout, whose root is a CardView, together with one ImageView,
 * two RelativeLayouts and four TextViews. Every inflate path ends in bind. bind casts the root,
 * finds each child under it by id, and either returns a holder built by the private constructor or
 * throws, naming the first id it could not find. cvTaskItem and getRoot give back the same
 * CardView instance, because bind passes the cast root for both.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemHomeTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than looking it up by id.
   */
  @NonNull
  public final CardView cvTaskItem;

  @NonNull
  public final ImageView ivTaskMark;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskTips;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvUrgent;

  private ItemHomeTaskBinding(@NonNull CardView rootView, @NonNull CardView cvTaskItem,
      @NonNull ImageView ivTaskMark, @NonNull RelativeLayout layoutItem,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskTips, @NonNull TextView tvTaskTitle, @NonNull TextView tvUrgent) {
    this.rootView = rootView;
    this.cvTaskItem = cvTaskItem;
    this.ivTaskMark = ivTaskMark;
    this.layoutItem = layoutItem;
    this.layoutTitle = layoutTitle;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskTips = tvTaskTips;
    this.tvTaskTitle = tvTaskTitle;
    this.tvUrgent = tvUrgent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching happens in the next
    // step. A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_home_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Because the root doubles as cvTaskItem, this cast runs before any lookup. A root that is
      // not a CardView throws a ClassCastException before any missing id can be reported.
      CardView cvTaskItem = (CardView) rootView;

      id = R.id.ivTaskMark;
      ImageView ivTaskMark = rootView.findViewById(id);
      if (ivTaskMark == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      RelativeLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Lookups use the ids as they appear in R, here tv_task_date and tv_task_tips, so a field
      // name and its id need not match. Renaming a field leaves its lookup unchanged.
      id = R.id.tv_task_date;
      TextView tvTaskDate = rootView.findViewById(id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      TextView tvTaskTips = rootView.findViewById(id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvUrgent;
      TextView tvUrgent = rootView.findViewById(id);
      if (tvUrgent == null) {
        break missingId;
      }

      return new ItemHomeTaskBinding((CardView) rootView, cvTaskItem, ivTaskMark, layoutItem,
          layoutTitle, tvTaskDate, tvTaskTips, tvTaskTitle, tvUrgent);
    }
    // id keeps the value of the failed lookup. If both tvTaskTitle and tvUrgent are absent, the
    // message names tvTaskTitle, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
