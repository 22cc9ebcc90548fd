package com.renvevan.uiapp.ui.list_quiz;

import android.content.Context;

import com.renvevan.uiapp.constant.Constant;
import com.renvevan.uiapp.custom.progressbar_answer.DataProgressbar;
import com.renvevan.uiapp.data.database.DatabaseAccess;
import com.renvevan.uiapp.data.model.english.LastQuestion;
import com.renvevan.uiapp.data.model.english.Lesson;
import com.renvevan.uiapp.data.model.english.Mixed;
import com.renvevan.uiapp.data.model.english.Question;
import com.renvevan.uiapp.ui.base.AppLayer;
import com.renvevan.uiapp.ui.list_quiz.interface_quiz.ExerciseModelListener;
import com.renvevan.uiapp.utils.ext.AppExtKt;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One quiz run: its questions, the answers given, and the screens the host shows for it. The type
 * is 0 for a mixed set, 1 for a lesson, 2 for a topic's bookmarked questions and 3 for its wrong
 * answers. The host is the context it starts from, which implements ExerciseModelListener.
 */
public class ExerciseModel {
    /** Five minutes: a run that took longer ends with an interstitial before its result. */
    private static final long TIME_SHOW_ADS = 300 * 1000L;

    public static ExerciseModel instance;

    // Read and written by QuestionFragment: the saved progress strip is read once per run, and
    // the right answers are recounted from it once.
    public boolean isOpenQuiz = false;
    public boolean isCheckStartQuiz = true;
    // No question of the run is an interstitial stop, so Next always moves on.
    public boolean isRandom = true;
    public int posRandom = -1;
    public int quizCurrent = 0;
    public ArrayList<DataProgressbar> dataProgressbarLesson = new ArrayList<>();
    public ArrayList<DataProgressbar> dataProgressbarMixed = new ArrayList<>();
    public int progressbarLesson = 0;
    public int progressbarMixed = 0;
    public int answerCount = 0;
    public int countAnswers5 = 0;

    public int type;
    public int idMixed;
    public int idLesson;
    /** Index of the lesson or mixed set in the list it was opened from (AppLayer.itemsLesson or itemsMixed). */
    public int positionExe;
    /** True while a question of the run is on screen. */
    public boolean startQuiz = false;
    private boolean isResultAnswers = false;

    private final ExerciseModelListener listener;
    private ArrayList<Question> itemsQuiz = new ArrayList<>();

    private ExerciseModel(Context context, int id, int type, int position) {
        this.listener = (ExerciseModelListener) context;
        this.type = type;
        this.positionExe = position;
        setExercise(id);
    }

    /**
     * Starts a run of exercise id (a mixed set, a lesson, or a topic for types 2 and 3) and shows
     * its first question. With isContinue the run of a lesson or mixed set goes on after the last
     * question answered before.
     */
    public static synchronized void initializeInstance(Context context, int id, int type, boolean isContinue, int position) {
        if (instance != null) {
            instance.onDestroy(false);
        }
        instance = new ExerciseModel(context, id, type, position);
        if (!isContinue) {
            AppExtKt.resetDataProgressbarAnswer();
        }
        instance.startRun(isContinue ? instance.getLastPosition() : 0);
    }

    public static ExerciseModel getInstance() {
        return instance;
    }

    private void setExercise(int id) {
        idMixed = 0;
        idLesson = 0;
        DatabaseAccess db = DatabaseAccess.Companion.getInstance();
        if (type == Constant.START_BY_MIXED) {
            idMixed = id;
            itemsQuiz = db.getQuesionByMixed(id);
        } else if (type == Constant.START_BY_LESSON) {
            idLesson = id;
            itemsQuiz = db.getQuesionByLesson(id);
        } else if (type == Constant.START_BY_BOOLMARKS) {
            itemsQuiz = db.getQuesionBookMarksByTopicId(id);
        } else {
            itemsQuiz = db.getQuesionWrongByTopicId(id);
        }
    }

    /** The number of questions answered in the saved run, or 0 when there is none to go on with. */
    private int getLastPosition() {
        LastQuestion lastQuestion = null;
        if (type == Constant.START_BY_MIXED) {
            lastQuestion = DatabaseAccess.Companion.getInstance().getLastQuestionMixed(idMixed);
        } else if (type == Constant.START_BY_LESSON) {
            lastQuestion = DatabaseAccess.Companion.getInstance().getLastQuestionTopic(idLesson);
        }
        if (lastQuestion == null || lastQuestion.getLastPosition() >= itemsQuiz.size()) {
            return 0;
        }
        return lastQuestion.getLastPosition();
    }

    private void startRun(int firstQuestion) {
        if (itemsQuiz.isEmpty()) {
            return;
        }
        isOpenQuiz = false;
        isCheckStartQuiz = true;
        answerCount = 0;
        countAnswers5 = 0;
        quizCurrent = firstQuestion;
        AppLayer.Companion.getInstance().setTimeStart(Calendar.getInstance().getTimeInMillis());
        listener.onCreateInterAdsExerciseModel();
        listener.onCreateNativeAd();
        showQuestion(true);
    }

    private void showQuestion(boolean isBackStack) {
        startQuiz = true;
        QuestionFragment fragment = QuestionFragment.Companion.switch_(itemsQuiz.get(quizCurrent), quizCurrent + 1, itemsQuiz.size(), type);
        listener.onQuestionFragment(fragment, "QuizFragment" + quizCurrent, isBackStack, quizCurrent);
    }

    /** Records answer (1 to 4) for question index and saves the position reached. */
    public void onAnswe(int index, int answer) {
        itemsQuiz.get(index).setNumberAnswer(answer);
        if (type == Constant.START_BY_MIXED || type == Constant.START_BY_LESSON) {
            DatabaseAccess.Companion.getInstance().updateLastQuestion(idMixed, idLesson, index + 1, type, answer);
        }
    }

    /** Shows the next question, or after the last one the result. */
    public void onNextQuiz() {
        quizCurrent++;
        if (quizCurrent < itemsQuiz.size()) {
            showQuestion(false);
            return;
        }
        startQuiz = false;
        DatabaseAccess.Companion.getInstance().updateLastQuestion(idMixed, idLesson, 0, type, 0);
        listener.onQuizFragmentRemover();
        long time = Calendar.getInstance().getTimeInMillis() - AppLayer.Companion.getInstance().getTimeStart();
        boolean isShowAds = !AppExtKt.isActivatePurchase() && time >= TIME_SHOW_ADS;
        listener.onResultFragment(true, isShowAds, time, new ArrayList<Question>(itemsQuiz), idMixed, idLesson, type);
    }

    public void onResume() {
        startQuiz = true;
    }

    public void setResultAnswers(boolean isResultAnswers) {
        this.isResultAnswers = isResultAnswers;
    }

    /** From the answers review back to the result. */
    public void onResultFragment(boolean isBtnNextQuiz, boolean isShowAds) {
        listener.onResultFragment(isBtnNextQuiz, isShowAds, 0L, new ArrayList<Question>(itemsQuiz), idMixed, idLesson, type);
    }

    public void onCheckAnswer() {
        listener.onResultAnswersFragment(ResultAnswersFragment.Companion.switch_(itemsQuiz));
    }

    /** "Test again" on the result screen: free users see an interstitial first. */
    public void onBtnResultScreenClick() {
        if (!AppExtKt.isActivatePurchase()) {
            listener.onShowInterstitialAdBtnResult();
        }
    }

    /**
     * Starts the run again from its first question. With isNewExercise it becomes the run of the
     * lesson or mixed set at positionExe.
     */
    public void resetAnswer(boolean isNewExercise) {
        if (isNewExercise) {
            if (type == Constant.START_BY_LESSON) {
                Lesson lesson = AppLayer.Companion.getInstance().getItemsLesson().get(positionExe);
                setExercise(lesson.getLessonID());
            } else if (type == Constant.START_BY_MIXED) {
                Mixed mixed = AppLayer.Companion.getInstance().getItemsMixed().get(positionExe);
                setExercise(mixed.getMixedID());
            }
        }
        for (Question question : itemsQuiz) {
            question.setNumberAnswer(0);
        }
        AppExtKt.resetDataProgressbarAnswer();
        dataProgressbarLesson = new ArrayList<>();
        dataProgressbarMixed = new ArrayList<>();
        progressbarLesson = 0;
        progressbarMixed = 0;
        listener.onRemoverResultFragment();
        startRun(0);
    }

    /** Ends the run; with isRemoveResult the host also leaves the result screen. */
    public void onDestroy(boolean isRemoveResult) {
        startQuiz = false;
        if (isRemoveResult) {
            listener.onRemoverResultFragment();
        }
    }

    public int getType() {
        return type;
    }

    public int getIdMixed() {
        return idMixed;
    }

    public int getIdLesson() {
        return idLesson;
    }

    public boolean isStartQuiz() {
        return startQuiz;
    }
}
