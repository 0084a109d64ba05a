/*
 * Holds direct references to the views of the fragment_mine layout: one LinearLayout root, three
 * images, a RelativeLayout header and nine text views. Both inflate methods end in bind. bind
 * looks up all thirteen children by id and either returns a binding holding them or throws naming
 * the first missing one.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

/**
 * Binding for fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout; bind casts rootView to it and throws ClassCastException
   * otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final ImageView ivNotPassDot;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvChecking;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvMyTeam;

  @NonNull
  public final TextView tvNotPass;

  @NonNull
  public final TextView tvPassed;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnCommit;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMineAvatar, @NonNull ImageView ivNotPassDot, @NonNull ImageView ivProfile, @NonNull RelativeLayout rlHeader, @NonNull TextView tvChecking, @NonNull TextView tvFeedback, @NonNull TextView tvMineName, @NonNull TextView tvMyTeam, @NonNull TextView tvNotPass, @NonNull TextView tvPassed, @NonNull TextView tvSetting, @NonNull TextView tvStatus, @NonNull TextView tvUnCommit) {
    this.rootView = rootView;
    this.ivMineAvatar = ivMineAvatar;
    this.ivNotPassDot = ivNotPassDot;
    this.ivProfile = ivProfile;
    this.rlHeader = rlHeader;
    this.tvChecking = tvChecking;
    this.tvFeedback = tvFeedback;
    this.tvMineName = tvMineName;
    this.tvMyTeam = tvMyTeam;
    this.tvNotPass = tvNotPass;
    this.tvPassed = tvPassed;
    this.tvSetting = tvSetting;
    this.tvStatus = tvStatus;
    this.tvUnCommit = tvUnCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes from the XML are ignored.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only for layout params. Attaching happens through addView, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view, and id is reassigned before
   * each one so the exception names that view. A view found under an id but of another class fails
   * the cast with ClassCastException instead; for example, an rlHeader that is not a
   * RelativeLayout.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMineAvatar;
      ImageView ivMineAvatar = rootView.findViewById(id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.ivNotPassDot;
      ImageView ivNotPassDot = rootView.findViewById(id);
      if (ivNotPassDot == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvChecking;
      TextView tvChecking = rootView.findViewById(id);
      if (tvChecking == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvMineName;
      TextView tvMineName = rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tvMyTeam;
      TextView tvMyTeam = rootView.findViewById(id);
      if (tvMyTeam == null) {
        break missingId;
      }

      id = R.id.tvNotPass;
      TextView tvNotPass = rootView.findViewById(id);
      if (tvNotPass == null) {
        break missingId;
      }

      id = R.id.tvPassed;
      TextView tvPassed = rootView.findViewById(id);
      if (tvPassed == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUnCommit;
      TextView tvUnCommit = rootView.findViewById(id);
      if (tvUnCommit == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayout) rootView, ivMineAvatar, ivNotPassDot, ivProfile, rlHeader, tvChecking, tvFeedback, tvMineName, tvMyTeam, tvNotPass, tvPassed, tvSetting, tvStatus, tvUnCommit);
    }
    // Turns the numeric id into its resource name so the message is readable. Every missing view
    // surfaces as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
