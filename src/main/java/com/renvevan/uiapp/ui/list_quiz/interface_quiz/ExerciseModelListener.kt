/*
 * Declares the callbacks that quiz code uses to ask its host to swap question, result and
 * answer-review fragments and to create or show interstitial and native ads; each implementer
 * decides how a request is carried out.
 */
package com.renvevan.uiapp.ui.list_quiz.interface_quiz

import com.renvevan.uiapp.data.model.english.Question
import com.renvevan.uiapp.ui.list_quiz.QuestionFragment
import com.renvevan.uiapp.ui.list_quiz.ResultAnswersFragment

interface ExerciseModelListener {

    fun onQuizFragmentRemover()

    fun onCreateInterAdsExerciseModel()
    fun onShowInterstitialAdBtnResult()
    fun onCreateNativeAd()

    fun onQuestionFragment(
        questionFragment: QuestionFragment?,
        tag: String,
        isBackTack: Boolean,
        pos: Int
    )

    fun onResultAnswersFragment(resultAnswersFragment: ResultAnswersFragment?)

    /**
     * Passes the elapsed time, the possibly null question list and the mixed, lesson and type ids
     * the result screen needs.
     */
    fun onResultFragment(
        isBtnNextQuiz: Boolean,
        isShowAds: Boolean,
        elapsedMillis: Long,
        itemsQuiz: ArrayList<Question?>?,
        idMixed: Int,
        idLesson: Int,
        type: Int
    )

    fun onRemoverResultFragment()
}
