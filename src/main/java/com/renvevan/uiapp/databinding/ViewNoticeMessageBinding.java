/*
 * Holds typed references to the views of R.layout.view_notice_message, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind resolves five required
 * ids in a fixed order and either builds the binding or throws, naming the first id it did not
 * find.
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

/**
 * A view binding class for the layout view_notice_message.xml. It provides typed access to the
 * views defined in the layout.
 */
public final class ViewNoticeMessageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once from a non-null lookup, so callers can use them without
   * null checks.
   */
  @NonNull
  public final TextView btnLaster;
  @NonNull
  public final TextView btnRead;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvNotice;
  @NonNull
  public final LinearLayout viewBtn;

  private ViewNoticeMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLaster,
      @NonNull TextView btnRead, @NonNull TextView tvContent, @NonNull TextView tvNotice,
      @NonNull LinearLayout viewBtn) {
    this.rootView = rootView;
    this.btnLaster = btnLaster;
    this.btnRead = btnRead;
    this.tvContent = tvContent;
    this.tvNotice = tvNotice;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the caller receives a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoticeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root; with true it would
    // return parent, and bind would cast that instead.
    View root = inflater.inflate(R.layout.view_notice_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticeMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only R.id.viewBtn is missing, the four earlier lookups succeed, id ends at
    // R.id.viewBtn, and the exception names it.
    missingId: {
      id = R.id.btnLaster;
      TextView btnLaster = ViewBindings.findChildViewById(rootView, id);
      if (btnLaster == null) {
        break missingId;
      }

      id = R.id.btnRead;
      TextView btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.viewBtn;
      LinearLayout viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ViewNoticeMessageBinding((LinearLayout) rootView, btnLaster, btnRead, tvContent,
          tvNotice, viewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
