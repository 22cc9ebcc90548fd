/*
 * Binds a layout whose FrameLayout root holds one RecyclerView with the id rvTopick. inflate
 * builds the view tree and passes it to bind, which throws a NullPointerException naming rvTopick
 * when the list is absent.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class FragmentQuizMixedBinding implements ViewBinding {
    /**
     * A FrameLayout because bind casts the root to it; a layout whose root is another class fails
     * in that cast with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvTopick;

    private FragmentQuizMixedBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvTopick) {
        this.rootView = rootView;
        this.rvTopick = rvTopick;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizMixedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizMixedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only. Attach stays false so the inflater returns
        // the layout root instead of the parent; a true attachToParent then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_quiz_mixed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizMixedBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.rvTopick;
            RecyclerView rvTopick = ViewBindings.findChildViewById(rootView, id);
            if (rvTopick == null) {
                break missingId;
            }

            return new FragmentQuizMixedBinding((FrameLayout) rootView, rvTopick);
        }
        // Only one lookup can break out, so the message always names rvTopick.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
