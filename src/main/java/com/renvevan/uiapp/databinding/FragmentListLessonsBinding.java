/*
 * Binds the lesson list layout, whose ConstraintLayout root holds one RecyclerView found by the id
 * rvLessons. inflate builds the view tree and hands it to bind, which throws a
 * NullPointerException naming rvLessons when the list is absent.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class FragmentListLessonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvLessons;

    /**
     * Private, so only bind builds an instance, and only after the list lookup has succeeded.
     */
    private FragmentListLessonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvLessons) {
        this.rootView = rootView;
        this.rvLessons = rvLessons;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListLessonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListLessonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attach stays false so the inflater returns
        // the layout root rather than the parent; a true attachToParent then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_list_lessons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListLessonsBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.rvLessons;
            RecyclerView rvLessons = ViewBindings.findChildViewById(rootView, id);
            if (rvLessons == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; a root of any other
            // class throws ClassCastException here.
            return new FragmentListLessonsBinding((ConstraintLayout) rootView, rvLessons);
        }
        // Only one lookup can break out, so the message always names rvLessons.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
