/*
 * Wraps the bookmarks fragment layout: a LinearLayout root with a FrameLayout, a RecyclerView and
 * two LinearLayouts. Both inflate overloads end in bind, which resolves the four child IDs in
 * order and throws a NullPointerException naming the first one missing. No field aliases the root,
 * so it is reached only through getRoot.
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

public final class FragmentBookMarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adNative;

  @NonNull
  public final RecyclerView rvBookMarks;

  @NonNull
  public final LinearLayout viewEmptyBookmarks;

  @NonNull
  public final LinearLayout viewNativeAd;

  private FragmentBookMarksBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adNative,
      @NonNull RecyclerView rvBookMarks, @NonNull LinearLayout viewEmptyBookmarks,
      @NonNull LinearLayout viewNativeAd) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.rvBookMarks = rvBookMarks;
    this.viewEmptyBookmarks = viewEmptyBookmarks;
    this.viewNativeAd = viewNativeAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookMarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the branch below attaches on request, and if parent
    // is null and attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.fragment_book_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookMarksBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.adNative;
      // Searches only the root's descendants; a view of another type under this ID throws
      // ClassCastException at the assignment instead of taking the break.
      FrameLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.rvBookMarks;
      RecyclerView rvBookMarks = ViewBindings.findChildViewById(rootView, id);
      if (rvBookMarks == null) {
        break missingId;
      }

      id = R.id.viewEmptyBookmarks;
      LinearLayout viewEmptyBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyBookmarks == null) {
        break missingId;
      }

      id = R.id.viewNativeAd;
      LinearLayout viewNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeAd == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all four lookups succeed.
      return new FragmentBookMarksBinding((LinearLayout) rootView, adNative, rvBookMarks,
          viewEmptyBookmarks, viewNativeAd);
    }
    // For example, with viewNativeAd absent, id still holds R.id.viewNativeAd and the message ends
    // in id/viewNativeAd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
