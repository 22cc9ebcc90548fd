/*
 * Binds the view_purchase layout to typed fields: inflate builds the view tree with a
 * LayoutInflater and hands its root to bind, which looks up each child by resource id and returns
 * an instance holding them. bind checks the required views in a fixed order and stops at the first
 * one missing, throwing a NullPointerException that carries that id's resource name. textView9
 * alone is looked up without a check and may stay null. The root must be a LinearLayout, since
 * bind casts it, and the fields are final once built.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class ViewPurchaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so a root of another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btn1Day;

  @NonNull
  public final TextView btnLaster;

  @NonNull
  public final ConstraintLayout btnPackage1;

  @NonNull
  public final ConstraintLayout btnPackage2;

  @NonNull
  public final ConstraintLayout btnPackage3;

  @NonNull
  public final ProgressBar prosgressBar;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * The one nullable field: bind stores whatever the lookup returns, so callers must null-check it
   * before use.
   */
  @Nullable
  public final TextView textView9;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice6;

  private ViewPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout btn1Day,
      @NonNull TextView btnLaster, @NonNull ConstraintLayout btnPackage1,
      @NonNull ConstraintLayout btnPackage2, @NonNull ConstraintLayout btnPackage3,
      @NonNull ProgressBar prosgressBar, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView4, @NonNull TextView textView5, @Nullable TextView textView9,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice3, @NonNull TextView tvPrice6) {
    this.rootView = rootView;
    this.btn1Day = btn1Day;
    this.btnLaster = btnLaster;
    this.btnPackage1 = btnPackage1;
    this.btnPackage2 = btnPackage2;
    this.btnPackage3 = btnPackage3;
    this.prosgressBar = prosgressBar;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView9 = textView9;
    this.tvPrice1 = tvPrice1;
    this.tvPrice3 = tvPrice3;
    this.tvPrice6 = tvPrice6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout params while inflate still returns the layout's own root for bind; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each step stores the id before its lookup, so after a break id holds the failed one; e.g. if
    // btn1Day is found but btnLaster is not, the exception names R.id.btnLaster and later views
    // are never searched.
    missingId: {
      id = R.id.btn1Day;
      ConstraintLayout btn1Day = ViewBindings.findChildViewById(rootView, id);
      if (btn1Day == null) {
        break missingId;
      }

      id = R.id.btnLaster;
      TextView btnLaster = ViewBindings.findChildViewById(rootView, id);
      if (btnLaster == null) {
        break missingId;
      }

      id = R.id.btnPackage1;
      ConstraintLayout btnPackage1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPackage1 == null) {
        break missingId;
      }

      id = R.id.btnPackage2;
      ConstraintLayout btnPackage2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPackage2 == null) {
        break missingId;
      }

      id = R.id.btnPackage3;
      ConstraintLayout btnPackage3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPackage3 == null) {
        break missingId;
      }

      id = R.id.prosgressBar;
      ProgressBar prosgressBar = ViewBindings.findChildViewById(rootView, id);
      if (prosgressBar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Optional view; may be absent.
      TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.textView9);

      id = R.id.tvPrice1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tvPrice3;
      TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tvPrice6;
      TextView tvPrice6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice6 == null) {
        break missingId;
      }

      // Reached only when every checked lookup succeeded; textView9 is passed through as found,
      // possibly null.
      return new ViewPurchaseBinding((LinearLayout) rootView, btn1Day, btnLaster, btnPackage1,
          btnPackage2, btnPackage3, prosgressBar, textView12, textView13, textView4, textView5,
          textView9, tvPrice1, tvPrice3, tvPrice6);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
