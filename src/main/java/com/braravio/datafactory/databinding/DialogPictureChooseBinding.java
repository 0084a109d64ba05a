/*
 * Binds the dialog_picture_choose layout, whose root LinearLayout is exposed both through getRoot
 * and as bottomDialog, together with three buttons. inflate creates the layout from XML and
 * forwards the root to bind. bind takes the container from the root itself and looks up only the
 * buttons, so an error can name only a button id.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class DialogPictureChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the same object as rootView, because bind takes it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout bottomDialog;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final Button btnTake;

  private DialogPictureChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDialog, @NonNull Button btnCancle, @NonNull Button btnChoose,
      @NonNull Button btnTake) {
    this.rootView = rootView;
    this.bottomDialog = bottomDialog;
    this.btnCancle = btnCancle;
    this.btnChoose = btnChoose;
    this.btnTake = btnTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachToParent true calls addView on
    // it, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_picture_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup and no null check: the root is the container, so a root of another type throws
      // ClassCastException here, before any button is checked.
      LinearLayout bottomDialog = (LinearLayout) rootView;

      // Buttons are checked in the order cancel, choose, take, and the first one not found ends
      // the block with its id.
      id = R.id.btn_cancle;
      Button btnCancle = (Button) rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_choose;
      Button btnChoose = (Button) rootView.findViewById(id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.btn_take;
      Button btnTake = (Button) rootView.findViewById(id);
      if (btnTake == null) {
        break missingId;
      }

      // Both the first and the second arguments are the same root view.
      return new DialogPictureChooseBinding((LinearLayout) rootView, bottomDialog, btnCancle,
          btnChoose, btnTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
