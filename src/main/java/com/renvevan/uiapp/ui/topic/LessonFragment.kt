/*
 * Loads a topic from the database and puts it and its lessons on AppLayer. It lists the lessons in
 * LessonAdapter, with a placeholder grammar row first when the topic has grammar text. A lesson
 * tap starts its quiz through ExerciseModel. The grammar row asks the host activity, which must
 * implement LessonGrammarListener, to show the grammar page. A nonzero lessonId argument starts
 * that lesson's quiz once, then is reset to 0 in the arguments so a rebuilt view does not start it
 * again.
 */
package com.renvevan.uiapp.ui.topic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Lesson
import com.renvevan.uiapp.data.model.english.Topics
import com.renvevan.uiapp.databinding.ActivityLessonBinding
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.lessons_html.LessonGrammarListener
import com.renvevan.uiapp.ui.lessons_html.ViewLessonsGrammarFragment
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.ui.topic.adapter.LessonAdapter
import com.renvevan.uiapp.utils.ext.isActivatePurchase
import org.greenrobot.eventbus.EventBus

/**
 * The lessons (exercise sets) of a topic with their scores, led by a row for the topic's grammar
 * page when it has one. Given a lesson id it goes on with that lesson's unfinished quiz.
 */
class LessonFragment : Fragment(), LessonAdapter.TopickAdapterListioner {

    private lateinit var binding: ActivityLessonBinding
    private lateinit var adapter: LessonAdapter
    private lateinit var topic: Topics

    companion object {
        /**
         * lessonId 0 means there is no quiz to go on with; posExercise is the row scrolled to on
         * opening.
         */
        fun switch_(topicId: Int, lessonId: Int, posExercise: Int): LessonFragment {
            val fragment = LessonFragment()
            fragment.arguments = Bundle().apply {
                putInt("topicId", topicId)
                putInt("lessonId", lessonId)
                putInt("posExercise", posExercise)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityLessonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The topic is looked up by its id as a string.
        topic = DatabaseAccess.getInstance().getTopicsByIdTopic(requireArguments().getInt("topicId").toString())
        AppLayer.getInstance().itemsTopic = topic
        // Without a purchase the list is a single column and the adapter is told ads are active;
        // with a purchase it is a three-column grid.
        val isActiveNativeAd = !isActivatePurchase()
        adapter = LessonAdapter(requireContext(), !TextUtils.isEmpty(topic.lessons), isActiveNativeAd, this)
        binding.rvTopick.layoutManager =
            if (isActiveNativeAd) LinearLayoutManager(requireContext()) else GridLayoutManager(requireContext(), 3)
        binding.rvTopick.adapter = adapter
        loadData()
        binding.rvTopick.scrollToPosition(requireArguments().getInt("posExercise"))
        val lessonId = requireArguments().getInt("lessonId")
        if (savedInstanceState == null && lessonId != 0) {
            // Cleared in the arguments because a view rebuilt on return from the back stack also
            // gets a null savedInstanceState and would otherwise start the quiz again.
            requireArguments().putInt("lessonId", 0)
            // The position is the lesson's index in the shown list, grammar row included. If the
            // id is not found, indexOfFirst gives -1, which is raised to 0. With a grammar row and
            // the lesson third among the lessons, the position is 3.
            val position = adapter.items.indexOfFirst { it.lessonID == lessonId }.coerceAtLeast(0)
            ExerciseModel.initializeInstance(requireContext(), lessonId, Constant.START_BY_LESSON, true, position)
        }
    }

    override fun onResume() {
        super.onResume()
        // The host title is set through this EventBus string and is posted again on every resume.
        EventBus.getDefault().post("title_not_home: ${topic.topicName}")
    }

    /** Lessons with their stored right-answer counts, and the grammar row first. */
    private fun loadData() {
        val database = DatabaseAccess.getInstance()
        val lessons = database.getLessonByTopic(topic.topicID)
        for (lesson in lessons) {
            // Each lesson's stored right-answer count is filled in before display, with one query
            // per lesson.
            lesson.numberAnswer = database.getNumberAnswerLessonId(lesson.lessonID)
        }
        if (!TextUtils.isEmpty(topic.lessons)) {
            // The placeholder has lesson id 0 and sits at index 0, which shifts every real lesson
            // down by one.
            lessons.add(0, Lesson(0, "Grammar Lesson", "", topic.topicID.toString(), 0, 0))
        }
        // AppLayer gets the same list that is shown, grammar row included.
        AppLayer.getInstance().itemsLesson = lessons
        adapter.setData(lessons)
    }

    override fun onClick(lesson: Lesson, position: Int) {
        // A tap passes false, where the resumed start in onViewCreated passes true.
        ExerciseModel.initializeInstance(requireContext(), lesson.lessonID, Constant.START_BY_LESSON, false, position)
    }

    override fun onClickLesson() {
        (requireActivity() as LessonGrammarListener).onViewLessonsGrammarFragment(
            ViewLessonsGrammarFragment.switch_(topic.lessons, topic.lessonsEn, topic.topicName)
        )
    }
}
