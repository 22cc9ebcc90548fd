/*
 * Wraps the lesson screen layout and exposes typed references to its root and its RecyclerView.
 * Both inflate overloads end in bind, which either builds the binding or throws naming the missing
 * ID. The root doubles as ctnQuizPackageActivity, so only the RecyclerView lookup can fail.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class ActivityLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout ctnQuizPackageActivity;

  @NonNull
  public final RecyclerView rvTopick;

  private ActivityLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctnQuizPackageActivity, @NonNull RecyclerView rvTopick) {
    this.rootView = rootView;
    this.ctnQuizPackageActivity = ctnQuizPackageActivity;
    this.rvTopick = rvTopick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view; if parent is
    // null and attachToParent is true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout ctnQuizPackageActivity = (ConstraintLayout) rootView;

      id = R.id.rvTopick;
      RecyclerView rvTopick = ViewBindings.findChildViewById(rootView, id);
      if (rvTopick == null) {
        break missingId;
      }

      return new ActivityLessonBinding((ConstraintLayout) rootView, ctnQuizPackageActivity,
          rvTopick);
    }
    // Yields the full resource name, ending in id/rvTopick, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
