/*
 * Binds the get-task layout's eleven child views to public final fields: a button, a text-input
 * field, a nested LinearLayout, three RelativeLayout rows, a recycler view, a TitleBar and three
 * text views. Inflating and binding follow one path, inflate then bind. bind fills all eleven
 * locals before the private constructor runs, so code using the binding can touch any view without
 * null checks.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.TitleBar;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityGetTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetTask;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RelativeLayout rlSelectAddress;

  @NonNull
  public final RelativeLayout rlSelectAge;

  @NonNull
  public final RelativeLayout rlSelectSex;

  @NonNull
  public final RecyclerView rvConfig;

  /**
   * The layout must declare the app's own TitleBar class, or a subclass, at R.id.titleBar, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvSex;

  private ActivityGetTaskBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetTask,
      @NonNull TextInputEditText editName, @NonNull LinearLayout layoutLoading,
      @NonNull RelativeLayout rlSelectAddress, @NonNull RelativeLayout rlSelectAge,
      @NonNull RelativeLayout rlSelectSex, @NonNull RecyclerView rvConfig,
      @NonNull TitleBar titleBar, @NonNull TextView tvAge, @NonNull TextView tvArea,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnGetTask = btnGetTask;
    this.editName = editName;
    this.layoutLoading = layoutLoading;
    this.rlSelectAddress = rlSelectAddress;
    this.rlSelectAge = rlSelectAge;
    this.rlSelectSex = rlSelectSex;
    this.rvConfig = rvConfig;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvArea = tvArea;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_task, parent, false);
    // The root is added only after inflation with attach false, so addView appends it as parent's
    // last child. A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. The first null ends the block, and later
      // ids are never searched.
      id = R.id.btnGetTask;
      Button btnGetTask = rootView.findViewById(id);
      if (btnGetTask == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextInputEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rl_select_address;
      RelativeLayout rlSelectAddress = rootView.findViewById(id);
      if (rlSelectAddress == null) {
        break missingId;
      }

      id = R.id.rl_select_age;
      RelativeLayout rlSelectAge = rootView.findViewById(id);
      if (rlSelectAge == null) {
        break missingId;
      }

      id = R.id.rl_select_sex;
      RelativeLayout rlSelectSex = rootView.findViewById(id);
      if (rlSelectSex == null) {
        break missingId;
      }

      id = R.id.rvConfig;
      RecyclerView rvConfig = rootView.findViewById(id);
      if (rvConfig == null) {
        break missingId;
      }

      // R.id.titleBar is also looked up by ActivityCommitStatusBinding. Each binding searches only
      // its own rootView, so the two never see each other's view.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Twelve arguments in constructor order. The RelativeLayout group and the TextView group
      // each share a type, so swapped positions would compile yet bind fields to the wrong views.
      return new ActivityGetTaskBinding((LinearLayout) rootView, btnGetTask, editName, layoutLoading,
          rlSelectAddress, rlSelectAge, rlSelectSex, rvConfig, titleBar, tvAge, tvArea, tvSex);
    }
    // Example: with every view but tv_sex present, the block ends at that break with id set to
    // R.id.tv_sex, and the thrown message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
