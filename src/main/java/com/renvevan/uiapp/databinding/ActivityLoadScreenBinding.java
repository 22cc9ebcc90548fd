/*
 * Wraps the load screen layout, which binds no child views, so bind only checks and casts the
 * root.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvevan.uiapp.R;

public final class ActivityLoadScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLoadScreenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_load_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadScreenBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root;
    // without it, the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityLoadScreenBinding((ConstraintLayout) rootView);
  }
}
