/*
 * Binds the dialog_app_download layout: a Button, a ProgressBar and two TextViews, for a message
 * and for progress, under a LinearLayout root. Either inflate overload builds the tree and calls
 * bind. bind looks up the four children in a fixed order and returns an instance holding them. If
 * any child is absent, it throws a NullPointerException carrying that id's resource name. The
 * public fields let callers update the progress bar and texts directly once the binding exists.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;

public final class DialogAppDownloadBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is set only through bind's cast, so the
   * layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ProgressBar downloadProgressBar2;

  @NonNull
  public final TextView downloadTvMessage;

  @NonNull
  public final TextView downloadTvProgress;

  private DialogAppDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button downloadButton,
      @NonNull ProgressBar downloadProgressBar2, @NonNull TextView downloadTvMessage,
      @NonNull TextView downloadTvProgress) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.downloadProgressBar2 = downloadProgressBar2;
    this.downloadTvMessage = downloadTvMessage;
    this.downloadTvProgress = downloadTvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind sees the layout root rather than parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_app_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The check order decides which id is reported. If downloadTvMessage and downloadTvProgress
      // are both absent, only downloadTvMessage appears in the message, since the block exits at
      // the first miss.
      id = R.id.downloadButton;
      Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar2;
      // findViewById returns the first match in the root's subtree, so a ProgressBar at any depth
      // under the root satisfies this lookup.
      ProgressBar downloadProgressBar2 = rootView.findViewById(id);
      if (downloadProgressBar2 == null) {
        break missingId;
      }

      id = R.id.downloadTvMessage;
      TextView downloadTvMessage = rootView.findViewById(id);
      if (downloadTvMessage == null) {
        break missingId;
      }

      id = R.id.downloadTvProgress;
      TextView downloadTvProgress = rootView.findViewById(id);
      if (downloadTvProgress == null) {
        break missingId;
      }

      return new DialogAppDownloadBinding((LinearLayout) rootView, downloadButton, downloadProgressBar2, downloadTvMessage, downloadTvProgress);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
