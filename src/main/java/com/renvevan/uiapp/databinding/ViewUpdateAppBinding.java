/*
 * Binds the view_update_app layout, a LinearLayout root with two text buttons, a title, a notice
 * and an inner LinearLayout. inflate builds the tree and calls bind, which resolves the five
 * children in order and throws a NullPointerException naming the first missing resource. A
 * returned instance has every field non-null.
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

import com.renvevan.uiapp.R;

public final class ViewUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLaster;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up as a LinearLayout; if the view with this id is another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout viewBtn;

  private ViewUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLaster,
      @NonNull TextView btnUpdate, @NonNull TextView tvNotice, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewBtn) {
    this.rootView = rootView;
    this.btnLaster = btnLaster;
    this.btnUpdate = btnUpdate;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which bind
    // needs; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // If only viewBtn is absent, the first four lookups succeed and the message names
    // R.id.viewBtn.
    missingId: {
      id = R.id.btnLaster;
      TextView btnLaster = ViewBindings.findChildViewById(rootView, id);
      if (btnLaster == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBtn;
      LinearLayout viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      return new ViewUpdateAppBinding((LinearLayout) rootView, btnLaster, btnUpdate, tvNotice,
          tvTitle, viewBtn);
    }
    // Converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
