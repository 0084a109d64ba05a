/*
 * Binds the activity_task_note layout, a LinearLayout root with a TextView, a TitleBar and a
 * JZVideoPlayerStandard from the cn.jzvd library, to final public fields. inflate builds the view
 * tree and calls bind. bind resolves each id once, in order, and either constructs a binding with
 * all three views or throws naming the missing one.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JZVideoPlayerStandard;

import com.braravio.datafactory.R;
import com.braravio.datafactory.view.TitleBar;

public final class ActivityTaskNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noteContentTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the video player widget found under id videoplay. Its declared type must match the
   * layout's view, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JZVideoPlayerStandard videoplay;

  private ActivityTaskNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noteContentTv, @NonNull TitleBar titleBar,
      @NonNull JZVideoPlayerStandard videoplay) {
    this.rootView = rootView;
    this.noteContentTv = noteContentTv;
    this.titleBar = titleBar;
    this.videoplay = videoplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view manually when requested. attachToParent true with a
    // null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_task_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id note_content_tv maps to field noteContentTv. id is updated before each lookup so
      // the error below can name it.
      id = R.id.note_content_tv;
      TextView noteContentTv = rootView.findViewById(id);
      if (noteContentTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.videoplay;
      JZVideoPlayerStandard videoplay = rootView.findViewById(id);
      if (videoplay == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTaskNoteBinding((LinearLayout) rootView, noteContentTv, titleBar,
          videoplay);
    }
    // Reached only after a break. The message ends with the resource name of the first id that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
