/*
 * Binds the views of R.layout.view_confirm_start_quiz, whose root is a ConstraintLayout, to final
 * typed fields. inflate builds the tree and hands its root to bind. bind resolves every required
 * id in declaration order and throws at the first one that is absent. A built binding keeps no
 * other state.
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

/**
 * A view binding class for the layout view_confirm_start_quiz.xml. It implements ViewBinding
 * and provides access to the views defined in the layout.
 */
public final class ViewConfirmStartQuizBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;
  @NonNull
  public final TextView btnYes;
  /**
   * Declared as a LinearLayout despite its name, because bind assigns the view under
   * R.id.progressBar to this type. The layout element with that id therefore has to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout progressBar;
  @NonNull
  public final TextView textView11;
  @NonNull
  public final TextView textView6;
  @NonNull
  public final ConstraintLayout viewNote;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private ViewConfirmStartQuizBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull LinearLayout progressBar, @NonNull TextView textView11,
      @NonNull TextView textView6, @NonNull ConstraintLayout viewNote) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.progressBar = progressBar;
    this.textView11 = textView11;
    this.textView6 = textView6;
    this.viewNote = viewNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmStartQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmStartQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new layout; attaching is done
    // by hand below so that bind still gets this root.
    View root = inflater.inflate(R.layout.view_confirm_start_quiz, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmStartQuizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with btnNo and btnYes present but no R.id.progressBar, the break leaves id at
    // R.id.progressBar and the message names it.
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.viewNote;
      ConstraintLayout viewNote = ViewBindings.findChildViewById(rootView, id);
      if (viewNote == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a ConstraintLayout.
      return new ViewConfirmStartQuizBinding((ConstraintLayout) rootView, btnNo, btnYes,
          progressBar, textView11, textView6, viewNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
