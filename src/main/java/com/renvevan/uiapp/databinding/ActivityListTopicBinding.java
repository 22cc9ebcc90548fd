/*
 * Wraps the topic list screen and exposes typed references to its LinearLayout and TextView
 * children, several plain View children, a TabLayout and a ViewPager. Both inflate overloads
 * inflate the layout and end in bind, which resolves each child ID in a fixed order and stops at
 * the first one it cannot find. The root view is cast to ConstraintLayout and stored twice, as
 * rootView and as ctnTopicActivity. Every field is final and set once in the private constructor,
 * so a binding never changes which views it points to.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvevan.uiapp.R;

public final class ActivityListTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnTab;

  @NonNull
  public final LinearLayout btnTabBookmarks;

  @NonNull
  public final TextView btnTabMixed;

  @NonNull
  public final TextView btnTabTopic;

  @NonNull
  public final LinearLayout btnTabWrong;

  /**
   * Same object as rootView; bind casts the root and passes it for both.
   */
  @NonNull
  public final ConstraintLayout ctnTopicActivity;

  @NonNull
  public final TabLayout tlTopic;

  @NonNull
  public final TextView tvCountBookmarks;

  @NonNull
  public final TextView tvCountWrong;

  @NonNull
  public final TextView tvTitleBookmarks;

  @NonNull
  public final TextView tvTitleWrong;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBookmarks;

  @NonNull
  public final View viewMixed;

  @NonNull
  public final View viewTopic;

  @NonNull
  public final View viewWrong;

  @NonNull
  public final ViewPager vpTopic;

  private ActivityListTopicBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnTab,
      @NonNull LinearLayout btnTabBookmarks, @NonNull TextView btnTabMixed,
      @NonNull TextView btnTabTopic, @NonNull LinearLayout btnTabWrong,
      @NonNull ConstraintLayout ctnTopicActivity, @NonNull TabLayout tlTopic,
      @NonNull TextView tvCountBookmarks, @NonNull TextView tvCountWrong,
      @NonNull TextView tvTitleBookmarks, @NonNull TextView tvTitleWrong, @NonNull View view,
      @NonNull View viewBookmarks, @NonNull View viewMixed, @NonNull View viewTopic,
      @NonNull View viewWrong, @NonNull ViewPager vpTopic) {
    this.rootView = rootView;
    this.btnTab = btnTab;
    this.btnTabBookmarks = btnTabBookmarks;
    this.btnTabMixed = btnTabMixed;
    this.btnTabTopic = btnTabTopic;
    this.btnTabWrong = btnTabWrong;
    this.ctnTopicActivity = ctnTopicActivity;
    this.tlTopic = tlTopic;
    this.tvCountBookmarks = tvCountBookmarks;
    this.tvCountWrong = tvCountWrong;
    this.tvTitleBookmarks = tvTitleBookmarks;
    this.tvTitleWrong = tvTitleWrong;
    this.view = view;
    this.viewBookmarks = viewBookmarks;
    this.viewMixed = viewMixed;
    this.viewTopic = viewTopic;
    this.viewWrong = viewWrong;
    this.vpTopic = vpTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching happens below, so bind always runs on this
    // same root. If parent is null and attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.activity_list_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListTopicBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.btnTab;
      // findChildViewById searches only the root's descendants, so an ID set on the root itself
      // would not match here.
      LinearLayout btnTab = ViewBindings.findChildViewById(rootView, id);
      if (btnTab == null) {
        break missingId;
      }

      id = R.id.btnTabBookmarks;
      LinearLayout btnTabBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (btnTabBookmarks == null) {
        break missingId;
      }

      id = R.id.btnTabMixed;
      // If the view with this ID is not a TextView, the assignment throws ClassCastException
      // instead of taking the break path.
      TextView btnTabMixed = ViewBindings.findChildViewById(rootView, id);
      if (btnTabMixed == null) {
        break missingId;
      }

      id = R.id.btnTabTopic;
      TextView btnTabTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnTabTopic == null) {
        break missingId;
      }

      id = R.id.btnTabWrong;
      LinearLayout btnTabWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnTabWrong == null) {
        break missingId;
      }

      // No lookup here: the root is cast, throwing ClassCastException if it is not a
      // ConstraintLayout. Because this comes after five lookups, a view missing earlier is
      // reported first.
      ConstraintLayout ctnTopicActivity = (ConstraintLayout) rootView;

      id = R.id.tlTopic;
      TabLayout tlTopic = ViewBindings.findChildViewById(rootView, id);
      if (tlTopic == null) {
        break missingId;
      }

      id = R.id.tvCountBookmarks;
      TextView tvCountBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (tvCountBookmarks == null) {
        break missingId;
      }

      id = R.id.tvCountWrong;
      TextView tvCountWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvCountWrong == null) {
        break missingId;
      }

      id = R.id.tvTitleBookmarks;
      TextView tvTitleBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBookmarks == null) {
        break missingId;
      }

      id = R.id.tvTitleWrong;
      TextView tvTitleWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWrong == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as View, so any widget carrying this ID is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewBookmarks;
      View viewBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (viewBookmarks == null) {
        break missingId;
      }

      id = R.id.viewMixed;
      View viewMixed = ViewBindings.findChildViewById(rootView, id);
      if (viewMixed == null) {
        break missingId;
      }

      id = R.id.viewTopic;
      View viewTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewTopic == null) {
        break missingId;
      }

      id = R.id.viewWrong;
      View viewWrong = ViewBindings.findChildViewById(rootView, id);
      if (viewWrong == null) {
        break missingId;
      }

      id = R.id.vpTopic;
      // Last lookup; reaching the constructor means all sixteen ID lookups succeeded.
      ViewPager vpTopic = ViewBindings.findChildViewById(rootView, id);
      if (vpTopic == null) {
        break missingId;
      }

      return new ActivityListTopicBinding((ConstraintLayout) rootView, btnTab, btnTabBookmarks,
          btnTabMixed, btnTabTopic, btnTabWrong, ctnTopicActivity, tlTopic, tvCountBookmarks,
          tvCountWrong, tvTitleBookmarks, tvTitleWrong, view, viewBookmarks, viewMixed, viewTopic,
          viewWrong, vpTopic);
    }
    // For example, if tlTopic is absent but the five views before it exist, id still holds
    // R.id.tlTopic and the message ends in id/tlTopic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
