/*
 * Binds the view_rate_app layout: two text buttons, a title and a RatingBar from the hedgehog
 * ratingbar library, under a LinearLayout root. inflate builds the tree and calls bind, which
 * resolves the four children in declaration order and throws a NullPointerException naming the
 * first missing one, so a returned binding has every field set.
 */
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

import com.hedgehog.ratingbar.RatingBar;
import com.renvevan.uiapp.R;

public final class ViewRateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Its type comes from com.hedgehog.ratingbar, not android.widget; the layout must declare that
   * class for the assignment in bind to succeed without ClassCastException.
   */
  @NonNull
  public final RatingBar simpleRatingBar;

  @NonNull
  public final TextView tvTitle;

  private ViewRateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLater,
      @NonNull TextView btnSubmit, @NonNull RatingBar simpleRatingBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnSubmit = btnSubmit;
    this.simpleRatingBar = simpleRatingBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRateAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Example: a layout lacking simpleRatingBar breaks here with id = R.id.simpleRatingBar, and
    // tvTitle is not searched.
    missingId: {
      id = R.id.btnLater;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      RatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewRateAppBinding((LinearLayout) rootView, btnLater, btnSubmit, simpleRatingBar,
          tvTitle);
    }
    // Resolving the name here, not the raw integer, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
