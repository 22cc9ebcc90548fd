/*
 * Binds the item_lesson layout to a ConstraintLayout root and seven child views. Both inflate
 * overloads inflate the layout and delegate to bind. bind checks six views in order and throws at
 * the first one missing. linearLayout3 is the only view whose absence is accepted: its result is
 * stored as is, so that one field can be null while every other field is non-null.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class ItemLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageLock;

  /**
   * Callers must null-check this before use, because bind stores whatever the lookup returned and
   * never throws for this id.
   */
  @Nullable
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout parentBtn;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView tcCountQuiz;

  @NonNull
  public final TextView tvTitleNumberTopic;

  @NonNull
  public final TextView tvTitleTopic;

  /**
   * This constructor accepts null only for linearLayout3, matching the lookup in bind that has no
   * break.
   */
  private ItemLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageLock, @Nullable LinearLayout linearLayout3,
      @NonNull ConstraintLayout parentBtn, @NonNull ConstraintLayout parentView,
      @NonNull TextView tcCountQuiz, @NonNull TextView tvTitleNumberTopic,
      @NonNull TextView tvTitleTopic) {
    this.rootView = rootView;
    this.imageLock = imageLock;
    this.linearLayout3 = linearLayout3;
    this.parentBtn = parentBtn;
    this.parentView = parentView;
    this.tcCountQuiz = tcCountQuiz;
    this.tvTitleNumberTopic = tvTitleNumberTopic;
    this.tvTitleTopic = tvTitleTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lesson, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.imageLock;
      ConstraintLayout imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);

      // The optional lookup never reassigns id, so from here id again tracks the required view
      // being checked; a missing parentBtn reports parentBtn, not linearLayout3.
      id = R.id.parentBtn;
      ConstraintLayout parentBtn = ViewBindings.findChildViewById(rootView, id);
      if (parentBtn == null) {
        break missingId;
      }

      id = R.id.parentView;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.tcCountQuiz;
      TextView tcCountQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tcCountQuiz == null) {
        break missingId;
      }

      id = R.id.tvTitleNumberTopic;
      TextView tvTitleNumberTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNumberTopic == null) {
        break missingId;
      }

      // tvTitleTopic is the last required check; passing it means all six required views were
      // found.
      id = R.id.tvTitleTopic;
      TextView tvTitleTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTopic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
      // lookups.
      return new ItemLessonBinding((ConstraintLayout) rootView, imageLock, linearLayout3, parentBtn,
          parentView, tcCountQuiz, tvTitleNumberTopic, tvTitleTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing required view in lookup order is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
