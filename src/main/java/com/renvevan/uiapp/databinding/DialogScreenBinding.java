/*
 * Wraps the dialog screen layout: a ConstraintLayout root with a TextView, two ImageViews, a
 * RecyclerView, a plain View, two ConstraintLayouts, a LinearLayout and a child wrapped in its own
 * ViewBgTopBinding. Both inflate overloads end in bind. bind checks the nine child IDs in field
 * order, wraps the view_bg child through ViewBgTopBinding.bind, and throws a NullPointerException
 * naming the first missing ID. No field aliases the root, so it is reachable only through getRoot.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class DialogScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView rvLevels;

  @NonNull
  public final View view3;

  /**
   * Holds a nested binding, not a View, built from the child found under R.id.view_bg.
   */
  @NonNull
  public final ViewBgTopBinding viewBg;

  @NonNull
  public final ConstraintLayout viewBubbleStep1;

  @NonNull
  public final ConstraintLayout viewBubbleStep2;

  @NonNull
  public final LinearLayout viewIntro;

  private DialogScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull RecyclerView rvLevels,
      @NonNull View view3, @NonNull ViewBgTopBinding viewBg,
      @NonNull ConstraintLayout viewBubbleStep1, @NonNull ConstraintLayout viewBubbleStep2,
      @NonNull LinearLayout viewIntro) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.rvLevels = rvLevels;
    this.view3 = view3;
    this.viewBg = viewBg;
    this.viewBubbleStep1 = viewBubbleStep1;
    this.viewBubbleStep2 = viewBubbleStep2;
    this.viewIntro = viewIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the branch below attaches only on request, and if
    // parent is null and attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.dialog_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was
      // missing.
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.rvLevels;
      RecyclerView rvLevels = ViewBindings.findChildViewById(rootView, id);
      if (rvLevels == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }
      // Runs only after view_bg is found and before the three remaining lookups, so anything
      // thrown by this call preempts a later missing-ID error.
      ViewBgTopBinding binding_viewBg = ViewBgTopBinding.bind(viewBg);

      id = R.id.viewBubbleStep1;
      ConstraintLayout viewBubbleStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBubbleStep1 == null) {
        break missingId;
      }

      id = R.id.viewBubbleStep2;
      ConstraintLayout viewBubbleStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBubbleStep2 == null) {
        break missingId;
      }

      id = R.id.viewIntro;
      LinearLayout viewIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewIntro == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child has been found.
      return new DialogScreenBinding((ConstraintLayout) rootView, btnNext, imageView2, imageView3,
          rvLevels, view3, binding_viewBg, viewBubbleStep1, viewBubbleStep2, viewIntro);
    }
    // For example, if only viewIntro is missing, id still holds R.id.viewIntro and the message
    // ends in id/viewIntro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
