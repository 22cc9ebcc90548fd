/*
 * Binds the view_purchase_error layout: inflate creates the tree and passes its root to bind,
 * which finds five required children by id and wraps them with the LinearLayout root. Lookups run
 * in field order, and the first one that fails ends binding with a NullPointerException naming
 * that view's resource.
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

public final class ViewPurchaseErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoSetting;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ConstraintLayout viewNote;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ViewPurchaseErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoSetting, @NonNull TextView btnNo, @NonNull TextView textView11,
      @NonNull TextView textView6, @NonNull ConstraintLayout viewNote) {
    this.rootView = rootView;
    this.btnGoSetting = btnGoSetting;
    this.btnNo = btnNo;
    this.textView11 = textView11;
    this.textView6 = textView6;
    this.viewNote = viewNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation build layout params for it, while attaching separately keeps
    // the layout's root as the returned view; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_purchase_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // If btnGoSetting and btnNo are found but textView11 is not, id still holds R.id.textView11 at
    // the break, and the message names it.
    missingId: {
      id = R.id.btnGoSetting;
      TextView btnGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSetting == null) {
        break missingId;
      }

      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ViewPurchaseErrorBinding((LinearLayout) rootView, btnGoSetting, btnNo, textView11,
          textView6, viewNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
