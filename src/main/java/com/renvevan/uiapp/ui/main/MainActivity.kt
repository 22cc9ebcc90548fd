package com.renvevan.uiapp.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.renvevan.uiapp.R
import com.renvevan.uiapp.alarm.AlarmUtil
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Question
import com.renvevan.uiapp.databinding.ActivityMainBinding
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.base.BaseActivity
import com.renvevan.uiapp.ui.base.ICallBackDismissDialog
import com.renvevan.uiapp.ui.home.HomeFragment
import com.renvevan.uiapp.ui.lessons_html.LessonGrammarListener
import com.renvevan.uiapp.ui.lessons_html.ListLessonsGrammarFragment
import com.renvevan.uiapp.ui.lessons_html.ViewLessonsGrammarFragment
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.ui.list_quiz.QuestionFragment
import com.renvevan.uiapp.ui.list_quiz.ResultAnswersFragment
import com.renvevan.uiapp.ui.list_quiz.ResultFragment
import com.renvevan.uiapp.ui.list_quiz.interface_quiz.ExerciseModelListener
import com.renvevan.uiapp.ui.list_quiz.interface_quiz.QuestionListener
import com.renvevan.uiapp.ui.topic.LessonFragment
import com.renvevan.uiapp.ui.topic.MixedFragment
import com.renvevan.uiapp.ui.topic.topic_interface.TopicListener
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.billing.BillingManager
import com.renvevan.uiapp.utils.billing.listener.OnPaymentListener
import com.renvevan.uiapp.utils.service.LyfecycleService
import com.renvevan.uiapp.utils.ext.DialogConfirmFinishListener
import com.renvevan.uiapp.utils.ext.checkConfirmFinish
import com.renvevan.uiapp.utils.ext.onConfirmStart
import com.renvevan.uiapp.utils.ext.onDialogApp
import com.renvevan.uiapp.utils.ext.onSetting
import com.renvevan.uiapp.utils.ext.onSendFeedback
import com.renvevan.uiapp.utils.ext.removerFragment
import com.renvevan.uiapp.utils.ext.showNoticeMesage
import com.renvevan.uiapp.utils.ext.switchFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the top bar over one content area that shows the home screen and every screen
 * reached from it (level, lessons, quiz, result, grammar lessons).
 */
class MainActivity : BaseActivity(), LessonGrammarListener, QuestionListener, TopicListener,
    ExerciseModelListener, DialogConfirmFinishListener {

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isMain = true
        AppLayer.instance.IS_OPEN_APP = true
        loadColorStartApp()
        setViewTop()
        binding.viewBg.btnSetting.setOnClickListener { onSetting() }
        // The billing client follows this screen's lifecycle; a paid purchase drops the ads held.
        BillingManager.getInstance(this).setContextBingling(this, true, object : OnPaymentListener {
            override fun onResponse(productId: String) {
                AdManager.getInstance().adNativeView = null
                AdManager.getInstance().adNativeView2 = null
            }
        })
        EventBus.getDefault().register(this)
        scheduleReminder()
        startService(Intent(this, LyfecycleService::class.java))
        // Notification extras handed on by the load screen open the feedback thread they name.
        getData(intent)
        AppLayer.instance.getCountNoice(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flMain, HomeFragment(), "HomeFragment")
                .commit()
            showIntro()
            offerUnfinishedQuiz()
            // Each start looks for newer lessons and database, and for a newer app version.
            DialogDownloadFile.switchCheckDownload(true).show(supportFragmentManager, "DialogDownloadFile")
            checkUpdateApp()
        }
    }

    /** The daily practice reminder is set once; from then on each reminder sets the next. */
    private fun scheduleReminder() {
        val preferences = SharePreferencesManager.getInstance()
        if (!preferences.getValueBool(Constant.SET_ALARM_NOTIFIACTION)) {
            AlarmUtil().setAlarmUtil(this, 0)
            preferences.setValue(Constant.SET_ALARM_NOTIFIACTION, true)
        }
    }

    /** Until the user agrees, each start introduces the app, then walks through the levels. */
    private fun showIntro() {
        if (!SharePreferencesManager.getInstance().getValue(Constant.INTRO_APP, true)) return
        onDialogApp(Constant.DIALOG_INTRO_APP, "", "", object : ICallBackDismissDialog {
            override fun onDismiss() {
                DialogIntro(this@MainActivity).show()
            }
        })
    }

    /** A quiz left before its end is offered again: Yes goes on with it, No forgets it. */
    private fun offerUnfinishedQuiz() {
        val idMixed = DatabaseAccess.instance.idLastQuestionMixed() ?: 0
        val idLesson = DatabaseAccess.instance.idLastQuestionTopic() ?: 0
        if (idMixed != 0 || idLesson != 0) {
            onConfirmStart(idMixed, idLesson)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AppLayer.instance.IS_OPEN_APP = false
    }

    override fun onResume() {
        super.onResume()
        com.renvevan.uiapp.utils.ext.isPauseActivity = false
    }

    override fun onPause() {
        super.onPause()
        com.renvevan.uiapp.utils.ext.isPauseActivity = true
    }

    /**
     * The screens post their title ("title_home" for the home screen); "notifica" brings a new
     * unread count, and "<message>@`23<thread id>" a feedback reply that came while the app is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(message: String) {
        if (message == Constant.TITLE_HOME) {
            setViewTop()
        } else if (message.startsWith(Constant.TITLE_NOT_HOME)) {
            setViewTop(message.removePrefix(Constant.TITLE_NOT_HOME))
        } else if (message == "notifica") {
            initViewTop(binding.viewBg.tvCountNotice)
        } else if (message.contains("@`23")) {
            showNoticeMesage()
        }
    }

    override fun onBackPressed() {
        // Leaving a question asks first; the confirmation then takes the quiz down.
        if (AppLayer.instance.isListQuizActivity && ExerciseModel.getInstance() != null) {
            checkConfirmFinish(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun checkAds() {
        AdManager.getInstance().showInterstitialAd(this)
    }

    override fun onListLessonsGrammarFragment(listLessonsGrammarFragment: ListLessonsGrammarFragment) {
        switchFragment(listLessonsGrammarFragment, "ListLessonsGrammarFragment", true)
    }

    override fun onViewLessonsGrammarFragment(viewLessonsGrammarFragment: ViewLessonsGrammarFragment) {
        switchFragment(viewLessonsGrammarFragment, "ViewLessonsGrammarFragment", true)
    }

    override fun onSendFeedback(subject: String, content: String?, action: String, path: String) {
        onSendFeedback("", "", subject, content ?: "", action, path)
    }

    override fun onMixedFragment(mixedFragment: MixedFragment) {
        switchFragment(mixedFragment, "MixedFragment", true)
    }

    override fun onLessonFragment(lessonFragment: LessonFragment) {
        switchFragment(lessonFragment, "LessonFragment", true)
    }

    override fun onQuizFragmentRemover() {
        supportFragmentManager.popBackStack()
        for (i in 0..20) {
            removerFragment(this, "QuizFragment$i")
        }
    }

    override fun onCreateInterAdsExerciseModel() {
        AdManager.getInstance().createInterstitialAd(this)
    }

    override fun onShowInterstitialAdBtnResult() {
        AdManager.getInstance().showInterstitialAd(this)
    }

    override fun onCreateNativeAd() {
        AdManager.getInstance().createNativeAd(this)
    }

    /** The first question of a run goes on the back stack, so leaving it returns to the list. */
    override fun onQuestionFragment(questionFragment: QuestionFragment?, tag: String, isBackTack: Boolean, pos: Int) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.flMain, questionFragment!!, tag)
        if (isBackTack) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    override fun onResultAnswersFragment(resultAnswersFragment: ResultAnswersFragment?) {
        switchFragment(resultAnswersFragment!!, "ResultAnswersFragment", true)
    }

    override fun onResultFragment(
        isBtnNextQuiz: Boolean,
        isShowAds: Boolean,
        elapsedMillis: Long,
        itemsQuiz: ArrayList<Question?>?,
        idMixed: Int,
        idLesson: Int,
        type: Int
    ) {
        if (!isBtnNextQuiz) {
            // From the answers review back to the result that is under it.
            supportFragmentManager.popBackStack()
            return
        }
        if (isShowAds) {
            AdManager.getInstance().showInterstitialAd(this)
        }
        val items = ArrayList(itemsQuiz!!.filterNotNull())
        switchFragment(ResultFragment.switch_(items, idMixed, idLesson, type, isShowAds), "ResultFragment", true)
    }

    override fun onRemoverResultFragment() {
        supportFragmentManager.popBackStack("ResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
