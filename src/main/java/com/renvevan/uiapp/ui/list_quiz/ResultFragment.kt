/*
 * Shows the score screen at the end of a quiz and offers the next steps. switch_ packs the
 * question list (as JSON), ids, type and an ads flag into the arguments, and onCreate unpacks
 * them. onViewCreated then reads the shared ExerciseModel.instance. It computes the percentage
 * from its answerCount, saves the count to DatabaseAccess by type, and labels the previous/next
 * buttons from AppLayer's lesson or mixed lists. Last, it may open a rating prompt, either
 * directly or after a banner, using AdManager counters and a "right_answer" preference counter.
 */
package com.renvevan.uiapp.ui.list_quiz

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Question
import com.renvevan.uiapp.databinding.FragmentResultBinding
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.base.ICallBackDismissDialog
import com.renvevan.uiapp.ui.main.MainActivity
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.ext.resetDataProgressbarAnswer
import com.renvevan.uiapp.utils.ext.onViewBanner
import com.renvevan.uiapp.utils.ext.onRating
import com.renvevan.uiapp.utils.ext.fromJsonArray
import com.renvevan.uiapp.utils.ext.toJson
import com.renvevan.uiapp.utils.ext.activeRateApp

class ResultFragment : Fragment() {
    /**
     * Set in onCreateView, so every later use sits behind a null check or inside a try block.
     */
    private var binding: FragmentResultBinding? = null

    var idMixed = 0
    var idLesson = 0
    var type = 0
    var percentCorrect = 0
    private var isShowAdsInitializer = false
    var exerciseModel: ExerciseModel? = null
    /**
     * Assigned only in onCreate when arguments exist, so build this fragment through switch_
     * before onViewCreated reads itemsQuiz.size.
     */
    lateinit var itemsQuiz: ArrayList<Question>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLayer.instance.isListQuizActivity = false
        AnalyticsUtils.initCrashlytics(this.requireContext())
        if (arguments != null) {
            // These keys must match the ones switch_ writes; a mismatch leaves the field at its
            // default.
            itemsQuiz =
                requireArguments().getString("itemsQuiz").fromJsonArray(Question::class.java)
            idMixed = requireArguments().getInt("idMixed")
            idLesson = requireArguments().getInt("idLesson")
            type = requireArguments().getInt("type")
            isShowAdsInitializer = requireArguments().getBoolean("isShowAdsInitializer")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResultBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button listener below dereferences this shared instance, so it must already exist
        // when the view is created.
        exerciseModel = ExerciseModel.instance
        try {
            if (binding != null) {
                resetDataProgressbarAnswer()
                binding!!.btnCheckAnswers.setOnClickListener { v ->
                    exerciseModel!!.onCheckAnswer()
                }
                binding!!.btnMoreExercies.setOnClickListener { v ->
                    exerciseModel!!.startQuiz = false
                    // Stores 0 as the last question for this exercise before onDestroy(true),
                    // which uses the ids and type held by exerciseModel, not this fragment's
                    // arguments.
                    DatabaseAccess.instance!!.updateLastQuestion(
                        exerciseModel!!.idMixed,
                        exerciseModel!!.idLesson,
                        0,
                        exerciseModel!!.type,
                        0
                    )
                    exerciseModel!!.onDestroy(true)
                }
                binding!!.btnTest.setOnClickListener { v ->
                    exerciseModel!!.onBtnResultScreenClick()
                    exerciseModel!!.resetAnswer(false)
                }
                val answerCount = exerciseModel!!.answerCount
                // Float division keeps fractions: 7 of 10 gives 0.7 * 100 = 70, and 2 of 3 gives
                // 66.66, truncated to 66. An empty list gives 0/0 = NaN, which toInt turns into 0.
                percentCorrect = (answerCount.toFloat() / itemsQuiz.size * 100).toInt()
                binding!!.textView5.text = "$percentCorrect %"
                binding!!.tvCorrect.text = "Correct : $answerCount"
                // Incorrect is derived as total minus correct, so unanswered questions count as
                // incorrect.
                binding!!.textView7.text =
                    "Incorrect : " + (itemsQuiz.size - answerCount)
                binding!!.tvContent.visibility = View.GONE

                // Uses the type from the arguments; only the mixed and lesson types persist a
                // score, and other types store nothing here.
                if (type == Constant.START_BY_MIXED) {
                    DatabaseAccess.instance!!.inserAnswerMixed(idMixed, answerCount)
                } else if (type == Constant.START_BY_LESSON) {
                    DatabaseAccess.instance!!.inserAnswerLesson(idLesson, answerCount)
                }
                setPosLesson()

                // When activeRateApp() is true, the prompt is skipped if the screen was opened
                // with isShowAdsInitializer set; otherwise the check always runs.
                if (activeRateApp()) {
                    Log.e("isShowAdsInitializer", " $isShowAdsInitializer")
                    if (!isShowAdsInitializer) {
                        checkShowDialogRateOrPurchaseSale()
                    }
                } else {
                    checkShowDialogRateOrPurchaseSale()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkShowDialogRateOrPurchaseSale() {
        // The rating dialog shows directly only while fewer than 5 shows are counted and
        // attendance is flagged. Otherwise a banner is shown first, and its dismissal resets both
        // AdManager values before showing the dialog.
        if (AdManager.instance.countShow < 5 && AdManager.instance.isShowAttendance ) {
            showDialogRate(exerciseModel!!.answerCount)
        } else {
            requireActivity().onViewBanner(object : ICallBackDismissDialog {
                override fun onDismiss() {
                    AdManager.instance.isShowAttendance = true
                    AdManager.instance.countShow = 0
                    showDialogRate(exerciseModel!!.answerCount)
                }
            })

        }
    }

    /**
     * Labels and hides the navigation buttons from positionExe, reading the type from
     * exerciseModel. At position 0, posPrevious clamps to 0, so the label shows the current item
     * while the button is hidden. At the last index, the next label keeps its layout text and the
     * button is hidden.
     */
    private fun setPosLesson() {
        try {
            if (binding != null) {
                // type 1: lessons
                if (exerciseModel!!.type == Constant.START_BY_LESSON) {
                    var posPrevious = exerciseModel!!.positionExe
                    posPrevious -= 1
                    if (posPrevious < 0) {
                        posPrevious = 0
                    }
                    val previousLesson = AppLayer.instance.itemsLesson!![posPrevious]
                    binding!!.btnPrevious.text = previousLesson.lessonName
                    var position = exerciseModel!!.positionExe
                    if (position < AppLayer.instance.itemsLesson!!.size - 1) {
                        position = position + 1
                        val model = AppLayer.instance.itemsLesson!![position]
                        binding!!.btnNext.text = model.lessonName
                    }
                    if (exerciseModel!!.positionExe == AppLayer.instance.itemsLesson!!.size - 1) {
                        binding!!.btnNext.visibility = View.INVISIBLE
                    }
                    if (exerciseModel!!.positionExe == 0) {
                        binding!!.btnPrevious.visibility = View.INVISIBLE
                    } else if (exerciseModel!!.positionExe == 1 && previousLesson.lessonID == 0) {
                        binding!!.btnPrevious.visibility = View.INVISIBLE
                    }
                }
                // type 0: mixed exercises
                if (exerciseModel!!.type == Constant.START_BY_MIXED) {
                    var posPrevious = exerciseModel!!.positionExe
                    posPrevious -= 1
                    if (posPrevious < 0) {
                        posPrevious = 0
                    }
                    val previousMixed = AppLayer.instance.itemsMixed!![posPrevious]
                    binding!!.btnPrevious.text = previousMixed.mixedName
                    var position = exerciseModel!!.positionExe
                    if (position < AppLayer.instance.itemsMixed!!.size - 1) {
                        position = position + 1
                        val model = AppLayer.instance.itemsMixed!![position]
                        binding!!.btnNext.text = model.mixedName
                    }
                    if (exerciseModel!!.positionExe == 0) {
                        binding!!.btnPrevious.visibility = View.INVISIBLE
                    }
                    if (exerciseModel!!.positionExe == AppLayer.instance.itemsMixed!!.size - 1) {
                        binding!!.btnNext.visibility = View.INVISIBLE
                    }
                }
                // Bookmark and wrong-answer sessions have no neighbours, so both buttons are
                // removed from layout with GONE, not just hidden.
                if (exerciseModel!!.type   == Constant.START_BY_BOOLMARKS) {
                    binding!!.btnPrevious.visibility =  View.GONE
                    binding!!.btnNext.visibility =  View.GONE
                } else if (exerciseModel!!.type == Constant.START_BY_WRONG) {
                    binding!!.btnPrevious.visibility = View.GONE
                    binding!!.btnNext.visibility = View.GONE
                }
                // Neither listener checks bounds; only the visibility rules above prevent moving
                // past either end before resetAnswer(true) reloads.
                binding!!.btnPrevious.setOnClickListener { v ->
                    exerciseModel!!.positionExe = exerciseModel!!.positionExe - 1
                    exerciseModel!!.resetAnswer(true)
                }
                binding!!.btnNext.setOnClickListener { v ->
                    exerciseModel!!.positionExe = exerciseModel!!.positionExe + 1
                    exerciseModel!!.resetAnswer(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the model is told to show results again
        // after returning to this screen.
        exerciseModel!!.setResultAnswers(true)
    }

    companion object {
        /**
         * Serialises the questions into a JSON string so they fit in the Bundle; onCreate parses
         * them back with fromJsonArray.
         */
        fun switch_(
            itemsQuiz: ArrayList<Question>,
            idMixed: Int,
            idLesson: Int,
            type: Int,
            isShowAdsInitializer: Boolean
        ): ResultFragment {
            val fragment = ResultFragment()
            val bundle = Bundle()
            bundle.putString("itemsQuiz", this.toJson(itemsQuiz))
            bundle.putInt("idMixed", idMixed)
            bundle.putInt("idLesson", idLesson)
            bundle.putInt("type", type)
            bundle.putBoolean("isShowAdsInitializer", isShowAdsInitializer)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Prompts for a rating only when this result has at least 6 correct answers and the stored
     * choice is still LATER_RATING_APP.
     */
    private fun showDialogRate(countAnswer :Int) {
        try {
            var count =  SharePreferencesManager.instance.getValue("right_answer", 0)
            val isShowRate = SharePreferencesManager.instance.getValue("show_rating_app", Constant.LATER_RATING_APP)
            if (countAnswer >= 6) {
                if ( isShowRate == Constant.LATER_RATING_APP) {
                    // The counter read as 0 triggers the prompt, and it is then stored as 1. Each
                    // later qualifying result adds 1 until it reads 600, so prompts fall on
                    // qualifying results 1, 601, 1201 and so on.
                    if (count >= 600 || count == 0) {
                        SharePreferencesManager.instance.setValue("right_answer", 0)
                        count = 0
                        (requireActivity() as MainActivity).onRating()
                    }
                    // Increments the counter, which starts again from 0 once rating was offered.
                    SharePreferencesManager.instance.setValue("right_answer", ++count)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
