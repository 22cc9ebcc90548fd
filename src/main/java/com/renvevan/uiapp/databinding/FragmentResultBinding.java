/*
 * Binds the result screen, whose ScrollView root holds ten TextViews, each found by its own id.
 * inflate builds the view tree and hands it to bind. bind looks up all ten ids in field order and
 * creates the object only when every one exists. Otherwise it throws a NullPointerException naming
 * the first missing id, and any later ids are not checked.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;

public final class FragmentResultBinding implements ViewBinding {
    /**
     * A ScrollView because bind casts the layout root to that class.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView btnCheckAnswers;

    /**
     * Spelled as the id R.id.btnMoreExercies, which bind uses for the lookup; renaming the field
     * alone leaves the lookup unchanged.
     */
    @NonNull
    public final TextView btnMoreExercies;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView btnPrevious;

    @NonNull
    public final TextView btnTest;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCorrect;

    /**
     * All ten view parameters share the type TextView, so a swapped argument in bind's call would
     * compile but put the wrong view into a field. The order must match that call exactly.
     */
    private FragmentResultBinding(@NonNull ScrollView rootView, @NonNull TextView btnCheckAnswers,
            @NonNull TextView btnMoreExercies, @NonNull TextView btnNext,
            @NonNull TextView btnPrevious, @NonNull TextView btnTest, @NonNull TextView textView3,
            @NonNull TextView textView5, @NonNull TextView textView7, @NonNull TextView tvContent,
            @NonNull TextView tvCorrect) {
        this.rootView = rootView;
        this.btnCheckAnswers = btnCheckAnswers;
        this.btnMoreExercies = btnMoreExercies;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.btnTest = btnTest;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.textView7 = textView7;
        this.tvContent = tvContent;
        this.tvCorrect = tvCorrect;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root has no container layout params and stays detached until the
     * caller adds it.
     */
    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent provides layout params only. Attach stays false so the inflater returns the
     * layout root, not the parent, for bind. A true attachToParent then requires a non-null
     * parent.
     */
    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run from btnCheckAnswers to tvCorrect. For example, if textView5 and tvContent are
     * both absent, the error names only textView5.
     */
    @NonNull
    public static FragmentResultBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.btnCheckAnswers;
            TextView btnCheckAnswers = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckAnswers == null) {
                break missingId;
            }

            id = R.id.btnMoreExercies;
            TextView btnMoreExercies = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreExercies == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.btnTest;
            TextView btnTest = ViewBindings.findChildViewById(rootView, id);
            if (btnTest == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvCorrect;
            TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrect == null) {
                break missingId;
            }

            // The cast requires a ScrollView root; a layout rooted in another class throws
            // ClassCastException here.
            return new FragmentResultBinding((ScrollView) rootView, btnCheckAnswers, btnMoreExercies,
                    btnNext, btnPrevious, btnTest, textView3, textView5, textView7, tvContent,
                    tvCorrect);
        }
        // Reached only through a break, with id set to the first required id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
