/*
 * Binds the feedback layout, holding its button, two input fields and a text view so code can read
 * and fill the form through fields. inflate creates the tree and calls bind. bind checks the four
 * children in declaration order and builds the binding only when all of them exist; otherwise it
 * throws and returns nothing.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedbackSubmit;

  @NonNull
  public final TextInputEditText editFeedbackContent;

  /**
   * editFeedbackPhone is a plain EditText, while editFeedbackContent is a TextInputEditText. The
   * layout's element types must match these declarations or bind throws ClassCastException.
   */
  @NonNull
  public final EditText editFeedbackPhone;

  @NonNull
  public final TextView tvFeedbackBack;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFeedbackSubmit, @NonNull TextInputEditText editFeedbackContent,
      @NonNull EditText editFeedbackPhone, @NonNull TextView tvFeedbackBack) {
    this.rootView = rootView;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
    this.editFeedbackContent = editFeedbackContent;
    this.editFeedbackPhone = editFeedbackPhone;
    this.tvFeedbackBack = tvFeedbackBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_feedback_submit;
      Button btnFeedbackSubmit = rootView.findViewById(id);
      if (btnFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.edit_feedback_content;
      TextInputEditText editFeedbackContent = rootView.findViewById(id);
      if (editFeedbackContent == null) {
        break missingId;
      }

      id = R.id.edit_feedback_phone;
      EditText editFeedbackPhone = rootView.findViewById(id);
      if (editFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.tv_feedback_back;
      TextView tvFeedbackBack = rootView.findViewById(id);
      if (tvFeedbackBack == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnFeedbackSubmit,
          editFeedbackContent, editFeedbackPhone, tvFeedbackBack);
    }
    // Only the first missing view is reported. If both edit_feedback_phone and tv_feedback_back
    // are absent, the message names edit_feedback_phone alone, since its break skips the later
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
