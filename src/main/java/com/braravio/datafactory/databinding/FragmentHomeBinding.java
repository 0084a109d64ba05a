/*
 * Holds direct references to the views of the fragment_home layout. inflate builds the view tree
 * without attaching it and passes the root to bind. bind finds each required child by id in a
 * fixed order and builds the binding, or throws naming the first id it cannot find. The included
 * header is wrapped in its own binding rather than held as a plain View.
 */
package com.braravio.datafactory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braravio.datafactory.R;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_home. include is the item_home_stickytop_header copy pinned in shc.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is another type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCollect;

  @NonNull
  public final ItemHomeStickytopHeaderBinding include;

  @NonNull
  public final SmartRefreshLayout refreshHome;

  @NonNull
  public final RecyclerView rvHomeTask;

  @NonNull
  public final StickyHeadContainer shc;

  @NonNull
  public final TextView tvSearch;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCollect, @NonNull ItemHomeStickytopHeaderBinding include, @NonNull SmartRefreshLayout refreshHome, @NonNull RecyclerView rvHomeTask, @NonNull StickyHeadContainer shc, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.imvCollect = imvCollect;
    this.include = include;
    this.refreshHome = refreshHome;
    this.rvHomeTask = rvHomeTask;
    this.shc = shc;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate so the root gets layout params suited to it, while attaching
   * is done here by addView. parent must be non-null when attachToParent is true, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so when a view is missing the labeled block is left by break
   * with id still naming it. findViewById searches the whole tree below rootView, and a view of
   * the wrong type fails the cast with ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imvCollect;
      ImageView imvCollect = rootView.findViewById(id);
      if (imvCollect == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      ItemHomeStickytopHeaderBinding binding_include = ItemHomeStickytopHeaderBinding.bind(include);

      id = R.id.refreshHome;
      SmartRefreshLayout refreshHome = rootView.findViewById(id);
      if (refreshHome == null) {
        break missingId;
      }

      id = R.id.rvHomeTask;
      RecyclerView rvHomeTask = rootView.findViewById(id);
      if (rvHomeTask == null) {
        break missingId;
      }

      id = R.id.shc;
      StickyHeadContainer shc = rootView.findViewById(id);
      if (shc == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, imvCollect, binding_include, refreshHome, rvHomeTask, shc, tvSearch);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
