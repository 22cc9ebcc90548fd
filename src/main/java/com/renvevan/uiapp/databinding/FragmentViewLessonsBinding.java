/*
 * Wraps the fragment_view_lessons layout so callers reach its LinearLayout root and eight child
 * views through typed final fields instead of repeated id lookups. Both inflate overloads build
 * the view tree and hand it to bind. bind resolves each required id in a fixed order, throws on
 * the first one that is missing, and otherwise passes every view to the private constructor, so
 * each instance holds non-null references that never change.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class FragmentViewLessonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnTab;

  @NonNull
  public final TextView btnTabDeutsch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitleEnglish;

  @NonNull
  public final View viewDeutsch;

  @NonNull
  public final View viewEnglish;

  @NonNull
  public final LinearLayout viewLine;

  @NonNull
  public final WebView webView;

  private FragmentViewLessonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnTab,
      @NonNull TextView btnTabDeutsch, @NonNull ProgressBar progressBar,
      @NonNull TextView tvTitleEnglish, @NonNull View viewDeutsch, @NonNull View viewEnglish,
      @NonNull LinearLayout viewLine, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnTab = btnTab;
    this.btnTabDeutsch = btnTabDeutsch;
    this.progressBar = progressBar;
    this.tvTitleEnglish = tvTitleEnglish;
    this.viewDeutsch = viewDeutsch;
    this.viewEnglish = viewEnglish;
    this.viewLine = viewLine;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's own root layout attributes get no parent to turn them into
    // layout params, and nothing is attached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // root remains the layout's own root view, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_view_lessons, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewLessonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    // If btnTab and btnTabDeutsch resolve but progressBar does not, id still holds
    // R.id.progressBar at the break, so the message names that view and the later ids are never
    // looked up.
    missingId: {
      id = R.id.btnTab;
      LinearLayout btnTab = ViewBindings.findChildViewById(rootView, id);
      if (btnTab == null) {
        break missingId;
      }

      id = R.id.btnTabDeutsch;
      TextView btnTabDeutsch = ViewBindings.findChildViewById(rootView, id);
      if (btnTabDeutsch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTitleEnglish;
      TextView tvTitleEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnglish == null) {
        break missingId;
      }

      id = R.id.viewDeutsch;
      View viewDeutsch = ViewBindings.findChildViewById(rootView, id);
      if (viewDeutsch == null) {
        break missingId;
      }

      id = R.id.viewEnglish;
      View viewEnglish = ViewBindings.findChildViewById(rootView, id);
      if (viewEnglish == null) {
        break missingId;
      }

      id = R.id.viewLine;
      LinearLayout viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException after all lookups succeed.
      return new FragmentViewLessonsBinding((LinearLayout) rootView, btnTab, btnTabDeutsch,
          progressBar, tvTitleEnglish, viewDeutsch, viewEnglish, viewLine, webView);
    }
    // getResourceName turns the int id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
