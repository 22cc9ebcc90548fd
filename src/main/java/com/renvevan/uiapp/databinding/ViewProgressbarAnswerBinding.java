/*
 * Maps the views of R.layout.view_progressbar_answer, whose root is a ConstraintLayout, onto typed
 * fields. inflate builds the tree and calls bind. bind resolves each of the five required ids in
 * order and throws, naming the first id that has no view beneath the root.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

/**
 * A view binding class for the layout view_progressbar_answer.xml. It provides typed access to
 * the views defined in the layout: two ProgressBars, two RecyclerViews and the viewLine view.
 */
public final class ViewProgressbarAnswerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ProgressBar progressBar2;
  @NonNull
  public final RecyclerView rvList;
  @NonNull
  public final RecyclerView rvList2;
  /**
   * Typed as a plain View, so any view class under R.id.viewLine satisfies bind; only its presence
   * is checked.
   */
  @NonNull
  public final View viewLine;

  /**
   * Called only from bind, after all five lookups have returned views.
   */
  private ViewProgressbarAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvList2, @NonNull View viewLine) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.rvList = rvList;
    this.rvList2 = rvList2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressbarAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressbarAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the new root, which bind must receive rather than
    // parent.
    View root = inflater.inflate(R.layout.view_progressbar_answer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressbarAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if progressBar and progressBar2 are found but R.id.rvList is missing, id is
    // R.id.rvList at the break and the message names it.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvList2;
      RecyclerView rvList2 = ViewBindings.findChildViewById(rootView, id);
      if (rvList2 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or this cast throws.
      return new ViewProgressbarAnswerBinding((ConstraintLayout) rootView, progressBar, progressBar2,
          rvList, rvList2, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
