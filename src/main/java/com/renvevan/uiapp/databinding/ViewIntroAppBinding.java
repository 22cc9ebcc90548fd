/*
 * Gives typed access to the views of R.layout.view_intro_app, whose root is a LinearLayout, among
 * them an ImageView and an inner LinearLayout. inflate creates the tree and delegates to bind.
 * bind resolves each required id in order and, at the first absent one, throws a
 * NullPointerException carrying that id's resource name. A built binding only holds these
 * references and never changes them.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

/**
 * A view binding class for the layout view_intro_app.
 */
public final class ViewIntroAppBinding implements ViewBinding {

  /**
   * The root that was handed to bind and is returned by getRoot; every public field was found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;
  @NonNull
  public final TextView btnLaster;
  @NonNull
  public final ImageView imvCompliment;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvNotice;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final LinearLayout viewBtn;

  /**
   * Only bind calls this, after each of the seven lookups has returned a non-null view.
   */
  private ViewIntroAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnLaster, @NonNull ImageView imvCompliment, @NonNull TextView tvContent,
      @NonNull TextView tvNotice, @NonNull TextView tvTitle, @NonNull LinearLayout viewBtn) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnLaster = btnLaster;
    this.imvCompliment = imvCompliment;
    this.tvContent = tvContent;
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
  public static ViewIntroAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntroAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new layout's root, which bind needs
    // instead of parent.
    View root = inflater.inflate(R.layout.view_intro_app, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntroAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: when btnAgree, btnLaster and imvCompliment exist but R.id.tvContent does not, id
    // ends at R.id.tvContent and the message names it.
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnLaster;
      TextView btnLaster = ViewBindings.findChildViewById(rootView, id);
      if (btnLaster == null) {
        break missingId;
      }

      id = R.id.imvCompliment;
      ImageView imvCompliment = ViewBindings.findChildViewById(rootView, id);
      if (imvCompliment == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewIntroAppBinding((LinearLayout) rootView, btnAgree, btnLaster, imvCompliment,
          tvContent, tvNotice, tvTitle, viewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
