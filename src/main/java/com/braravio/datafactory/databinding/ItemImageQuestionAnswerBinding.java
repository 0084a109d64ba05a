/*
 * Wraps the inflated item_image_question_answer layout: a LinearLayout root with one EditText and
 * two TextViews. Both inflate overloads end in bind. bind finds etAnswer, tvQuestionTitle and
 * tvState in that order under the root. It then builds the holder through the private constructor,
 * or throws naming the first id it did not find.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemImageQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvState;

  private ItemImageQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAnswer, @NonNull TextView tvQuestionTitle, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done separately below. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_image_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageQuestionAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.etAnswer;
      EditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      TextView tvQuestionTitle = rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found, so a wrong root type
      // shows up as a ClassCastException here.
      return new ItemImageQuestionAnswerBinding((LinearLayout) rootView, etAnswer, tvQuestionTitle,
          tvState);
    }
    // id holds the failed lookup's value. With tvQuestionTitle and tvState both missing, the
    // message names tvQuestionTitle, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
