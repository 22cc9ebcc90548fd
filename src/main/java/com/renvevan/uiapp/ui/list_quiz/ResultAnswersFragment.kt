/*
 * Shows a list of quiz questions and their answers in a RecyclerView, with the questions passed in
 * the fragment arguments as a JSON string. switch_ builds the fragment and stores that string;
 * onCreate decodes it into itemsQuiz, which initView hands to ResultAnswersAdapter. onStart fills
 * the adapter's two native ad slots from AdManager, and onDestroyView detaches those ad views from
 * their parents.
 */
package com.renvevan.uiapp.ui.list_quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.english.Question
import com.renvevan.uiapp.ui.list_quiz.adapter.ResultAnswersAdapter
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.ext.fromJsonArray
import com.renvevan.uiapp.utils.ext.toJson
import com.renvevan.uiapp.utils.ext.activeAdsNativeResultAnswerScreen
import com.renvevan.uiapp.utils.ext.activeTextHtmlKey
import com.renvevan.uiapp.utils.ext.textColorApp

class ResultAnswersFragment : Fragment() {

    /**
     * Set only in onCreate, and only when arguments exist; initView reads it, so it must be
     * assigned before the view is built.
     */
    lateinit var itemsQuiz: ArrayList<Question>
    var resultAnswersAdapter: ResultAnswersAdapter? = null
    var exerciseModel: ExerciseModel? = null

    companion object {
        /**
         * Serializes the list under the key "itemsQuiz", the same key onCreate reads back.
         */
        fun switch_(itemsQuiz: ArrayList<Question>) =
            ResultAnswersFragment().apply {
                arguments = Bundle().apply {
                    putString("itemsQuiz", this@Companion.toJson(itemsQuiz))
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemsQuiz = it.getString("itemsQuiz").fromJsonArray(Question::class.java)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_result_answers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched before initView because the button handler set up there uses it.
        exerciseModel = ExerciseModel.getInstance()
        val context = this.context!!
        AnalyticsUtils.initCrashlytics(context)
        // Any exception while building the view is sent to Crashlytics instead of being thrown,
        // which leaves the screen without a list.
        try {
            initView(view)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun initView(view: View) {
        val context = this.context!!
        resultAnswersAdapter =
            ResultAnswersAdapter(
                context,
                itemsQuiz,
                textColorApp(),
                activeTextHtmlKey()
            )

        val rvResultAnswers = view.findViewById<RecyclerView>(R.id.rvResultAnswers)
        val btnTest = view.findViewById<TextView>(R.id.btnTest)

        rvResultAnswers.layoutManager = LinearLayoutManager(context)
        rvResultAnswers.adapter = resultAnswersAdapter

        // Requests a new native ad, then calls onResultFragment with both flags false.
        btnTest.setOnClickListener {
            AdManager.getInstance().createNativeAd(requireContext())
            exerciseModel!!.onResultFragment(false, false)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        try {
            resultAnswersAdapter?.apply {
                // Slot 4 takes whatever ad AdManager currently holds, possibly null; slot 8 is
                // requested only while it is empty and the result-screen ad flag is on.
                adNativeViewPos4 = AdManager.getInstance().adNativeView
                if (adNativeViewPos8 == null && activeAdsNativeResultAnswerScreen()) {
                    AdManager.getInstance().createNativeAd(
                        context,
                        object : AdManager.ICallBackNativeAd {
                            override fun onSuccess(adView: NativeAdView) {
                                // The callback only stores the view and calls no notify, so the ad
                                // appears when the adapter next binds its rows.
                                this@apply.adNativeViewPos8 = adView
                            }
                        })
                }
                // Rebinds every row so the slot values set above take effect.
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            resultAnswersAdapter?.apply {
                // A view that still has a parent cannot be added to another parent, so both ad
                // views are detached here.
                adNativeViewPos4?.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                adNativeViewPos8?.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                // Clears the shared ad so a later onStart does not put this ad back in slot 4.
                AdManager.getInstance().adNativeView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
