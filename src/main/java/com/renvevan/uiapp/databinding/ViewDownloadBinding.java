/*
 * Binds the views of R.layout.view_download, a LinearLayout-rooted layout, to final typed fields.
 * inflate builds the tree and passes it to bind, which looks up each child id in order and throws
 * naming the first one it cannot find. The parent field is not looked up at all; it is the root
 * itself, so parent and getRoot() return the same object.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

/**
 * A view binding class for the layout view_download.xml. It provides typed access to the
 * views within the layout; the parent field refers to the root view itself.
 */
public final class ViewDownloadBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;
  /**
   * Always the same LinearLayout as rootView, so it can never be the missing view that bind
   * reports.
   */
  @NonNull
  public final LinearLayout parent;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ProgressBar progressBarApi;
  @NonNull
  public final TextView tvNotice;
  @NonNull
  public final TextView tvTitleNotice;
  @NonNull
  public final LinearLayout viewShow;

  /**
   * Receives the root twice, once as the private rootView and once as parent, both from a cast of
   * the same view.
   */
  private ViewDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUpdate,
                              @NonNull LinearLayout parent, @NonNull ProgressBar progressBar,
                              @NonNull ProgressBar progressBarApi, @NonNull TextView tvNotice,
                              @NonNull TextView tvTitleNotice, @NonNull LinearLayout viewShow) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.parent = parent;
    this.progressBar = progressBar;
    this.progressBarApi = progressBarApi;
    this.tvNotice = tvNotice;
    this.tvTitleNotice = tvTitleNotice;
    this.viewShow = viewShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result the new layout rather than parent, so bind sees
    // the view the fields belong to.
    View root = inflater.inflate(R.layout.view_download, parent, false);
    if (attachToParent) {
      // Fails on a null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btnUpdate, progressBar and progressBarApi are all found but R.id.tvNotice is
    // missing, id holds R.id.tvNotice at the break and the message names it.
    missingId: {
      id = R.id.btnUpdate;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root is reused, so this step never
      // breaks out of the block. A root that is not a LinearLayout throws ClassCastException here,
      // before any later lookup runs.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarApi;
      ProgressBar progressBarApi = ViewBindings.findChildViewById(rootView, id);
      if (progressBarApi == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitleNotice;
      TextView tvTitleNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNotice == null) {
        break missingId;
      }

      id = R.id.viewShow;
      LinearLayout viewShow = ViewBindings.findChildViewById(rootView, id);
      if (viewShow == null) {
        break missingId;
      }

      return new ViewDownloadBinding((LinearLayout) rootView, btnUpdate, parent, progressBar,
          progressBarApi, tvNotice, tvTitleNotice, viewShow);
    }
    // Only reached by a break from the block above; a full success returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
