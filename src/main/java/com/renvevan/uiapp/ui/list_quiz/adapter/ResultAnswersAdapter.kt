/*
 * Builds the review list shown after a quiz. Each row shows one Question with its task, text,
 * options A to D, explanations and a check or cross for the user's answer. The fourth and eighth
 * rows can also embed a native ad. The ad views are obtained once in init, one reused from
 * AdManager and one requested asynchronously, and onBindViewHolder reads those fields on every
 * bind. Option colouring runs in three passes per bind (correct answer, user's answer, then
 * correct answer again), and their order decides the final colours.
 */
package com.renvevan.uiapp.ui.list_quiz.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAdView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.english.Question
import com.renvevan.uiapp.databinding.ItemResultAnswersBinding
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.UtilString
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.ext.activeAdsNativeResultAnswerScreen

/**
 * colorText is the default colour for question and option text. activeTextHtml is passed to every
 * UtilString.setTextHtml call.
 */
class ResultAnswersAdapter(
    var context: Context,
    var itemsQuiz: ArrayList<Question>,
    var colorText: Int,
    var activeTextHtml: String
) : RecyclerView.Adapter<ResultAnswersAdapter.ResultHolder>() {
    val ANSWER_ITEM_TYPE: Int = 0
    val NATIVEAD_ITEM_TYPE: Int = 1
    /**
     * Ad for position 3, taken from AdManager's shared adNativeView if one exists when the adapter
     * is built.
     */
    var adNativeViewPos4: NativeAdView? = null
    /**
     * Ad for position 7, filled later by the createNativeAd3 callback.
     */
    var adNativeViewPos8: NativeAdView? = null
    var isCheckAds = false

    init {
        if(AdManager.getInstance().adNativeView!=null){
            adNativeViewPos4 = AdManager.getInstance().adNativeView

        }
        if(adNativeViewPos8==null){

            if(activeAdsNativeResultAnswerScreen()){
                // The callback assigns the field without notifying the adapter, so the ad shows
                // only when position 7 is bound after it arrives.
                AdManager.getInstance().createNativeAd3(context) {
                    Log.e("ResultAnswersAdapter", " createNativeAd")
                    adNativeViewPos8 = it
                }

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder {
        return ResultHolder(ItemResultAnswersBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return itemsQuiz.size
    }

    /**
     * Visibility and colours that differ between rows are set on every branch, because a recycled
     * holder keeps the previous row's state.
     */
    override fun onBindViewHolder(holderView: ResultHolder, position: Int) {
        getItemViewType(position)
        val model = itemsQuiz[position]
        holderView.tvTitleQuiz.setTextColor(colorText)
        holderView.tvQuiz.setTextColor(colorText)
        holderView.tvTitleQuiz.setText(model.exerciseTask)
        val utilString=UtilString()
        utilString.setTextHtml(holderView.tvQuiz,model.exerciseQuestion,activeTextHtml)
        // For the first package name checked, the English explanation and both explanation headers
        // are hidden. The main explanation gets 12 px of top and bottom padding, since setPadding
        // takes pixels.
        if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.learnenglish")){
            holderView.tvTitleDeutsch.visibility=View.GONE
            holderView.tvTitleEnglish.visibility=View.GONE
            holderView.tvExploretionEnglish.visibility=View.GONE
            holderView.tvExploretion.setPadding(0,12,0,12)
        }else{
            // The English explanation and its header appear only when that text is non-empty.
            if(!TextUtils.isEmpty(model.exerciseExplanationEnglish)){
                holderView.tvTitleEnglish.visibility=View.VISIBLE
                holderView.tvExploretionEnglish.visibility=View.VISIBLE
                utilString.setTextHtml(holderView.tvExploretionEnglish,model.exerciseExplanationEnglish,activeTextHtml)
            }else{
                holderView.tvTitleEnglish.visibility=View.GONE
                holderView.tvExploretionEnglish.visibility=View.GONE
            }

            // Header labels are replaced for three package names; for any other package, the
            // layout's texts stay.
            if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.learnfrenchgrammar")){
                holderView.tvTitleDeutsch.setText(context.resources.getString(R.string.explanation_french) + ":")
                holderView.tvTitleEnglish.setText("english:")
            }else if (AppLayer.getInstance().PACKET_NAME.equals("com.learnspanish.android")){
                holderView.tvTitleEnglish.setText("english:")
                holderView.tvTitleDeutsch.setText(context.resources.getString(R.string.explanation_spanish) + ":")
            }else if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.learnportuguese")){
                holderView.tvTitleEnglish.setText("english:")
                holderView.tvTitleDeutsch.setText(context.resources.getString(R.string.explanation_portuguese) + ":")
            }

        }

        // The text is set even when empty and the view is then hidden, so an empty explanation
        // leaves no blank gap.
        utilString.setTextHtml(holderView.tvExploretion,model.exerciseExplanation,activeTextHtml)
        if (model.exerciseExplanation.length == 0) {
            holderView.tvExploretion.visibility = View.GONE

        } else {
            holderView.tvExploretion.visibility = View.VISIBLE
        }

        // Options 1 and 2 always show. Options 3 and 4 are hidden when empty, so two- and
        // three-option questions leave no blank lines.
        holderView.tvOption1.setText("A - " + model.exerciseOption1)
        holderView.tvOption2.setText("B - " + model.exerciseOption2)
        if (model.exerciseOption3.length != 0) {
            holderView.tvOption3.visibility = View.VISIBLE
            holderView.tvOption3.setText("C - " + model.exerciseOption3)
        }
        else holderView.tvOption3.visibility = View.GONE
        if (model.exerciseOption4.length != 0) {
            holderView.tvOption4.visibility = View.VISIBLE
            holderView.tvOption4.setText("D - " + model.exerciseOption4)
        }
        else holderView.tvOption4.visibility = View.GONE

        // The icon is a check only when the user's numberAnswer equals exerciseAnswer.
        if (model.numberAnswer == model.exerciseAnswer) {
            holderView.imageView4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
        } else {
            holderView.imageView4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cross_red))
        }


        var correctAsnwerTextView: TextView
        // First pass: the correct option gets colorPrimaryDark and the others get colorText. Any
        // exerciseAnswer other than 1, 2 or 3 falls to the last branch and marks option D.
        if (model.exerciseAnswer == 1) {
            holderView.tvOption1.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            holderView.tvOption2.setTextColor(colorText)
            holderView.tvOption3.setTextColor(colorText)
            holderView.tvOption4.setTextColor(colorText)
            correctAsnwerTextView = holderView.tvOption1
        } else if (model.exerciseAnswer == 2) {
            holderView.tvOption1.setTextColor(colorText)
            holderView.tvOption2.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            holderView.tvOption3.setTextColor(colorText)
            holderView.tvOption4.setTextColor(colorText)
            correctAsnwerTextView = holderView.tvOption2
        } else if (model.exerciseAnswer == 3) {
            holderView.tvOption1.setTextColor(colorText)
            holderView.tvOption2.setTextColor(colorText)
            holderView.tvOption3.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            holderView.tvOption4.setTextColor(colorText)
            correctAsnwerTextView = holderView.tvOption3
        } else {
            holderView.tvOption1.setTextColor(colorText)
            holderView.tvOption2.setTextColor(colorText)
            holderView.tvOption3.setTextColor(colorText)
            holderView.tvOption4.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            correctAsnwerTextView = holderView.tvOption4
        }

        // Second pass: the user's option gets colorAccent and the others get colorText,
        // overwriting the first pass. For a numberAnswer outside 1 to 4, nothing here runs and the
        // first pass stands.
        if (model.numberAnswer == 1) {
            holderView.tvOption1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            holderView.tvOption2.setTextColor(colorText)
            holderView.tvOption3.setTextColor(colorText)
            holderView.tvOption4.setTextColor(colorText)
        } else if (model.numberAnswer == 2) {
            holderView.tvOption1.setTextColor(colorText)
            holderView.tvOption2.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            holderView.tvOption3.setTextColor(colorText)
            holderView.tvOption4.setTextColor(colorText)
        } else if (model.numberAnswer == 3) {
            holderView.tvOption1.setTextColor(colorText)
            holderView.tvOption2.setTextColor(colorText)
            holderView.tvOption3.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            holderView.tvOption4.setTextColor(colorText)
        } else if (model.numberAnswer == 4) {
            holderView.tvOption1.setTextColor(colorText)
            holderView.tvOption2.setTextColor(colorText)
            holderView.tvOption3.setTextColor(colorText)
            holderView.tvOption4.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
        // Restores the correct option, which the second pass reset to colorText or, when the user
        // was right, to colorAccent. Example: exerciseAnswer 2 with numberAnswer 3 gives B dark, C
        // accent, and A and D default; with numberAnswer 2, B ends dark.
        correctAsnwerTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))

        // Only positions 3 and 7 can carry an ad, and only if that field is non-null when the row
        // is bound.
        var nativeAd: NativeAdView? = null
        if (position == 3 && adNativeViewPos4!=null) {
            nativeAd=adNativeViewPos4!!
        }
        if (position == 7 && adNativeViewPos8!=null) {
            nativeAd=adNativeViewPos8!!
        }
        if (nativeAd != null)  {
            holderView.viewAdNative.visibility = View.VISIBLE
            holderView.adNative.visibility = View.VISIBLE
            try {
        // The click event name is recorded on AppLayer each time an ad row is bound.
        AppLayer.getInstance().eventClickNativeAds = "click_ExerciseReviewNativeAds"

                // A view can have only one parent, so the ad is detached from whatever row held it
                // before; otherwise addView throws IllegalStateException. Any failure here is
                // printed, not rethrown.
                if (nativeAd.getParent() != null) {
                    val adParent= nativeAd.getParent()
                    (adParent as ViewGroup).removeView(nativeAd)
                }
                holderView.adNative.addView(nativeAd)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Rows without an ad hide both containers, which a recycled ad row would otherwise
            // keep visible.
            holderView.viewAdNative.visibility = View.GONE
            holderView.adNative.visibility = View.GONE
        }


    }

 /**
  * Caches the binding's views under readable names, e.g. textView8 as tvQuiz, textView10 as
  * tvExploretion, and tvEnglish as tvExploretionEnglish.
  */
 class ResultHolder(binding: ItemResultAnswersBinding) : RecyclerView.ViewHolder(binding.root) {

        val tvTitleQuiz: TextView
        val tvQuiz: TextView
        val tvOption1: TextView
        val tvOption2: TextView
        val tvOption3: TextView
        val tvOption4: TextView
        val tvExploretion: TextView
        val imageView4: ImageView
        val tvExploretionEnglish: TextView
        val tvTitleDeutsch: TextView
        val tvTitleEnglish: TextView
        val viewAdNative: LinearLayout
        val adNative: FrameLayout
        init {
            tvTitleQuiz=binding.tvTitleQuiz
            tvQuiz=binding.textView8
            tvOption1=binding.tvOption1
            tvOption2=binding.tvOption2
            tvOption3=binding.tvOption3
            tvOption4=binding.tvOption4
            tvExploretion=binding.textView10
            imageView4=binding.imageView4
            tvExploretionEnglish=binding.tvEnglish
            tvTitleDeutsch=binding.tvTitleDeutsch
            tvTitleEnglish=binding.tvTitleEnglish
            viewAdNative=binding.viewAdNative
            adNative=binding.adNative
        }
    }
}
