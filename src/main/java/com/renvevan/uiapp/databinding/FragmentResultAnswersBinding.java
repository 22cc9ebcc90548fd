/*
 * Binds the answer review layout: a ConstraintLayout root holding the TextView btnTest and the
 * RecyclerView rvResultAnswers. inflate builds the view tree and passes it to bind. bind checks
 * btnTest, then rvResultAnswers, and throws a NullPointerException naming the first one missing.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class FragmentResultAnswersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnTest;

    @NonNull
    public final RecyclerView rvResultAnswers;

    /**
     * Private, so an instance exists only after bind has found both views.
     */
    private FragmentResultAnswersBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnTest, @NonNull RecyclerView rvResultAnswers) {
        this.rootView = rootView;
        this.btnTest = btnTest;
        this.rvResultAnswers = rvResultAnswers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResultAnswersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultAnswersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only. Attach stays false so the inflater returns
        // the layout root; a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_result_answers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultAnswersBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        int id;
        // If both views are absent, only btnTest is reported, since it is checked first.
        missingId: {
            id = R.id.btnTest;
            TextView btnTest = ViewBindings.findChildViewById(rootView, id);
            if (btnTest == null) {
                break missingId;
            }

            id = R.id.rvResultAnswers;
            RecyclerView rvResultAnswers = ViewBindings.findChildViewById(rootView, id);
            if (rvResultAnswers == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a root of any other class throws
            // ClassCastException here.
            return new FragmentResultAnswersBinding((ConstraintLayout) rootView, btnTest,
                    rvResultAnswers);
        }
        // id holds whichever of the two lookups returned null, expanded by getResourceName to its
        // package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
