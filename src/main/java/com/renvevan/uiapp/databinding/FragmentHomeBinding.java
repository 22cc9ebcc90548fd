/*
 * Binds the home screen layout by inflating it, looking up its child views by id and keeping each
 * one as a final field. Both inflate overloads build the view tree and always pass it to bind.
 * bind checks the required ids in a fixed order and creates the object only when every one is
 * found; otherwise it throws, naming the first id that was absent. The scroll container is the
 * layout root itself, so scrollHome and getRoot return the same view object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Kept as a plain View because bind passes the root through without a cast; it is the same
     * object stored in scrollHome.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout btnHelp;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final ConstraintLayout constraintLayoutHome;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final RecyclerView rvLevels;

    /**
     * Not found by id: bind assigns the root view here, so the layout needs no separate child
     * carrying this id.
     */
    @NonNull
    public final View scrollHome;

    @NonNull
    public final TextView tvBtnRate;

    @NonNull
    public final TextView tvBtnShare;

    /**
     * Private, so only bind creates instances, and only after every required lookup has returned a
     * non-null view.
     */
    private FragmentHomeBinding(@NonNull View rootView, @NonNull LinearLayout btnHelp,
            @NonNull LinearLayout btnShare, @NonNull ConstraintLayout constraintLayoutHome,
            @NonNull LinearLayout linear, @NonNull RecyclerView rvLevels,
            @NonNull View scrollHome, @NonNull TextView tvBtnRate, @NonNull TextView tvBtnShare) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.btnShare = btnShare;
        this.constraintLayoutHome = constraintLayoutHome;
        this.linear = linear;
        this.rvLevels = rvLevels;
        this.scrollHome = scrollHome;
        this.tvBtnRate = tvBtnRate;
        this.tvBtnShare = tvBtnShare;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only so the root gets matching layout params. Attach is kept false
     * because, with attach true, LayoutInflater returns the parent rather than the layout root
     * that bind needs. The root is then added by hand, so a true attachToParent needs a non-null
     * parent.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids are tried in field order and the first one not found is reported. For example, with
     * btnShare and rvLevels both absent, only btnShare appears in the error.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.btnHelp;
            LinearLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnShare;
            LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.constraintLayoutHome;
            ConstraintLayout constraintLayoutHome = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutHome == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.rvLevels;
            RecyclerView rvLevels = ViewBindings.findChildViewById(rootView, id);
            if (rvLevels == null) {
                break missingId;
            }

            // The root plays the scroll role, so there is no lookup and no null check here, and id
            // keeps the rvLevels value.
            View scrollHome = rootView;

            id = R.id.tvBtnRate;
            TextView tvBtnRate = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnRate == null) {
                break missingId;
            }

            id = R.id.tvBtnShare;
            TextView tvBtnShare = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnShare == null) {
                break missingId;
            }

            return new FragmentHomeBinding((View) rootView, btnHelp, btnShare,
                    constraintLayoutHome, linear, rvLevels, scrollHome, tvBtnRate, tvBtnShare);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/name string, so a missing rvLevels gives a message ending in id/rvLevels.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
