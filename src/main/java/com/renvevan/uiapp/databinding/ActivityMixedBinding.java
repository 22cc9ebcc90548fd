/*
 * Wraps the mixed screen layout, a ConstraintLayout root holding one RecyclerView. bind stores the
 * root twice, as rootView and parentMixed. It fails only when the rvTopick lookup returns null,
 * and names that ID in the exception.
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

public final class ActivityMixedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout parentMixed;

  @NonNull
  public final RecyclerView rvTopick;

  private ActivityMixedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentMixed, @NonNull RecyclerView rvTopick) {
    this.rootView = rootView;
    this.parentMixed = parentMixed;
    this.rvTopick = rvTopick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters; attaching is done below only when asked,
    // and then a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_mixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMixedBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // even if rvTopick exists.
      ConstraintLayout parentMixed = (ConstraintLayout) rootView;

      id = R.id.rvTopick;
      // Searches only the root's descendants; the result is cast to RecyclerView, which throws
      // ClassCastException for any other view type.
      RecyclerView rvTopick = ViewBindings.findChildViewById(rootView, id);
      if (rvTopick == null) {
        break missingId;
      }

      return new ActivityMixedBinding((ConstraintLayout) rootView, parentMixed, rvTopick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
