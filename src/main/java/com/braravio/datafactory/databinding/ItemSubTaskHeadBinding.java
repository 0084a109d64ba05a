/*
 * Wraps the inflated item_sub_task_head layout: a ConstraintLayout root with four LinearLayouts
 * and nine TextViews, thirteen children in all. Both inflate overloads end in bind. bind finds the
 * children one by one under the root in a fixed order, the layouts first and then the TextViews.
 * It either passes all thirteen, plus the cast root, to the private constructor, or throws naming
 * the first id in that order that was not found. Callers reach each child through its public final
 * field and the root through getRoot.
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

public final class ItemSubTaskHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four LinearLayout fields are numbered, not named by role. Each is still a required child,
   * checked first in bind.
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
  public final TextView tvChecking;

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

  @NonNull
  public final TextView tvUnCommit;

  @NonNull
  public final TextView tvUnPass;

  /**
   * Every argument must be non-null; bind only reaches this constructor after all thirteen lookups
   * succeed.
   */
  private ItemSubTaskHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull TextView tvChecking, @NonNull TextView tvDate,
      @NonNull TextView tvPass, @NonNull TextView tvTaskName, @NonNull TextView tvTaskNum,
      @NonNull TextView tvTaskState, @NonNull TextView tvTaskType, @NonNull TextView tvUnCommit,
      @NonNull TextView tvUnPass) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.tvChecking = tvChecking;
    this.tvDate = tvDate;
    this.tvPass = tvPass;
    this.tvTaskName = tvTaskName;
    this.tvTaskNum = tvTaskNum;
    this.tvTaskState = tvTaskState;
    this.tvTaskType = tvTaskType;
    this.tvUnCommit = tvUnCommit;
    this.tvUnPass = tvUnPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTaskHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTaskHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params, with
    // the attach step left to the check below. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sub_task_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTaskHeadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order here decides which id the error names. The four layouts are checked
      // first, then the TextViews from tvChecking to tvUnPass.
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

      // From here on, the checks run over the nine TextViews. A layout missing any one of them
      // still fails the whole bind, even if all four LinearLayouts were found.
      id = R.id.tvChecking;
      TextView tvChecking = rootView.findViewById(id);
      if (tvChecking == null) {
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

      id = R.id.tvUnCommit;
      TextView tvUnCommit = rootView.findViewById(id);
      if (tvUnCommit == null) {
        break missingId;
      }

      id = R.id.tvUnPass;
      TextView tvUnPass = rootView.findViewById(id);
      if (tvUnPass == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all thirteen lookups succeed, so a root of
      // another type throws a ClassCastException here, not the missing-view error.
      return new ItemSubTaskHeadBinding((ConstraintLayout) rootView, layout1, layout2, layout3,
          layout4, tvChecking, tvDate, tvPass, tvTaskName, tvTaskNum, tvTaskState, tvTaskType,
          tvUnCommit, tvUnPass);
    }
    // id keeps the value from the failed lookup. For example, if tvDate and tvUnPass are both
    // absent, tvDate is checked sixth and tvUnPass thirteenth, so the message names tvDate in the
    // form package:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
