/*
 * Binds the item_progressbar layout to a ConstraintLayout root with three required children:
 * tvPos1, viewEnd and viewStart. Both inflate overloads inflate the layout and delegate to bind,
 * which checks the views in that order and throws naming the first one missing.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class ItemProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPos1;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  private ItemProgressbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPos1,
      @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.tvPos1 = tvPos1;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, so bind can cast it.
    View root = inflater.inflate(R.layout.item_progressbar, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    // viewEnd is checked before viewStart, so a layout lacking both reports viewEnd.
    missingId: {
      id = R.id.tvPos1;
      TextView tvPos1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPos1 == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewStart;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // All three views exist by this point; the root must still be a ConstraintLayout, or the
      // cast throws.
      return new ItemProgressbarBinding((ConstraintLayout) rootView, tvPos1, viewEnd, viewStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
