/*
 * Shows one quiz question, takes the learner's answer and reacts to it. switch_ packs the question
 * and its place in the run into arguments, and onCreate reads them back. initView, convertQuiz and
 * initButton then fill the options list, the counter or progress bar, the lesson and bookmark
 * buttons and any native ad. onSelectAnswer marks the result, writes wrong answers to the database
 * and updates the progress bar. State that must outlive one fragment is kept in the ExerciseModel
 * singleton and in SharePreferencesManager, where the Next handler writes the progress data back.
 * The host activity is expected to implement QuestionListener, because lessons and feedback are
 * passed on to it.
 */
package com.renvevan.uiapp.ui.list_quiz

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil
import com.renvevan.uiapp.R
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.custom.progressbar_answer.ProgressbarAnswer
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Question
import com.renvevan.uiapp.databinding.FragmentQuestionBinding
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.lessons_html.ViewLessonsGrammarFragment
import com.renvevan.uiapp.ui.list_quiz.adapter.QuestionAdapter
import com.renvevan.uiapp.ui.list_quiz.interface_quiz.QuestionListener
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.UtilString
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.ext.activeAdsNative
import com.renvevan.uiapp.utils.ext.activeAdsNativeResultAnswerScreen
import com.renvevan.uiapp.utils.ext.activeAdsNativeShowExplanation
import com.renvevan.uiapp.utils.ext.activeCheckNetworkBtnExplanation
import com.renvevan.uiapp.utils.ext.activeExplanation
import com.renvevan.uiapp.utils.ext.activeTextHtmlKey
import com.renvevan.uiapp.utils.ext.activenAtiveAdsMidlleKey
import com.renvevan.uiapp.utils.ext.checkTimePremium
import com.renvevan.uiapp.utils.ext.fromJson
import com.renvevan.uiapp.utils.ext.isActivatePurchase
import com.renvevan.uiapp.utils.ext.isAppInstalled
import com.renvevan.uiapp.utils.ext.onCheckNetwork
import com.renvevan.uiapp.utils.ext.onDialogApp
import com.renvevan.uiapp.utils.ext.openTranslate
import com.renvevan.uiapp.utils.ext.setSizeTitle
import com.renvevan.uiapp.utils.ext.textColorApp
import com.renvevan.uiapp.utils.ext.toJson
import kotlin.math.roundToInt

/**
 * Implements the adapter's listener, so a tap on an option row reaches onSelectAnswer with the
 * option's 1-based number.
 */
class QuestionFragment : Fragment(),
    QuestionAdapter.AnswerAdapterListioner {

    /**
     * Set in onCreateView. initView, initButton, onSelectAnswer, setExplanation and convertQuiz
     * return early while it is null.
     */
    private var binding: FragmentQuestionBinding? = null
    lateinit var questionAdapter: QuestionAdapter
    /**
     * Decoded from the "itemQuiz" argument. Most methods dereference it with !!, so the fragment
     * must be created through switch_ or with equivalent arguments.
     */
    var itemQuiz: Question? = null
    var listener: QuestionListener? = null
    var exerciseModel: ExerciseModel? = null
    /**
     * 1-based position of this question in the run. The progress bar is indexed with pos - 1, so
     * question 3 of 10 uses slot 2, and pos == totalQuiz turns the Next button into "FINISH".
     */
    var pos = 0
    var totalQuiz = 0
    /**
     * Compared against the Constant.START_BY_* values to choose between the counter and the
     * progress bar, the lesson button and bookmark visibility.
     */
    var type = 0 // 0 - Mix
    /**
     * Flipped by each setExplanation call, so a second call hides what the first one showed.
     */
    var isShowExplanation = false

    /**
     * Restores the fields that switch_ wrote. If there are no arguments, every field keeps its
     * default and itemQuiz stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pos = it.getInt("pos")
            totalQuiz = it.getInt("totalQuiz")
            type = it.getInt("type")
            // The string was produced by toJson in switch_, so the JSON shape must match Question
            // on both sides.
            itemQuiz = fromJson(
                it.getString("itemQuiz"),
                Question::class.java
            )
            // The bookmark may have changed since these arguments were written.
            itemQuiz!!.bookMarks = DatabaseAccess.getInstance().checkIsBookmarksByQuestionId(itemQuiz!!.exerciseID)
        }
        AnalyticsUtils.initCrashlytics(requireContext())
        // Writes the "execise_first" flag only while it is still false, so the write happens once
        // per install.
        if (!SharePreferencesManager.getInstance()
                .getValue("execise_first", false )) {
            SharePreferencesManager.getInstance()
                .setValue("execise_first", true)
        }
    }

    /**
     * listener is assigned only when the host context implements QuestionListener. Otherwise it
     * stays null, and the listener!! calls for lessons and feedback would throw a
     * NullPointerException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is QuestionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * exerciseModel must be set before initView, because initView and the button handlers
     * dereference it. Any exception during setup is printed and swallowed, so the view can be left
     * partly configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exerciseModel = ExerciseModel.getInstance()
        try {
            initView()
            initButton()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Marks the quiz screen as active for AppLayer (onDestroyView clears it) and resets the
     * result-answers flag on every resume.
     */
    override fun onResume() {
        super.onResume()
        exerciseModel?.onResume()
        AppLayer.getInstance().isListQuizActivity = true
        ExerciseModel.getInstance().setResultAnswers(false)
    }

    /**
     * Builds the screen for this question. The adapter is created before convertQuiz, because
     * convertQuiz hands the options to questionAdapter.loadData.
     */
    private fun initView() {
        if (binding == null) return
        binding?.apply {
            // Next stays hidden until an answer is picked in onSelectAnswer or the native-ad page
            // below replaces the question.
            btnNext.visibility = View.INVISIBLE
            rvAnswer.layoutManager = LinearLayoutManager(requireContext())
            questionAdapter = QuestionAdapter(requireContext(), this@QuestionFragment)
            rvAnswer.adapter = questionAdapter
            convertQuiz()
            // Bookmark and wrong-answer runs show a text counter such as "3 /10" in place of the
            // progress bar.
            if (type == Constant.START_BY_BOOLMARKS
                || type == Constant.START_BY_WRONG
            ) {
                tvCountQuiz.isSelected = true
                tvCountQuiz.text = "$pos /$totalQuiz"
                tvCountQuiz.visibility = View.VISIBLE
                textView2.visibility = View.VISIBLE
                progressbarAnswer.visibility = View.GONE
            } else {
                tvCountQuiz.visibility = View.GONE
                textView2.visibility = View.GONE
                progressbarAnswer.visibility = View.VISIBLE
            }
            // Mixed runs never show a lesson button. Bookmark and wrong-answer runs look the topic
            // up by the question's topicId; other runs use the topic already held in AppLayer. A
            // topic with empty lessons hides the button.
            if (type != Constant.START_BY_MIXED) {
                val topics =
                    if (type == Constant.START_BY_BOOLMARKS || type == Constant.START_BY_WRONG) {
                        DatabaseAccess.getInstance()
                            .getTopicsByIdTopic(itemQuiz!!.topicId.toString())
                    } else {
                        AppLayer.getInstance().itemsTopic
                    }
                if (TextUtils.isEmpty(topics!!.lessons)) {
                    btnLessons.visibility = View.GONE
                } else {
                    setSizeTitle(requireContext(), btnLessons)
                    btnLessons.text = topics!!.topicName
                    btnLessons.setOnClickListener {
                        val lessonsFragment =
                            ViewLessonsGrammarFragment.switch_(topics!!.lessons, topics!!.lessonsEn, topics!!.topicName)
                        listener!!.onViewLessonsGrammarFragment(lessonsFragment)
                    }
                }
            } else {
                btnLessons.visibility = View.GONE
            }
            // Only the first question of a session restores saved progress, because isOpenQuiz is
            // set to true right away and later fragments reuse what ExerciseModel already holds. A
            // saved count of 0 is treated as absent, so ExerciseModel keeps its current value.
            try {
                progressbarAnswer.setView(totalQuiz)
                if (!exerciseModel!!.isOpenQuiz) {
                    exerciseModel!!.isOpenQuiz = true
                    val dataProgressbarLesson: String? =
                        SharePreferencesManager.getInstance().getValue("dataProgressbarLesson")
                    val dataProgressbarMixed: String? =
                        SharePreferencesManager.getInstance().getValue("dataProgressbarMixed")
                    val progressbarLesson: Int =
                        SharePreferencesManager.getInstance().getValue("progressbarLesson", 0)
                    val progressbarMixed: Int =
                        SharePreferencesManager.getInstance().getValue("progressbarMixed", 0)
                    if (!TextUtils.isEmpty(dataProgressbarLesson)) {
                        exerciseModel!!.dataProgressbarLesson =
                            progressbarAnswer.getDataProgressbar(dataProgressbarLesson!!)!!
                    }
                    if (!TextUtils.isEmpty(dataProgressbarMixed)) {
                        exerciseModel!!.dataProgressbarMixed =
                            progressbarAnswer.getDataProgressbar(dataProgressbarMixed!!)!!
                    }
                    if (progressbarLesson != 0) {
                        exerciseModel!!.progressbarLesson = progressbarLesson
                    }
                    if (progressbarMixed != 0) {
                        exerciseModel!!.progressbarMixed = progressbarMixed
                    }
                }
                // On the first question after a start, answerCount is rebuilt from the saved
                // entries whose answerCode is 1. For example, 4 such entries in the mixed list
                // give 4. Types other than mixed or lesson leave the count at 0.
                if (exerciseModel!!.isCheckStartQuiz) {
                    exerciseModel!!.isCheckStartQuiz = false
                    var count = 0
                    if (type == Constant.START_BY_MIXED) {
                        for (dataProgressbar in exerciseModel!!.dataProgressbarMixed) {
                            if (dataProgressbar.answerCode == 1) {
                                count++
                            }
                        }
                    } else if (type == Constant.START_BY_LESSON) {
                        for (dataProgressbar in exerciseModel!!.dataProgressbarLesson) {
                            if (dataProgressbar.answerCode == 1) {
                                count++
                            }
                        }
                    }
                    exerciseModel!!.answerCount = count
                }
                // The bar is filled only when lesson data exists, and it is positioned on this
                // question's 0-based slot pos - 1.
                if (exerciseModel!!.dataProgressbarLesson.size > 0) {
                    progressbarAnswer.setData(
                        exerciseModel!!.dataProgressbarLesson,
                        exerciseModel!!.dataProgressbarMixed,
                        exerciseModel!!.progressbarLesson,
                        exerciseModel!!.progressbarMixed,
                        pos - 1
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (pos == totalQuiz) {
                btnNext.text = "FINISH"
            }
            // The button shows the saved bookmark state; any non-zero bookMarks counts as
            // bookmarked.
            if (itemQuiz!!.bookMarks == 0) {
                btnAddBookMark.text = requireContext().resources.getString(R.string.add_bookmark)
                btnAddBookMark.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.selector_green2_rd500
                )
            } else {
                btnAddBookMark.text = requireContext().resources.getString(R.string.bookmarked)
                btnAddBookMark.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.selector_red_rd500
                )
            }
            // INVISIBLE rather than GONE, so the hidden button still takes its place in the
            // layout.
            if (type == Constant.START_BY_MIXED) {
                btnAddBookMark.visibility = View.INVISIBLE
            }
            // Decides whether this position shows a native ad in place of the question. If
            // activeAdsNative() is true, that is question 5 or 9; otherwise only question 5.
            // Purchasers and the case with no loaded ad view are skipped.
            if (activenAtiveAdsMidlleKey() == "on") {
                var checkAds = false
                if (activeAdsNative()) {
                    if (pos == 5 || pos == 9) {
                        checkAds = true
                    }
                } else {
                    if (pos == 5) {
                        checkAds = true
                    }
                }
                if (checkAds) {
                    if (!isActivatePurchase()) {
                        if (AdManager.getInstance().adNativeView != null) {
                            // The question scroll view is hidden and Next is enabled, so the
                            // learner can leave the ad page without answering. The first Next tap
                            // then brings the question back.
                            try {
                                AppLayer.getInstance()
                                    .eventClickNativeAds = "click_ExerciseNativeAds"
                                viewNative.addView(AdManager.getInstance().adNativeView!!)
                                scrollView.visibility = View.INVISIBLE
                                viewNative.visibility = View.VISIBLE
                                btnNext.isEnabled = true
                                btnNext.setBackgroundResource(R.drawable.selector_green2_rd500)
                                btnNext.visibility = View.VISIBLE
                            } catch (e: Exception) {
                                // If adding the ad view fails, the question is shown normally,
                                // with Next already enabled.
                                scrollView.visibility = View.VISIBLE
                                viewNative.visibility = View.GONE
                                btnNext.isEnabled = true
                                btnNext.setBackgroundResource(R.drawable.selector_green2_rd500)
                                btnNext.visibility = View.VISIBLE
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            // Asks AdManager to create ads for later screens when the remote flags are on.
            // setExplanation reads adNativeView2 afterwards.
            if (activeAdsNativeResultAnswerScreen()) {
                AdManager.getInstance().createNativeAd(requireContext())
            }
            if (activeAdsNativeShowExplanation()) {
                AdManager.getInstance().createNativeAd2(requireContext(), View.GONE)
            }
        }
    }

    /**
     * Wires every button. It runs after initView, because the handlers rely on exerciseModel and
     * questionAdapter being ready.
     */
    fun initButton() {
        if (binding == null) return
        binding?.apply {
            btnExplanation.setOnClickListener { btnExplanationClick() }
            btnSendReport.setOnClickListener {
                sendFeedBack()
            }
            btnNext.setOnClickListener {
                // While isRandom is false and posRandom equals quizCurrent, a tap only sets
                // isRandom to true and returns. The question does not advance until the next tap.
                if (!exerciseModel!!.isRandom) {
                    if (exerciseModel!!.posRandom == exerciseModel!!.quizCurrent) {
                        exerciseModel!!.isRandom = true
                        return@setOnClickListener
                    }
                }
                // Disabled at once, so extra taps do nothing until onSelectAnswer or the ad page
                // enables it again.
                btnNext.isEnabled = false
                try {
                    // With the question visible, the tap resets the explanation tab, shows the
                    // explanation and report buttons if both explanations are empty, and asks
                    // ExerciseModel for the next question. With the ad page visible, the tap swaps
                    // back to the question and hides Next instead.
                    if (scrollView.visibility == View.VISIBLE) {
                        btn_type = 0
                        if (itemQuiz!!.exerciseExplanation.isEmpty())
                            if (itemQuiz!!.exerciseExplanationEnglish.isEmpty()) {
                                btnExplanation.visibility = View.VISIBLE
                                btnSendReport.visibility = View.VISIBLE
                            }
                        exerciseModel!!.onNextQuiz()
                    }
                    if (viewNative.visibility == View.VISIBLE) {
                        viewNative.visibility = View.GONE
                        scrollView.visibility = View.VISIBLE
                        btnNext.visibility = View.GONE
                    }
                    // Copies the bar's item lists into ExerciseModel and persists them as JSON.
                    // The restore block in initView reads them back through the same four keys.
                    // Each stored total is the inner bar's progress plus the view's own progress:
                    // for example, 4 and 1 are saved as 5.
                    val progressbar: ProgressbarAnswer? = progressbarAnswer
                    exerciseModel!!.dataProgressbarLesson = progressbar!!.item
                    exerciseModel!!.dataProgressbarMixed = progressbar.itemMixed
                    exerciseModel!!.progressbarLesson =
                        progressbar.progressBar!!.progress + progressbarAnswer
                            .progress
                    exerciseModel!!.progressbarMixed =
                        progressbar.progressBar2!!.progress + progressbarAnswer
                            .progress
                    SharePreferencesManager.getInstance().setValue(
                        "dataProgressbarLesson",
                        Gson().toJson(progressbarAnswer.item)
                    )
                    SharePreferencesManager.getInstance().setValue(
                        "dataProgressbarMixed", Gson().toJson(
                            progressbarAnswer
                                .itemMixed
                        )
                    )
                    SharePreferencesManager.getInstance().setValue(
                        "progressbarLesson",
                        exerciseModel!!.progressbarLesson
                    )
                    SharePreferencesManager.getInstance().setValue(
                        "progressbarMixed",
                        exerciseModel!!.progressbarMixed
                    )
                    // Cleared so the next question's explanation does not attach this ad view
                    // again unless a new one is set.
                    AdManager.getInstance().adNativeView2 = null
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
            // Toggles the bookmark. Adding is refused with an upgrade dialog when the user has not
            // purchased, already has 10 or more bookmarks and has no active premium time. The
            // label and colour change before the database write.
            btnAddBookMark.setOnClickListener {
                try {
                    if (itemQuiz!!.bookMarks == 0) {
                        if (!isActivatePurchase() && DatabaseAccess.getInstance()
                                .getCountBookmarks(0) >= 10 && !checkTimePremium()
                        ) {
                            requireActivity().onDialogApp(
                                1,
                                "Free User can have only up to 10\n bookmarks",
                                "Please upgrade for unlimited bookmarks, premium features and ad removal.",
                                null
                            )
                        } else {
                            btnAddBookMark.text =
                                requireContext().resources.getString(R.string.bookmarked)
                            btnAddBookMark.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.selector_red_rd500
                            )
                            itemQuiz!!.bookMarks = 1
                            DatabaseAccess.getInstance()
                                .addBookMarkInQuestion(itemQuiz!!.exerciseID, itemQuiz!!.topicId)
                        }
                    } else {
                        itemQuiz!!.bookMarks = 0
                        btnAddBookMark.text =
                            requireContext().resources.getString(R.string.add_bookmark)
                        btnAddBookMark.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.selector_green2_rd500
                        )
                        DatabaseAccess.getInstance().deleteBookMarkInQuestion(itemQuiz!!.exerciseID)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Adjusts the explanation tabs to the app's package name. The first match hides the
            // tab row and the explanation padding; the other three only relabel the two tabs.
            if (AppLayer.getInstance().PACKET_NAME == "com.obnelor.learnenglish") {
                linear.visibility = View.GONE
                tvExplanation.setPadding(0, 0, 0, 0)
            } else if (AppLayer.getInstance().PACKET_NAME == "com.obnelor.learnfrenchgrammar") {
                tvDeutsch.text = requireContext().resources.getString(R.string.explanation_french)
                tvEnglish.text = "english"
            } else if (AppLayer.getInstance().PACKET_NAME == "com.learnspanish.android") {
                tvEnglish.text = "english"
                tvDeutsch.text = requireContext().resources.getString(R.string.explanation_spanish)
            } else if (AppLayer.getInstance().PACKET_NAME == "com.obnelor.learnportuguese") {
                tvEnglish.text = "English"
                tvDeutsch.text = requireContext().resources.getString(R.string.explanation_portuguese)
            }
            // Native-language tab. btn_type 0 tells sendFeedBack that this explanation is on
            // screen.
            tvDeutsch.setOnClickListener {
                tvDeutsch.setBackgroundResource(R.drawable.selector_green2_rd5)
                tvEnglish.setBackgroundResource(R.drawable.selector_grey_rd5)
                UtilString().setTextHtml(
                    tvExplanation,
                    itemQuiz!!.exerciseExplanation.replace("\\n", "\n"),
                    activeTextHtmlKey()
                )
                btn_type = 0
            }
            // English tab. With no English explanation it shows a prompt to report the question.
            // btn_type 1 makes a report send straight away when the English text is empty.
            tvEnglish.setOnClickListener {
                if (TextUtils.isEmpty(itemQuiz!!.exerciseExplanationEnglish)
                ) {
                    tvExplanation.setText(
                        "Please tap the Report button on the top right to send us an email and we will provide you an explanation in English for this question"
                    )
                } else {
                    UtilString().setTextHtml(
                        tvExplanation,
                        itemQuiz!!.exerciseExplanationEnglish.replace("\\n", "\n"),
                        activeTextHtmlKey()
                    )
                }
                tvEnglish.setBackgroundResource(R.drawable.selector_green2_rd5)
                tvDeutsch.setBackgroundResource(R.drawable.selector_grey_rd5)
                btn_type = 1
            }
            // Works only when isAppInstalled() is true. The text sent is the task, the question
            // and each option with the letter of its index (0 to 3 gives A to D), plus the
            // explanation only while it is visible.
            btnTranslate.setOnClickListener {
                if (requireContext().isAppInstalled()) {
                    val textToTranslate =
                        StringBuffer()
                    textToTranslate
                        .append(tvQuiz.text.toString()).append("\n")
                        .append(tvQuizContent.text.toString()).append(
                            "\n"
                        )
                    for (option in dataQz) {
                        when (dataQz.indexOf(option)) {
                            3 -> textToTranslate.append("D. ")
                            2 -> textToTranslate.append("C. ")
                            1 -> textToTranslate.append("B. ")
                            0 -> textToTranslate.append("A. ")
                        }
                        textToTranslate.append(option).append("\n")
                    }
                    if (viewExplanation.visibility == View.VISIBLE) {
                        textToTranslate.append(tvExplanation.text.toString())
                    }
                    requireContext().openTranslate(textToTranslate.toString())
                }
            }
        }
    }

    /**
     * Options in display order, filled by convertQuiz. Index i holds option i+1, so the list has 2
     * to 4 entries.
     */
    val dataQz = ArrayList<String>()
    override fun onSelectAnswer(pos: Int) {
        try {
            if (binding == null) return
            binding?.apply {
                questionAdapter.selectAnswer(itemQuiz!!.exerciseAnswer - 1)
                // Records the choice in ExerciseModel under the question's 0-based index.
                exerciseModel!!.onAnswe(this@QuestionFragment.pos - 1, pos)
                itemQuiz!!.numberAnswer = pos
                btnExplanation.visibility = View.VISIBLE
                if (itemQuiz!!.exerciseExplanation.isEmpty()) {
                    btnSendReport.visibility = View.VISIBLE
                }
                btnNext.isEnabled = true
                btnNext.setBackgroundResource(R.drawable.selector_green2_rd500)
                btnNext.visibility = View.VISIBLE
                // A wrong pick is stored as a wrong answer for this question and topic and shown
                // red in the bar. A correct pick raises answerCount and is shown green. The bar is
                // updated only when it is visible, so bookmark and wrong-answer runs skip it.
                if (pos != itemQuiz!!.exerciseAnswer) {
                    DatabaseAccess.getInstance()
                        .updateWrongInQuestion(itemQuiz!!.exerciseID, itemQuiz!!.topicId)
                    if (progressbarAnswer.visibility == View.VISIBLE) {
                        progressbarAnswer.setPosAnswer(this@QuestionFragment.pos - 1, false)
                    }
                } else {
                    exerciseModel!!.answerCount++
                    if (progressbarAnswer.visibility == View.VISIBLE) {
                        progressbarAnswer.setPosAnswer(this@QuestionFragment.pos - 1, true)
                    }
                }
                // Opens the explanation automatically when the remote key is "on". This is the
                // same path as tapping the button.
                if (activeExplanation() == "on") {
                    btnExplanationClick()
                }
                // In a wrong-answers run, a correct pick removes the question from that list. The
                // check uses ExerciseModel's type, not this fragment's field.
                if (exerciseModel!!.type == Constant.START_BY_WRONG) {
                    if (pos == itemQuiz!!.exerciseAnswer) {
                        DatabaseAccess.getInstance().deleteWrongInQuestion(itemQuiz!!.exerciseID)
                    }
                }
                // Sound is on by default. countAnswers5 counts consecutive correct answers: it
                // shows the compliment dialog when it reaches exactly 5 and resets to 0 on a wrong
                // pick. The counter only changes inside this sound branch.
                if (SharePreferencesManager.getInstance().getBoolean("sound", true)!!) {
                    try {
                        if (pos == itemQuiz!!.exerciseAnswer) {
                            val player =
                                MediaPlayer.create(context, R.raw.correct)
                            player?.start()
                            // Each player stops and releases itself when playback finishes.
                            player.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                                player.stop()
                                player.release()
                            })
                            exerciseModel!!.countAnswers5 += 1
                            if (exerciseModel!!.countAnswers5 == 5) {
                                requireActivity().onDialogApp(
                                    Constant.DIALOG_COMPLIMENT,
                                    "",
                                    "",
                                    null
                                )
                            }
                        } else {
                            exerciseModel!!.countAnswers5 = 0
                            val player =
                                MediaPlayer.create(context, R.raw.wrong)
                            player?.start()
                            player.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                                player.stop()
                                player.release()
                            })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }
    }

    /**
     * 0 while the native-language explanation tab is selected, 1 after the English tab is tapped.
     * sendFeedBack uses it to choose how to report.
     */
    var btn_type = 0
    /**
     * Builds the report text from the question, the lettered options and the learner's answer.
     * With options "go" and "went" and numberAnswer 2 it gives "A - go\nB - went\nMy Answer: B".
     */
    private fun sendFeedBack() {
        try {
            var quizAnswer: String? = null
            var answer: String? = null
            var content: String? = null
            answer = "A - " + (itemQuiz!!.exerciseOption1) + "\n" +
                    "B - " + itemQuiz!!.exerciseOption2 + "\n"
            // The answer string is rebuilt from scratch when option 3 and then option 4 exist, so
            // the last matching branch decides how many lines it has.
            if (itemQuiz!!.exerciseOption3.isNotEmpty()) {
                answer = "A - " + (itemQuiz!!.exerciseOption1) + "\n" +
                        "B - " + itemQuiz!!.exerciseOption2 +
                        "\nC - " + itemQuiz!!.exerciseOption3 + "\n"
            }
            if (itemQuiz!!.exerciseOption4.isNotEmpty()) {
                answer = "A - " + (itemQuiz!!.exerciseOption1) + "\n" +
                        "B - " + itemQuiz!!.exerciseOption2 +
                        "\nC - " + itemQuiz!!.exerciseOption3 +
                        "\nD - " + itemQuiz!!.exerciseOption4 + "\n"
            }
            // Numbers 1 to 4 become letters. Any other value, such as 0 before an answer is
            // picked, is sent as the plain number.
            quizAnswer = itemQuiz!!.numberAnswer.toString()
            if (itemQuiz!!.numberAnswer == 1) {
                quizAnswer = "A"
            } else if (itemQuiz!!.numberAnswer == 2) {
                quizAnswer = "B"
            } else if (itemQuiz!!.numberAnswer == 3) {
                quizAnswer = "C"
            } else if (itemQuiz!!.numberAnswer == 4) {
                quizAnswer = "D"
            }
            content = itemQuiz!!.exerciseQuestion + "\n" +
                    answer + "My Answer: " + quizAnswer
            // Explanation requests go to the listener at once. When an explanation already exists,
            // the dialog first shows it, and only its Send button reports the question as an
            // error.
            if (btn_type == 1 && itemQuiz!!.exerciseExplanationEnglish.isEmpty()) {
                listener!!.onSendFeedback("[EXPLANATION]", content, "explanation", "")
                return
            }
            if (itemQuiz!!.exerciseExplanation.isEmpty()
                && itemQuiz!!.exerciseExplanationEnglish.isEmpty()
            ) {
                listener!!.onSendFeedback("[EXPLANATION]", content,
                    "explanation", "")
            } else {
                showNoticeConfirmSendFeedback(object : CallBackNoticeConfirmSendFeedback {
                    override fun onSend() {
                        listener!!.onSendFeedback("[ERROR]", content,
                            "explanation", "")
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the remote check is on and the device is offline, it shows the network message and does
     * nothing else. Only the native-language explanation decides between showing and sending a
     * request for one.
     */
    private fun btnExplanationClick() {
        if (activeCheckNetworkBtnExplanation() && !FeedbackNetworkUtil.isOnline()) {
            requireActivity().onCheckNetwork(Constant.MSG_ERROR_NETWORK_EXPLANATION)
            return
        }
        if (itemQuiz!!.exerciseExplanation.isNotEmpty()) {
            // Counts toward AdManager's interstitial rule, and hides the button so the explanation
            // is opened only once from here.
            AdManager.getInstance().countExplanationShowInterstitialAd(requireActivity())
            binding?.btnExplanation?.visibility = View.GONE
            setExplanation()
        } else {
            sendFeedBack()
        }
    }

    /**
     * Shows or hides the explanation block and the report button depending on isShowExplanation.
     */
    private fun setExplanation() {
        try {
            if (binding == null) return
            binding?.apply {
                if (isShowExplanation) {
                    viewExplanation.visibility = View.GONE
                    btnSendReport.visibility = View.GONE
                } else {
                    if (itemQuiz!!.exerciseExplanation.isNotEmpty()) {
                        viewExplanation.visibility = View.VISIBLE
                    }
                    btnSendReport.visibility = View.VISIBLE
                    // Posted, so the scroll runs after the newly visible views are laid out and
                    // can reach the real bottom.
                    scrollView.post(Runnable {
                        scrollView.fullScroll(
                            View.FOCUS_DOWN
                        )
                    })
                    // The ad slot is hidden first and shown again only if the remote flag is on
                    // and an ad view exists.
                    viewNativeAd.visibility = View.GONE
                    if (activeAdsNativeShowExplanation()) {
                        val viewAds = AdManager.getInstance().adNativeView2
                        if (viewAds != null) {
                            viewNativeAd.visibility = View.VISIBLE
                            adNative.addView(viewAds)
                        }
                    }
                }
                isShowExplanation = !isShowExplanation
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills dataQz with options 1 and 2 always, and 3 and 4 only if they are non-empty. It then
     * renders the explanation, question and task as HTML.
     */
    private fun convertQuiz() {
        if (binding == null) return
        binding?.apply {
            dataQz.clear()
            dataQz.add(itemQuiz!!.exerciseOption1)
            dataQz.add(itemQuiz!!.exerciseOption2)
            if (itemQuiz!!.exerciseOption3.isNotEmpty()) dataQz.add(itemQuiz!!.exerciseOption3)
            if (itemQuiz!!.exerciseOption4.isNotEmpty()) dataQz.add(itemQuiz!!.exerciseOption4)
            questionAdapter.loadData(dataQz)
            // replace turns the two-character sequence backslash-n stored in the text into a real
            // line break. The question text passes through without this replace.
            UtilString()
                .setTextHtml(
                    tvExplanation,
                    itemQuiz!!.exerciseExplanation.replace("\\n", "\n"),
                    activeTextHtmlKey()
                )
            tvQuizContent.setTextColor(textColorApp())
            UtilString()
                .setTextHtml(
                    tvQuizContent,
                    itemQuiz!!.exerciseQuestion, activeTextHtmlKey()
                )
            UtilString()
                .setTextHtml(
                    tvQuiz,
                    itemQuiz!!.exerciseTask.replace("\\n", "\n"),
                    activeTextHtmlKey()
                )
            tvQuiz.setTextColor(textColorApp())
        }
    }

    /**
     * Shows both explanations before an error report is sent. The dialog cannot be cancelled, so
     * it closes only through Close, which sends nothing, or Send, which runs the callback.
     */
    private fun showNoticeConfirmSendFeedback(callBack: CallBackNoticeConfirmSendFeedback) {
        try {
            val dialog = Dialog(requireContext())
            dialog.setCancelable(false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.view_confirm_send_feedback)
            val btnClose = dialog.findViewById<TextView>(R.id.btnClose)
            val btnYes = dialog.findViewById<TextView>(R.id.btnSend)
            val tvTitleExplanation = dialog.findViewById<TextView>(R.id.tvTitleExplanation)
            val tvContentExplanation = dialog.findViewById<TextView>(R.id.tvContenExplanation)
            val tvTitleExplanationEnglish = dialog.findViewById<TextView>(R.id.tvTitleExplanationEn)
            val tvContentExplanationEnglish = dialog.findViewById<TextView>(R.id.tvContenExplanationEn)
            // The title reuses the native-language tab label followed by a colon.
            tvTitleExplanation.text = "${binding?.tvDeutsch?.text}:"
            val explanation = itemQuiz!!.exerciseExplanation.replace("\\n", "\n")
            val explanationEnglish = itemQuiz!!.exerciseExplanationEnglish.replace("\\n", "\n")
            // The first package name shows only the native-language explanation, with both titles
            // hidden.
            if (AppLayer.getInstance().PACKET_NAME == "com.obnelor.learnenglish") {
                tvContentExplanationEnglish.visibility = View.GONE
                tvTitleExplanation.visibility = View.GONE
                tvTitleExplanationEnglish.visibility = View.GONE
                UtilString()
                    .setTextHtml(
                        tvContentExplanation,
                        explanation,
                        activeTextHtmlKey()
                    )
            } else {
                UtilString()
                    .setTextHtml(
                        tvContentExplanation,
                        explanation,
                        activeTextHtmlKey()
                    )
                UtilString()
                    .setTextHtml(
                        tvContentExplanationEnglish,
                        explanationEnglish,
                        activeTextHtmlKey()
                    )
            }
            btnClose.setOnClickListener { dialog.dismiss() }
            btnYes.setOnClickListener {
                callBack.onSend()
                dialog.dismiss()
            }
            // The dialog is 60% of the screen width on tablets and 80% otherwise. A
            // 1080-pixel-wide phone gives 864.
            val width = if (resources.getString(R.string.isTablet).toBoolean()) {
                (resources.displayMetrics.widthPixels * 0.6).roundToInt()
            } else {
                (resources.displayMetrics.widthPixels * 0.8).roundToInt()
            }
            dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the flag that onResume set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppLayer.getInstance().isListQuizActivity = false
    }

    /**
     * Resets the fields to their defaults and then asks the runtime for a garbage collection,
     * which is only a request.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            pos = 0
            listener = null
            totalQuiz = 0
            type = 0
            itemQuiz = null
            isShowExplanation = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        System.gc()
    }

    /**
     * Lets showNoticeConfirmSendFeedback run the send step only after the user confirms.
     */
    interface CallBackNoticeConfirmSendFeedback {
        fun onSend()
    }

    companion object {
        /**
         * Builds the fragment with the four argument keys that onCreate reads back. The question
         * is stored as JSON, so it must survive a toJson and fromJson round trip.
         */
        fun switch_(
            itemQuiz: Question,
            pos: Int,
            totalQuiz: Int,
            type: Int
        ): QuestionFragment {
            val fragment = QuestionFragment()
            val args = Bundle()
            args.putString("itemQuiz", this.toJson(itemQuiz))
            args.putInt("pos", pos)
            args.putInt("totalQuiz", totalQuiz)
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
