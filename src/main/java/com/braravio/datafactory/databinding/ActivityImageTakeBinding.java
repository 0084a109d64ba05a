/*
 * Holds typed references to the views of the activity_image_take layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate overloads, which
 * both end in bind, or call bind directly on a view that is already inflated. bind looks up the
 * thirteen child views by id in a fixed order. It either builds a binding with every field set or
 * throws a NullPointerException naming the first id it could not find. The fields are final and
 * set once in the private constructor, so a binding never changes which views it points to.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.TitleBar;

public final class ActivityImageTakeBinding implements ViewBinding {
  /**
   * The layout's root, typed as ConstraintLayout because bind casts the whole view to that type;
   * it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final RecyclerView rvSampleImage;

  @NonNull
  public final RecyclerView rvUploadImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sctp;

  @NonNull
  public final TextView stepDead;

  /**
   * TitleBar is the app's own view class, so the cast in bind requires the view under
   * R.id.titleBar to be that class or a subclass.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSampleTips;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvUploadImageNum;

  @NonNull
  public final TextView tvWtx;

  @NonNull
  public final TextView yltp;

  /**
   * Private so that every instance comes from bind, which passes only views it has found; each
   * argument is stored unchanged in the field of the same name.
   */
  private ActivityImageTakeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull RecyclerView rvQuestions, @NonNull RecyclerView rvSampleImage,
      @NonNull RecyclerView rvUploadImage, @NonNull NestedScrollView scrollView,
      @NonNull TextView sctp, @NonNull TextView stepDead, @NonNull TitleBar titleBar,
      @NonNull TextView tvSampleTips, @NonNull TextView tvStep, @NonNull TextView tvUploadImageNum,
      @NonNull TextView tvWtx, @NonNull TextView yltp) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rvQuestions = rvQuestions;
    this.rvSampleImage = rvSampleImage;
    this.rvUploadImage = rvUploadImage;
    this.scrollView = scrollView;
    this.sctp = sctp;
    this.stepDead = stepDead;
    this.titleBar = titleBar;
    this.tvSampleTips = tvSampleTips;
    this.tvStep = tvStep;
    this.tvUploadImageNum = tvUploadImageNum;
    this.tvWtx = tvWtx;
    this.yltp = yltp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams for the root, so layout_
    // attributes on the root element are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent produce LayoutParams without adding the view; adding is
    // done by hand below so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_image_take, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageTakeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in this
    // sequence is reported; findViewById searches the root itself and all its descendants.
    missingId: {
      id = R.id.btnSubmit;
      // The cast throws ClassCastException if a view with this id exists but is not a Button, and
      // that happens before the null check.
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rvQuestions;
      RecyclerView rvQuestions = (RecyclerView) rootView.findViewById(id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.rvSampleImage;
      RecyclerView rvSampleImage = (RecyclerView) rootView.findViewById(id);
      if (rvSampleImage == null) {
        break missingId;
      }

      id = R.id.rvUploadImage;
      RecyclerView rvUploadImage = (RecyclerView) rootView.findViewById(id);
      if (rvUploadImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sctp;
      TextView sctp = (TextView) rootView.findViewById(id);
      if (sctp == null) {
        break missingId;
      }

      id = R.id.stepDead;
      TextView stepDead = (TextView) rootView.findViewById(id);
      if (stepDead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSampleTips;
      TextView tvSampleTips = (TextView) rootView.findViewById(id);
      if (tvSampleTips == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = (TextView) rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvUploadImageNum;
      TextView tvUploadImageNum = (TextView) rootView.findViewById(id);
      if (tvUploadImageNum == null) {
        break missingId;
      }

      id = R.id.tvWtx;
      TextView tvWtx = (TextView) rootView.findViewById(id);
      if (tvWtx == null) {
        break missingId;
      }

      id = R.id.yltp;
      TextView yltp = (TextView) rootView.findViewById(id);
      if (yltp == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast to ConstraintLayout throws
      // ClassCastException if the bound view's root is another type.
      return new ActivityImageTakeBinding((ConstraintLayout) rootView, btnSubmit, rvQuestions,
          rvSampleImage, rvUploadImage, scrollView, sctp, stepDead, titleBar, tvSampleTips, tvStep,
          tvUploadImageNum, tvWtx, yltp);
    }
    // getResourceName gives "package:type/entry", so the message reads like "Missing required view
    // with ID: com.braravio.datafactory:id/btnSubmit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
