/*
 * Holds typed references to the views of R.layout.view_confirm_send_feedback, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind checks the required ids in a fixed order. It
 * then either calls the private constructor or throws, naming the first id it could not find.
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
 * A view binding class for the layout view_confirm_send_feedback.xml. It provides typed
 * access to the views within the layout.
 */
public final class ViewConfirmSendFeedbackBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once from a non-null lookup in bind, so none of them is null on a
   * built binding.
   */
  @NonNull
  public final TextView btnClose;
  @NonNull
  public final TextView btnSend;
  @NonNull
  public final TextView tvContenExplanation;
  @NonNull
  public final TextView tvContenExplanationEn;
  @NonNull
  public final TextView tvNotice;
  @NonNull
  public final TextView tvTitleExplanation;
  @NonNull
  public final TextView tvTitleExplanationEn;
  @NonNull
  public final LinearLayout viewBtn;

  /**
   * Private so that every instance comes from bind, after all lookups have succeeded.
   */
  private ViewConfirmSendFeedbackBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView btnClose,
                                         @NonNull TextView btnSend,
                                         @NonNull TextView tvContenExplanation,
                                         @NonNull TextView tvContenExplanationEn,
                                         @NonNull TextView tvNotice,
                                         @NonNull TextView tvTitleExplanation,
                                         @NonNull TextView tvTitleExplanationEn,
                                         @NonNull LinearLayout viewBtn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.tvContenExplanation = tvContenExplanation;
    this.tvContenExplanationEn = tvContenExplanationEn;
    this.tvNotice = tvNotice;
    this.tvTitleExplanation = tvTitleExplanation;
    this.tvTitleExplanationEn = tvTitleExplanationEn;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent instead of the
    // new layout, and bind would then search and cast the wrong view; parent is still passed so
    // the root gets layout params from it.
    View root = inflater.inflate(R.layout.view_confirm_send_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmSendFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btnClose is found but btnSend is not, the break leaves id at R.id.btnSend, so
    // the exception names btnSend and the remaining lookups never run.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tvContenExplanation;
      TextView tvContenExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvContenExplanation == null) {
        break missingId;
      }

      id = R.id.tvContenExplanationEn;
      TextView tvContenExplanationEn = ViewBindings.findChildViewById(rootView, id);
      if (tvContenExplanationEn == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitleExplanation;
      TextView tvTitleExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExplanation == null) {
        break missingId;
      }

      id = R.id.tvTitleExplanationEn;
      TextView tvTitleExplanationEn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExplanationEn == null) {
        break missingId;
      }

      id = R.id.viewBtn;
      LinearLayout viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type fails this cast with a
      // ClassCastException rather than the NullPointerException used for missing children.
      return new ViewConfirmSendFeedbackBinding((LinearLayout) rootView, btnClose, btnSend,
          tvContenExplanation, tvContenExplanationEn, tvNotice, tvTitleExplanation,
          tvTitleExplanationEn, viewBtn);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
