/*
 * Wraps the inflated item_image_question_choice layout: a LinearLayout root with a RecyclerView
 * and two TextViews. Both inflate overloads end in bind. bind finds rvAnswer, tvQuestionTitle and
 * tvState in that order under the root, then returns a holder built by the private constructor or
 * throws naming the first id it did not find.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class ItemImageQuestionChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvState;

  private ItemImageQuestionChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAnswer, @NonNull TextView tvQuestionTitle,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.rvAnswer = rvAnswer;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while leaving the
    // attach step to the check below. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_image_question_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageQuestionChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rvAnswer;
      RecyclerView rvAnswer = rootView.findViewById(id);
      if (rvAnswer == null) {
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

      // The root is cast to LinearLayout only after the three lookups succeed, so a different root
      // type throws a ClassCastException here.
      return new ItemImageQuestionChoiceBinding((LinearLayout) rootView, rvAnswer, tvQuestionTitle,
          tvState);
    }
    // id keeps the failed lookup's value. If rvAnswer is absent, the message names rvAnswer even
    // when the other two are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
