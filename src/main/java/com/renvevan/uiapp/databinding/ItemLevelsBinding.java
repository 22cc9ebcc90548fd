/*
 * Binds the item_levels layout, exposing its LinearLayout root and its one required child,
 * tvTitleLevel. Both inflate overloads inflate the layout and call bind, which looks up that
 * single id and throws naming it when it is absent.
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

public final class ItemLevelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleLevel;

  private ItemLevelsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitleLevel) {
    this.rootView = rootView;
    this.tvTitleLevel = tvTitleLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_levels, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelsBinding bind(@NonNull View rootView) {
    // With only one view to check, bind needs no labeled block: the failure path sits inline, and
    // id always names tvTitleLevel.
    int id = R.id.tvTitleLevel;
    TextView tvTitleLevel = ViewBindings.findChildViewById(rootView, id);
    if (tvTitleLevel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when tvTitleLevel exists; the cast still requires a LinearLayout root.
    return new ItemLevelsBinding((LinearLayout) rootView, tvTitleLevel);
  }
}
