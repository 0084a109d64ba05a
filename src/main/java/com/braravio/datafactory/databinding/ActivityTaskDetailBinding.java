/*
 * Binds the activity_task_detail layout to ten final view fields and its LinearLayout root. The
 * fields include a Button, an ImageView, a NestedScrollView, five TextViews, a TitleBar and a
 * nested LinearLayout named xxx. The flow is inflate, then bind, then the private constructor.
 * bind either returns a binding with every field non-null or throws, so a layout edit that drops
 * or renames any of these ids breaks this screen at runtime.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.TitleBar;

public final class ActivityTaskDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTaskNext;

  @NonNull
  public final ImageView ivTaskMark;

  @NonNull
  public final NestedScrollView nScrollView;

  @NonNull
  public final TextView taskNoteTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskDescribe;

  @NonNull
  public final TextView tvTaskTips;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Required like every other field; bind fails if the layout has no view with id xxx.
   */
  @NonNull
  public final LinearLayout xxx;

  private ActivityTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnTaskNext,
      @NonNull ImageView ivTaskMark, @NonNull NestedScrollView nScrollView,
      @NonNull TextView taskNoteTv, @NonNull TitleBar titleBar, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskDescribe, @NonNull TextView tvTaskTips, @NonNull TextView tvTaskTitle,
      @NonNull LinearLayout xxx) {
    this.rootView = rootView;
    this.btnTaskNext = btnTaskNext;
    this.ivTaskMark = ivTaskMark;
    this.nScrollView = nScrollView;
    this.taskNoteTv = taskNoteTv;
    this.titleBar = titleBar;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskDescribe = tvTaskDescribe;
    this.tvTaskTips = tvTaskTips;
    this.tvTaskTitle = tvTaskTitle;
    this.xxx = xxx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent. The root then carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view manually afterwards gives the same
    // result as attaching directly, but bind always receives the new root rather than the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Layout ids may be snake_case while fields are camelCase. For example, btn_task_next fills
      // btnTaskNext and tv_task_describe fills tvTaskDescribe, whereas ids such as taskNoteTv
      // match their field exactly.
      id = R.id.btn_task_next;
      // findViewById searches the root and all its descendants and returns null when nothing
      // matches. That null is what drives the break.
      Button btnTaskNext = rootView.findViewById(id);
      if (btnTaskNext == null) {
        break missingId;
      }

      id = R.id.ivTaskMark;
      ImageView ivTaskMark = rootView.findViewById(id);
      if (ivTaskMark == null) {
        break missingId;
      }

      id = R.id.nScrollView;
      NestedScrollView nScrollView = rootView.findViewById(id);
      if (nScrollView == null) {
        break missingId;
      }

      id = R.id.taskNoteTv;
      TextView taskNoteTv = rootView.findViewById(id);
      if (taskNoteTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTaskDate;
      TextView tvTaskDate = rootView.findViewById(id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = R.id.tv_task_describe;
      TextView tvTaskDescribe = rootView.findViewById(id);
      if (tvTaskDescribe == null) {
        break missingId;
      }

      id = R.id.tvTaskTips;
      TextView tvTaskTips = rootView.findViewById(id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.xxx;
      LinearLayout xxx = rootView.findViewById(id);
      if (xxx == null) {
        break missingId;
      }

      // Every lookup succeeded here. The cast requires the root view to be a LinearLayout.
      return new ActivityTaskDetailBinding((LinearLayout) rootView, btnTaskNext, ivTaskMark,
          nScrollView, taskNoteTv, titleBar, tvTaskDate, tvTaskDescribe, tvTaskTips, tvTaskTitle,
          xxx);
    }
    // id still holds the failing lookup's id. If tvTaskDate were absent, the message would end
    // with its full resource name, of the form package:id/tvTaskDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
