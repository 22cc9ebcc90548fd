package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

/**
 * Typed handles to the views of the item_topick_package layout (one topic row of TopickAdapter),
 * rooted at a ConstraintLayout. All five children are required.
 */
public final class ItemTopickPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adNative;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitleTopickPackage;

  @NonNull
  public final LinearLayout viewNativeAd;

  /**
   * Private, so only bind creates instances, and only after every child was found.
   */
  private ItemTopickPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adNative, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView tvCount, @NonNull TextView tvTitleTopickPackage,
      @NonNull LinearLayout viewNativeAd) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.constraintLayout = constraintLayout;
    this.tvCount = tvCount;
    this.tvTitleTopickPackage = tvTitleTopickPackage;
    this.viewNativeAd = viewNativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopickPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopickPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params. Attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_topick_package, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopickPackageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    // The first view missing in this order ends the lookup, and only its resource name is
    // reported.
    missingId: {
      id = R.id.adNative;
      FrameLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitleTopickPackage;
      TextView tvTitleTopickPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTopickPackage == null) {
        break missingId;
      }

      id = R.id.viewNativeAd;
      LinearLayout viewNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeAd == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemTopickPackageBinding((ConstraintLayout) rootView, adNative, constraintLayout,
          tvCount, tvTitleTopickPackage, viewNativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
