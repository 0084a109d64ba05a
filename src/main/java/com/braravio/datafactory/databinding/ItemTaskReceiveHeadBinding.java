/*
 * Binds the item_task_receive_head layout, whose root is a ConstraintLayout rather than a card, to
 * four LinearLayout fields and eight TextView fields. Each inflate overload inflates the layout
 * and passes its root to bind. bind searches the tree for every ID in a fixed order and either
 * returns a complete instance or throws on the first ID it cannot find. Unlike the card-based
 * items, this holder has no separate field for the root; it is reached only through getRoot.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemTaskReceiveHeadBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and the caller needs no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * layout1 to layout4 are located by ID anywhere beneath the root, not only among its direct
   * children.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final TextView tvAlreadyReceive;

  @NonNull
  public final TextView tvAlreadySubmit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskNum;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvTaskType;

  private ItemTaskReceiveHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull TextView tvAlreadyReceive,
      @NonNull TextView tvAlreadySubmit, @NonNull TextView tvDate, @NonNull TextView tvPass,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskNum, @NonNull TextView tvTaskState,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.tvAlreadyReceive = tvAlreadyReceive;
    this.tvAlreadySubmit = tvAlreadySubmit;
    this.tvDate = tvDate;
    this.tvPass = tvPass;
    this.tvTaskName = tvTaskName;
    this.tvTaskNum = tvTaskNum;
    this.tvTaskState = tvTaskState;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskReceiveHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has no parent and gets no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskReceiveHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root so bind can cast it; the parent only
    // shapes its layout params, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.item_task_receive_head, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskReceiveHeadBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order; when several views are missing, only the first in this order
      // (layout1 before tvTaskType) is reported.
      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.tvAlreadyReceive;
      TextView tvAlreadyReceive = rootView.findViewById(id);
      if (tvAlreadyReceive == null) {
        break missingId;
      }

      id = R.id.tvAlreadySubmit;
      TextView tvAlreadySubmit = rootView.findViewById(id);
      if (tvAlreadySubmit == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPass;
      TextView tvPass = rootView.findViewById(id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskNum;
      TextView tvTaskNum = rootView.findViewById(id);
      if (tvTaskNum == null) {
        break missingId;
      }

      id = R.id.tvTaskState;
      TextView tvTaskState = rootView.findViewById(id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all twelve lookups succeed, so a root of
      // another type fails with ClassCastException only once every child is present.
      return new ItemTaskReceiveHeadBinding((ConstraintLayout) rootView, layout1, layout2, layout3,
          layout4, tvAlreadyReceive, tvAlreadySubmit, tvDate, tvPass, tvTaskName, tvTaskNum,
          tvTaskState, tvTaskType);
    }
    // If, say, tvPass is the first lookup to return null, id equals R.id.tvPass here and the
    // exception message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
