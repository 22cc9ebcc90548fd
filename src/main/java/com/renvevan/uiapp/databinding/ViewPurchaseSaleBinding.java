/*
 * Binds the view_purchase_sale layout, whose ConstraintLayout root holds one required ImageView,
 * btnBanner. inflate builds the tree and hands the root to bind, which needs no labeled block
 * since there is a single lookup: a miss throws at once, naming the id.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class ViewPurchaseSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBanner;

  private ViewPurchaseSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBanner) {
    this.rootView = rootView;
    this.btnBanner = btnBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached, then add to parent if asked; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_purchase_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseSaleBinding bind(@NonNull View rootView) {
    ImageView btnBanner = ViewBindings.findChildViewById(rootView, R.id.btnBanner);
    if (btnBanner == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnBanner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting to ConstraintLayout means a root of another type throws ClassCastException.
    return new ViewPurchaseSaleBinding((ConstraintLayout) rootView, btnBanner);
  }
}
