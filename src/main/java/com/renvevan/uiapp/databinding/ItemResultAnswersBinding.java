/*
 * Both inflate paths end in bind, which looks up the thirteen children under the given root one by
 * one and passes them, with the root cast to LinearLayout, to the private constructor. The
 * one-argument inflate is the three-argument one with no parent and no attaching. All fields are
 * final and set once, and getRoot returns the root that bind received.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

/**
 * Typed handles to the views of the item_result_answers layout (one reviewed question of
 * ResultAnswersAdapter), rooted at a LinearLayout. All thirteen children are required.
 */
public final class ItemResultAnswersBinding implements ViewBinding {
  /**
   * The view bind received, kept so getRoot can return it; it is the layout's top LinearLayout,
   * not one of the thirteen children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adNative;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvTitleDeutsch;

  @NonNull
  public final TextView tvTitleEnglish;

  @NonNull
  public final TextView tvTitleQuiz;

  @NonNull
  public final LinearLayout viewAdNative;

  /**
   * Private, so only bind creates instances, and only after every child was found.
   */
  private ItemResultAnswersBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adNative,
      @NonNull ImageView imageView4, @NonNull TextView textView10, @NonNull TextView textView8,
      @NonNull TextView tvEnglish, @NonNull TextView tvOption1, @NonNull TextView tvOption2,
      @NonNull TextView tvOption3, @NonNull TextView tvOption4, @NonNull TextView tvTitleDeutsch,
      @NonNull TextView tvTitleEnglish, @NonNull TextView tvTitleQuiz,
      @NonNull LinearLayout viewAdNative) {
    // The stored handles are never reassigned, so a binding keeps pointing at these views even
    // after its root is detached from a container.
    this.rootView = rootView;
    this.adNative = adNative;
    this.imageView4 = imageView4;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.tvEnglish = tvEnglish;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvTitleDeutsch = tvTitleDeutsch;
    this.tvTitleEnglish = tvTitleEnglish;
    this.tvTitleQuiz = tvTitleQuiz;
    this.viewAdNative = viewAdNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; this is the view a caller adds to a container.
    return rootView;
  }

  @NonNull
  public static ItemResultAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies none of the root's layout_ attributes, so the view
    // gets its layout params from whatever container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params. Attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_result_answers, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required child throws from here, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Each call looks the children up again and returns a new binding, so binding one view twice
   * gives two bindings over the same views.
   */
  @NonNull
  public static ItemResultAnswersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    // The first view missing in this order ends the lookup, and only its resource name is
    // reported.
    missingId: {
      id = R.id.adNative;
      // The generic result is cast to FrameLayout at this assignment, so a view of another class
      // with this id throws ClassCastException, while no view with this id gives null.
      FrameLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvOption1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tvOption2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = R.id.tvOption3;
      TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tvOption4;
      TextView tvOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption4 == null) {
        break missingId;
      }

      id = R.id.tvTitleDeutsch;
      TextView tvTitleDeutsch = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeutsch == null) {
        break missingId;
      }

      id = R.id.tvTitleEnglish;
      TextView tvTitleEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnglish == null) {
        break missingId;
      }

      id = R.id.tvTitleQuiz;
      TextView tvTitleQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuiz == null) {
        break missingId;
      }

      id = R.id.viewAdNative;
      // This is the last check; getting past it means all thirteen lookups found a view.
      LinearLayout viewAdNative = ViewBindings.findChildViewById(rootView, id);
      if (viewAdNative == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new ItemResultAnswersBinding((LinearLayout) rootView, adNative, imageView4, textView10,
          textView8, tvEnglish, tvOption1, tvOption2, tvOption3, tvOption4, tvTitleDeutsch,
          tvTitleEnglish, tvTitleQuiz, viewAdNative);
    }
    // getResourceName gives the package:type/entry form, so a missing tvOption3 ends as "Missing
    // required view with ID: <package>:id/tvOption3". If tvOption1 was also missing, only
    // tvOption1 is named, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
