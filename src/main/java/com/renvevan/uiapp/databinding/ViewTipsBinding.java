/*
 * Binds the view_tips layout: under a ConstraintLayout root it finds a close ImageView, a
 * LinearLayout and two text views. inflate produces the tree and passes it to bind, which checks
 * four ids in order and either returns a fully filled binding or throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class ViewTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Required like the others: if the layout drops this id, bind fails even though nothing here
   * reads from it.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotice;

  private ViewTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvContent, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.linearLayout2 = linearLayout2;
    this.tvContent = tvContent;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // With btnClose present and linearLayout2 missing, id is R.id.linearLayout2 when the break
    // happens, and tvContent and tvNotice are never looked up.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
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

      return new ViewTipsBinding((ConstraintLayout) rootView, btnClose, linearLayout2, tvContent,
          tvNotice);
    }
    // Reached only through a break, so id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
