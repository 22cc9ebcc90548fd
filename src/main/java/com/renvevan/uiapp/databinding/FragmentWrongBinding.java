/*
 * Binds the fragment_wrong layout, exposing its LinearLayout root and four required children as
 * final fields. Both inflate overloads inflate the layout and delegate to bind. bind looks up
 * adNative, rvWrong, viewEmptyWrong and viewNativeAd in that order and stops with an exception at
 * the first absent one. Only bind constructs instances, so the fields are always non-null.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class FragmentWrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adNative;

  @NonNull
  public final RecyclerView rvWrong;

  @NonNull
  public final LinearLayout viewEmptyWrong;

  @NonNull
  public final LinearLayout viewNativeAd;

  private FragmentWrongBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adNative,
      @NonNull RecyclerView rvWrong, @NonNull LinearLayout viewEmptyWrong,
      @NonNull LinearLayout viewNativeAd) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.rvWrong = rvWrong;
    this.viewEmptyWrong = viewEmptyWrong;
    this.viewNativeAd = viewNativeAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; attaching,
    // if requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    // For example, when adNative is found but rvWrong is not, the break leaves id equal to
    // R.id.rvWrong, and the reported name is the one for rvWrong.
    missingId: {
      id = R.id.adNative;
      FrameLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.rvWrong;
      RecyclerView rvWrong = ViewBindings.findChildViewById(rootView, id);
      if (rvWrong == null) {
        break missingId;
      }

      id = R.id.viewEmptyWrong;
      LinearLayout viewEmptyWrong = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyWrong == null) {
        break missingId;
      }

      id = R.id.viewNativeAd;
      LinearLayout viewNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeAd == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentWrongBinding((LinearLayout) rootView, adNative, rvWrong, viewEmptyWrong,
          viewNativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
