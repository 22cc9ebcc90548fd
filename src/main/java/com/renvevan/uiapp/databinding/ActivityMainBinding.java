/*
 * Wraps the main screen layout, whose root is a LinearLayout holding two FrameLayouts, a nested
 * LinearLayout and a child wrapped in its own ViewBgTopBinding. The inflate overloads end in bind.
 * bind resolves the children in order, wraps the view_bg child through ViewBgTopBinding.bind, and
 * throws naming the first ID it cannot find.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final FrameLayout flMain;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout parentMain;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final ViewBgTopBinding viewBg;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerView,
      @NonNull FrameLayout flMain, @NonNull LinearLayout parentMain,
      @NonNull LinearLayout relativeLayout, @NonNull ViewBgTopBinding viewBg) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.flMain = flMain;
    this.parentMain = parentMain;
    this.relativeLayout = relativeLayout;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      // Cast after the first two lookups, so a missing bannerView or flMain is reported before any
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout parentMain = (LinearLayout) rootView;

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The layout ID is view_bg while the field is viewBg; a missing child reports view_bg in the
      // message.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }
      // Only the child's presence is checked here; anything further is left to
      // ViewBgTopBinding.bind.
      ViewBgTopBinding binding_viewBg = ViewBgTopBinding.bind(viewBg);

      return new ActivityMainBinding((LinearLayout) rootView, bannerView, flMain, parentMain,
          relativeLayout, binding_viewBg);
    }
    // For example, if flMain is absent, id still holds R.id.flMain and the message ends in
    // id/flMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
