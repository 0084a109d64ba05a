/*
 * Binds the item_task_receive_list layout, a card holding one button, seven text views and a plain
 * View, to final fields of this holder. The two inflate overloads both end in bind, which resolves
 * the nine children by ID, treats the card root itself as itemLayout, and passes everything to the
 * private constructor. A caller that already has the inflated tree can call bind directly, and the
 * same missing-view check then applies.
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

public final class ItemTaskReceiveListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnTakeBack;

  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final TextView tvReceivePerson;

  @NonNull
  public final TextView tvReceivePhone;

  @NonNull
  public final TextView tvReceiveTime;

  @NonNull
  public final TextView tvStateText;

  @NonNull
  public final TextView tvTaskSentenceNum;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Held as View rather than a subtype, so the lookup accepts whatever widget carries this ID.
   */
  @NonNull
  public final View viewLine2;

  private ItemTaskReceiveListBinding(@NonNull CardView rootView, @NonNull Button btnTakeBack,
      @NonNull CardView itemLayout, @NonNull TextView tvReceivePerson,
      @NonNull TextView tvReceivePhone, @NonNull TextView tvReceiveTime,
      @NonNull TextView tvStateText, @NonNull TextView tvTaskSentenceNum,
      @NonNull TextView tvTaskState, @NonNull TextView tvTextNum, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnTakeBack = btnTakeBack;
    this.itemLayout = itemLayout;
    this.tvReceivePerson = tvReceivePerson;
    this.tvReceivePhone = tvReceivePhone;
    this.tvReceiveTime = tvReceiveTime;
    this.tvStateText = tvStateText;
    this.tvTaskSentenceNum = tvTaskSentenceNum;
    this.tvTaskState = tvTaskState;
    this.tvTextNum = tvTextNum;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskReceiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskReceiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this point; attaching happens in
    // the branch below, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.item_task_receive_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskReceiveListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // btnTakeBack is checked before the root cast, so a missing button is reported by ID even
      // when the root is not a CardView.
      id = R.id.btnTakeBack;
      Button btnTakeBack = rootView.findViewById(id);
      if (btnTakeBack == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a CardView; the same object
      // is passed again as rootView below.
      CardView itemLayout = (CardView) rootView;

      id = R.id.tvReceivePerson;
      TextView tvReceivePerson = rootView.findViewById(id);
      if (tvReceivePerson == null) {
        break missingId;
      }

      id = R.id.tvReceivePhone;
      TextView tvReceivePhone = rootView.findViewById(id);
      if (tvReceivePhone == null) {
        break missingId;
      }

      id = R.id.tvReceiveTime;
      TextView tvReceiveTime = rootView.findViewById(id);
      if (tvReceiveTime == null) {
        break missingId;
      }

      id = R.id.tvStateText;
      TextView tvStateText = rootView.findViewById(id);
      if (tvStateText == null) {
        break missingId;
      }

      id = R.id.tvTaskSentenceNum;
      TextView tvTaskSentenceNum = rootView.findViewById(id);
      if (tvTaskSentenceNum == null) {
        break missingId;
      }

      id = R.id.tvTaskState;
      TextView tvTaskState = rootView.findViewById(id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tvTextNum;
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all nine findViewById results are non-null, so every field of the new
      // instance is set.
      return new ItemTaskReceiveListBinding((CardView) rootView, btnTakeBack, itemLayout,
          tvReceivePerson, tvReceivePhone, tvReceiveTime, tvStateText, tvTaskSentenceNum,
          tvTaskState, tvTextNum, viewLine2);
    }
    // id is overwritten before each lookup, so here it holds the lookup that returned null;
    // getResourceName renders it as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
