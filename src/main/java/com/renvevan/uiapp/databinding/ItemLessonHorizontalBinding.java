/*
 * Binds the item_lesson_horizontal layout to a ConstraintLayout root and nine child views, all
 * required. Both inflate overloads inflate the layout and pass the root to bind. bind checks the
 * views in declaration order, from adNative through viewNativeAd, and throws naming the first one
 * absent; otherwise it builds the instance through the private constructor. Unlike
 * ItemLessonBinding, linearLayout3 here is required and never null.
 */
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

public final class ItemLessonHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adNative;

  @NonNull
  public final ConstraintLayout imageLock;

  /**
   * Non-null here: bind breaks out when this lookup fails, unlike the nullable field of the same
   * id in ItemLessonBinding.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout parentBtn;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView tcCountQuiz;

  @NonNull
  public final TextView tvTitleNumberTopic;

  @NonNull
  public final TextView tvTitleTopic;

  @NonNull
  public final LinearLayout viewNativeAd;

  /**
   * Private, so every instance comes from bind with all nine views already checked.
   */
  private ItemLessonHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adNative, @NonNull ConstraintLayout imageLock,
      @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout parentBtn,
      @NonNull ConstraintLayout parentView, @NonNull TextView tcCountQuiz,
      @NonNull TextView tvTitleNumberTopic, @NonNull TextView tvTitleTopic,
      @NonNull LinearLayout viewNativeAd) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.imageLock = imageLock;
    this.linearLayout3 = linearLayout3;
    this.parentBtn = parentBtn;
    this.parentView = parentView;
    this.tcCountQuiz = tcCountQuiz;
    this.tvTitleNumberTopic = tvTitleNumberTopic;
    this.tvTitleTopic = tvTitleTopic;
    this.viewNativeAd = viewNativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts; passing true
    // would return parent instead.
    View root = inflater.inflate(R.layout.item_lesson_horizontal, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    // If adNative, imageLock and linearLayout3 resolve but parentBtn does not, id holds
    // R.id.parentBtn at the break and the five later ids are never looked up.
    missingId: {
      id = R.id.adNative;
      FrameLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.imageLock;
      ConstraintLayout imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      // A missing linearLayout3 ends binding here with an exception instead of being stored as
      // null.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.parentBtn;
      ConstraintLayout parentBtn = ViewBindings.findChildViewById(rootView, id);
      if (parentBtn == null) {
        break missingId;
      }

      id = R.id.parentView;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.tcCountQuiz;
      TextView tcCountQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tcCountQuiz == null) {
        break missingId;
      }

      id = R.id.tvTitleNumberTopic;
      TextView tvTitleNumberTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNumberTopic == null) {
        break missingId;
      }

      id = R.id.tvTitleTopic;
      TextView tvTitleTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTopic == null) {
        break missingId;
      }

      id = R.id.viewNativeAd;
      LinearLayout viewNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeAd == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemLessonHorizontalBinding((ConstraintLayout) rootView, adNative, imageLock,
          linearLayout3, parentBtn, parentView, tcCountQuiz, tvTitleNumberTopic, tvTitleTopic,
          viewNativeAd);
    }
    // getResourceName yields a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
