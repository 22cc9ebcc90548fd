/*
 * Binds the question screen: a ConstraintLayout root holding text views, image buttons, an answer
 * list, a ProgressbarAnswer, a NestedScrollView and several container layouts. inflate builds the
 * view tree and hands it to bind, which looks up twenty-three required views and one optional view
 * by id, in field order. The first required id that is not found stops the lookups with a
 * NullPointerException naming it. Only when every required view exists does bind call the private
 * constructor, so each @NonNull field is set and only viewBtnLessons can be null.
 */
package com.renvevan.uiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevan.uiapp.R;
import com.renvevan.uiapp.custom.progressbar_answer.ProgressbarAnswer;

public final class FragmentQuestionBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the layout root to that class before storing
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adNative;

    @NonNull
    public final TextView btnAddBookMark;

    @NonNull
    public final TextView btnExplanation;

    @NonNull
    public final TextView btnLessons;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ImageView btnSendReport;

    @NonNull
    public final ImageView btnTranslate;

    /**
     * A ConstraintLayout found by its own id under the root; it is held separately from rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout linear;

    /**
     * The lookup's result is assigned to a ProgressbarAnswer variable, so the layout must declare
     * that custom class for this id, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ProgressbarAnswer progressbarAnswer;

    @NonNull
    public final RecyclerView rvAnswer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView tvCountQuiz;

    @NonNull
    public final TextView tvDeutsch;

    @NonNull
    public final TextView tvEnglish;

    @NonNull
    public final TextView tvExplanation;

    @NonNull
    public final TextView tvQuiz;

    @NonNull
    public final TextView tvQuizContent;

    @NonNull
    public final LinearLayout viewAnswer;

    /**
     * Nullable: bind stores whatever its lookup returns without a check, so callers must test for
     * null before using it.
     */
    @Nullable
    public final LinearLayout viewBtnLessons;

    /**
     * Found through the id view_explanation, whose name differs from this field. An error for this
     * view shows view_explanation, and a search for the field name will not find the id.
     */
    @NonNull
    public final LinearLayout viewExplanation;

    @NonNull
    public final FrameLayout viewNative;

    @NonNull
    public final LinearLayout viewNativeAd;

    /**
     * Only bind calls this, after all the checks. Many parameters share the type TextView or
     * LinearLayout, so a reordered argument would still compile but put views into the wrong
     * fields; the order must match the call in bind exactly.
     */
    private FragmentQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adNative, @NonNull TextView btnAddBookMark,
            @NonNull TextView btnExplanation, @NonNull TextView btnLessons, @NonNull TextView btnNext,
            @NonNull ImageView btnSendReport, @NonNull ImageView btnTranslate,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linear,
            @NonNull ProgressbarAnswer progressbarAnswer, @NonNull RecyclerView rvAnswer,
            @NonNull NestedScrollView scrollView, @NonNull TextView textView2,
            @NonNull TextView tvCountQuiz, @NonNull TextView tvDeutsch, @NonNull TextView tvEnglish,
            @NonNull TextView tvExplanation, @NonNull TextView tvQuiz,
            @NonNull TextView tvQuizContent, @NonNull LinearLayout viewAnswer,
            @Nullable LinearLayout viewBtnLessons, @NonNull LinearLayout viewExplanation,
            @NonNull FrameLayout viewNative, @NonNull LinearLayout viewNativeAd) {
        this.rootView = rootView;
        this.adNative = adNative;
        this.btnAddBookMark = btnAddBookMark;
        this.btnExplanation = btnExplanation;
        this.btnLessons = btnLessons;
        this.btnNext = btnNext;
        this.btnSendReport = btnSendReport;
        this.btnTranslate = btnTranslate;
        this.constraintLayout = constraintLayout;
        this.linear = linear;
        this.progressbarAnswer = progressbarAnswer;
        this.rvAnswer = rvAnswer;
        this.scrollView = scrollView;
        this.textView2 = textView2;
        this.tvCountQuiz = tvCountQuiz;
        this.tvDeutsch = tvDeutsch;
        this.tvEnglish = tvEnglish;
        this.tvExplanation = tvExplanation;
        this.tvQuiz = tvQuiz;
        this.tvQuizContent = tvQuizContent;
        this.viewAnswer = viewAnswer;
        this.viewBtnLessons = viewBtnLessons;
        this.viewExplanation = viewExplanation;
        this.viewNative = viewNative;
        this.viewNativeAd = viewNativeAd;
    }

    /**
     * Returns the ConstraintLayout root for the caller to place on screen; the covariant return
     * type narrows the View declared by ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no container layout params and stays detached until the
     * caller adds it.
     */
    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params only. Attach stays false so the inflater returns the
     * layout root, not the parent, for bind to check. A true attachToParent then needs a non-null
     * parent for addView.
     */
    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in field order and only the first missing required view is reported. Adding
     * that one id to the layout can therefore expose the next missing id on the following run.
     */
    @NonNull
    public static FragmentQuestionBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.adNative;
            FrameLayout adNative = ViewBindings.findChildViewById(rootView, id);
            if (adNative == null) {
                break missingId;
            }

            id = R.id.btnAddBookMark;
            TextView btnAddBookMark = ViewBindings.findChildViewById(rootView, id);
            if (btnAddBookMark == null) {
                break missingId;
            }

            id = R.id.btnExplanation;
            TextView btnExplanation = ViewBindings.findChildViewById(rootView, id);
            if (btnExplanation == null) {
                break missingId;
            }

            id = R.id.btnLessons;
            TextView btnLessons = ViewBindings.findChildViewById(rootView, id);
            if (btnLessons == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnSendReport;
            ImageView btnSendReport = ViewBindings.findChildViewById(rootView, id);
            if (btnSendReport == null) {
                break missingId;
            }

            id = R.id.btnTranslate;
            ImageView btnTranslate = ViewBindings.findChildViewById(rootView, id);
            if (btnTranslate == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.progressbarAnswer;
            ProgressbarAnswer progressbarAnswer = ViewBindings.findChildViewById(rootView, id);
            if (progressbarAnswer == null) {
                break missingId;
            }

            id = R.id.rvAnswer;
            RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (rvAnswer == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tvCountQuiz;
            TextView tvCountQuiz = ViewBindings.findChildViewById(rootView, id);
            if (tvCountQuiz == null) {
                break missingId;
            }

            id = R.id.tvDeutsch;
            TextView tvDeutsch = ViewBindings.findChildViewById(rootView, id);
            if (tvDeutsch == null) {
                break missingId;
            }

            id = R.id.tvEnglish;
            TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
            if (tvEnglish == null) {
                break missingId;
            }

            id = R.id.tvExplanation;
            TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvExplanation == null) {
                break missingId;
            }

            id = R.id.tvQuiz;
            TextView tvQuiz = ViewBindings.findChildViewById(rootView, id);
            if (tvQuiz == null) {
                break missingId;
            }

            id = R.id.tvQuizContent;
            TextView tvQuizContent = ViewBindings.findChildViewById(rootView, id);
            if (tvQuizContent == null) {
                break missingId;
            }

            id = R.id.viewAnswer;
            LinearLayout viewAnswer = ViewBindings.findChildViewById(rootView, id);
            if (viewAnswer == null) {
                break missingId;
            }

            // Optional view: not present in every layout variant.
            LinearLayout viewBtnLessons = ViewBindings.findChildViewById(rootView, R.id.viewBtnLessons);

            // id was not reassigned for the optional lookup above, since a null there never breaks
            // out; it is set again here before the next required check.
            id = R.id.view_explanation;
            LinearLayout viewExplanation = ViewBindings.findChildViewById(rootView, id);
            if (viewExplanation == null) {
                break missingId;
            }

            id = R.id.viewNative;
            FrameLayout viewNative = ViewBindings.findChildViewById(rootView, id);
            if (viewNative == null) {
                break missingId;
            }

            id = R.id.viewNativeAd;
            LinearLayout viewNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (viewNativeAd == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout at the top of the layout. viewBtnLessons may
            // pass null here, which matches its @Nullable parameter.
            return new FragmentQuestionBinding((ConstraintLayout) rootView, adNative, btnAddBookMark,
                    btnExplanation, btnLessons, btnNext, btnSendReport, btnTranslate, constraintLayout,
                    linear, progressbarAnswer, rvAnswer, scrollView, textView2, tvCountQuiz, tvDeutsch,
                    tvEnglish, tvExplanation, tvQuiz, tvQuizContent, viewAnswer, viewBtnLessons,
                    viewExplanation, viewNative, viewNativeAd);
        }
        // Reached only through a break, when id holds the first required id whose lookup returned
        // null. getResourceName expands it to its full package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
