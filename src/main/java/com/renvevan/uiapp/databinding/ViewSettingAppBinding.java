/*
 * Binds the view_setting_app layout, a ConstraintLayout root holding ten required children: an
 * adNative FrameLayout plus several TextView and ImageView buttons. inflate creates the tree and
 * calls bind, which checks the children one by one in a fixed order and throws a
 * NullPointerException with the resource name of the first absent id. Callers then reach the views
 * through the public final fields, or the root through getRoot.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class ViewSettingAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout container; bind only checks that it exists and adds nothing to it.
   */
  @NonNull
  public final FrameLayout adNative;

  @NonNull
  public final TextView btnAboutUs;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final TextView btnMoreApps;

  @NonNull
  public final TextView btnRateUs;

  @NonNull
  public final TextView btnRemoveAds;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnSendFeedBack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView btnSound;

  /**
   * Private: the only way in is bind, after all ten lookups succeed.
   */
  private ViewSettingAppBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adNative,
      @NonNull TextView btnAboutUs, @NonNull ImageView btnLeft, @NonNull TextView btnMoreApps,
      @NonNull TextView btnRateUs, @NonNull TextView btnRemoveAds, @NonNull ImageView btnRight,
      @NonNull ImageView btnSendFeedBack, @NonNull ImageView btnShare, @NonNull TextView btnSound) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.btnAboutUs = btnAboutUs;
    this.btnLeft = btnLeft;
    this.btnMoreApps = btnMoreApps;
    this.btnRateUs = btnRateUs;
    this.btnRemoveAds = btnRemoveAds;
    this.btnRight = btnRight;
    this.btnSendFeedBack = btnSendFeedBack;
    this.btnShare = btnShare;
    this.btnSound = btnSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back and is bound; the addView below
    // then attaches it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_setting_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The id variable is set before each lookup, so if btnRemoveAds is missing, adNative through
    // btnRateUs were found and the error reports R.id.btnRemoveAds.
    missingId: {
      id = R.id.adNative;
      FrameLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.btnAboutUs;
      TextView btnAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUs == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnMoreApps;
      TextView btnMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreApps == null) {
        break missingId;
      }

      id = R.id.btnRateUs;
      TextView btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      TextView btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnSendFeedBack;
      ImageView btnSendFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSound;
      TextView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      // Each argument here is non-null, because any failed lookup above would have broken out
      // first.
      return new ViewSettingAppBinding((ConstraintLayout) rootView, adNative, btnAboutUs, btnLeft,
          btnMoreApps, btnRateUs, btnRemoveAds, btnRight, btnSendFeedBack, btnShare, btnSound);
    }
    // Runs only after a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
