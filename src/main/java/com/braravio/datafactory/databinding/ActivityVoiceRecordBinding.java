/*
 * Wraps the voice-record layout and exposes eighteen child views as typed, non-null fields. These
 * include a wave view, a view pager, image buttons, nested constraint layouts and text views. The
 * inflate overloads inflate the layout and pass the root to bind. bind makes seventeen ID lookups
 * in a fixed order and takes consLayout straight from the root, with no lookup. The object is
 * built only when every lookup succeeds; otherwise bind throws an exception naming the first
 * missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.WaveView;

public final class ActivityVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WaveView audioWave;

  /**
   * Holds the same object as rootView, so it and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout consLayout;

  @NonNull
  public final ImageView ivClosedAcquisition;

  @NonNull
  public final ImageView ivLeadRead;

  @NonNull
  public final ImageView ivNoticeAcquisition;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutLeadRead;

  @NonNull
  public final ConstraintLayout layoutPlay;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvLeadRead;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPlay;

  /**
   * Typed as ImageView, so callers get image methods, not text ones, despite the prefix.
   */
  @NonNull
  public final ImageView tvRecordStart;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSaveAudio;

  @NonNull
  public final ViewPager2 vpAudioText;

  /**
   * Private; takes the root plus eighteen child references, all supplied by bind after each has
   * been found.
   */
  private ActivityVoiceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull WaveView audioWave, @NonNull ConstraintLayout consLayout,
      @NonNull ImageView ivClosedAcquisition, @NonNull ImageView ivLeadRead,
      @NonNull ImageView ivNoticeAcquisition, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutLeadRead,
      @NonNull ConstraintLayout layoutPlay, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvLeadRead, @NonNull TextView tvPage,
      @NonNull TextView tvPlay, @NonNull ImageView tvRecordStart, @NonNull TextView tvRecordTime,
      @NonNull TextView tvSaveAudio, @NonNull ViewPager2 vpAudioText) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.consLayout = consLayout;
    this.ivClosedAcquisition = ivClosedAcquisition;
    this.ivLeadRead = ivLeadRead;
    this.ivNoticeAcquisition = ivNoticeAcquisition;
    this.ivPlay = ivPlay;
    this.layoutBottom = layoutBottom;
    this.layoutLeadRead = layoutLeadRead;
    this.layoutPlay = layoutPlay;
    this.llContent = llContent;
    this.titleBar = titleBar;
    this.tvLeadRead = tvLeadRead;
    this.tvPage = tvPage;
    this.tvPlay = tvPlay;
    this.tvRecordStart = tvRecordStart;
    this.tvRecordTime = tvRecordTime;
    this.tvSaveAudio = tvSaveAudio;
    this.vpAudioText = vpAudioText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, if given, only supplies layout params, and
    // attaching is done below on request.
    View root = inflater.inflate(R.layout.activity_voice_record, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceRecordBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so a miss can name it.
    int id;
    // The lookups run in field order. If ivPlay and tvPage are both absent, ivPlay is found
    // missing first, so id stays R.id.ivPlay and tvPage is never searched.
    missingId: {
      id = R.id.audioWave;
      WaveView audioWave = (WaveView) rootView.findViewById(id);
      if (audioWave == null) {
        break missingId;
      }

      // consLayout is not looked up and needs no null check; it is the root cast to
      // ConstraintLayout. A root of another type throws ClassCastException here, after audioWave
      // is checked but before the remaining sixteen lookups.
      ConstraintLayout consLayout = (ConstraintLayout) rootView;

      id = R.id.iv_closed_acquisition;
      ImageView ivClosedAcquisition = (ImageView) rootView.findViewById(id);
      if (ivClosedAcquisition == null) {
        break missingId;
      }

      id = R.id.ivLeadRead;
      ImageView ivLeadRead = (ImageView) rootView.findViewById(id);
      if (ivLeadRead == null) {
        break missingId;
      }

      id = R.id.ivNoticeAcquisition;
      ImageView ivNoticeAcquisition = (ImageView) rootView.findViewById(id);
      if (ivNoticeAcquisition == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutLeadRead;
      ConstraintLayout layoutLeadRead = (ConstraintLayout) rootView.findViewById(id);
      if (layoutLeadRead == null) {
        break missingId;
      }

      id = R.id.layoutPlay;
      ConstraintLayout layoutPlay = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The view under titleBar must be a RelativeLayout, or the cast throws ClassCastException
      // instead of the missing-view message.
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvLeadRead;
      TextView tvLeadRead = (TextView) rootView.findViewById(id);
      if (tvLeadRead == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = (TextView) rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvRecordStart;
      // Cast to ImageView, so a view of any other type under this ID throws ClassCastException.
      ImageView tvRecordStart = (ImageView) rootView.findViewById(id);
      if (tvRecordStart == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = (TextView) rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvSaveAudio;
      TextView tvSaveAudio = (TextView) rootView.findViewById(id);
      if (tvSaveAudio == null) {
        break missingId;
      }

      id = R.id.vpAudioText;
      ViewPager2 vpAudioText = (ViewPager2) rootView.findViewById(id);
      if (vpAudioText == null) {
        break missingId;
      }

      // The first argument and consLayout are the same root object cast to ConstraintLayout.
      return new ActivityVoiceRecordBinding((ConstraintLayout) rootView, audioWave, consLayout,
          ivClosedAcquisition, ivLeadRead, ivNoticeAcquisition, ivPlay, layoutBottom,
          layoutLeadRead, layoutPlay, llContent, titleBar, tvLeadRead, tvPage, tvPlay,
          tvRecordStart, tvRecordTime, tvSaveAudio, vpAudioText);
    }
    // For a missing vpAudioText, id is R.id.vpAudioText, and the message ends with a resource name
    // ending in id/vpAudioText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
