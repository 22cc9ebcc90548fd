/*
 * Binds the topic layout, which holds a RecyclerView with the id rvTopickPackage. The root is kept
 * as a plain View, so bind makes no demand on the root's class. inflate builds the view tree and
 * passes it to bind, which throws a NullPointerException naming rvTopickPackage when the list is
 * absent.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class FragmentTopicBinding implements ViewBinding {
    /**
     * Unlike bindings that narrow their root, no cast is made here, so getRoot returns a plain
     * View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvTopickPackage;

    private FragmentTopicBinding(@NonNull View rootView, @NonNull RecyclerView rvTopickPackage) {
        this.rootView = rootView;
        this.rvTopickPackage = rvTopickPackage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attach stays false so the inflater returns the
        // layout root; a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.rvTopickPackage;
            RecyclerView rvTopickPackage = ViewBindings.findChildViewById(rootView, id);
            if (rvTopickPackage == null) {
                break missingId;
            }

            // rootView is passed uncast, so a root of any view class is accepted.
            return new FragmentTopicBinding(rootView, rvTopickPackage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
