package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

/**
 * A view binding class for the layout view_error_network.xml. It provides typed access to the views
 * defined in the layout. The inflate() methods inflate the layout and return an instance of
 * ViewErrorNetworkBinding, and bind() binds the views of an inflated layout to the member variables.
 */
public final class ViewErrorNetworkBinding implements ViewBinding {

  /**
   * The view given to bind(), returned as-is by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;
  @NonNull
  public final TextView tvConten;
  @NonNull
  public final TextView tvNotice;

  private ViewErrorNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView tvConten, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvConten = tvConten;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching, if any, happens below so that the
    // layout root is returned.
    View root = inflater.inflate(R.layout.view_error_network, parent, false);
    // Requires a non-null parent. Otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout containing btnClose, tvConten and tvNotice. The first one
   * absent is reported by name in a NullPointerException.
   */
  @NonNull
  public static ViewErrorNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      // This searches below rootView only. A rootView that is not a ViewGroup yields null here.
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvConten;
      TextView tvConten = ViewBindings.findChildViewById(rootView, id);
      if (tvConten == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ViewErrorNetworkBinding((LinearLayout) rootView, btnClose, tvConten, tvNotice);
    }
    // The id is that of the first failed lookup, turned into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
