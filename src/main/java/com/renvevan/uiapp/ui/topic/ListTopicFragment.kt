/*
 * Builds a ViewPager of tabs for one level: Topics, then Mixed unless activeMixedTabbar() returns
 * "off", then Bookmarks and Wrong. Each tab has a custom view whose count badge shows the level's
 * bookmarked or wrong question total. The Bookmarks and Wrong pages call back through
 * viewFragmentListener so that the badges are read again from the database. On a view built
 * without saved state, continueQuiz resumes a mixed set directly through ExerciseModel. For a
 * lesson, it asks the host, which must implement TopicListener, to open LessonFragment. Selecting
 * Bookmarks or Wrong shows its tip while its preference flag is false.
 */
package com.renvevan.uiapp.ui.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.databinding.ActivityListTopicBinding
import com.renvevan.uiapp.databinding.ViewTextTabBinding
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.ui.topic.adapter.PaperAdapter
import com.renvevan.uiapp.ui.topic.topic_interface.TopicListener
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.ext.activeMixedTabbar
import com.renvevan.uiapp.utils.ext.onTips
import org.greenrobot.eventbus.EventBus

/**
 * The level screen: tabs of its topics, mixed sets, bookmarked and wrongly answered questions.
 * Opened through switchMixed or switchLesson it also goes on with an unfinished quiz.
 */
class ListTopicFragment : Fragment() {

    interface ViewFragmentListener {
        fun onLoadData()
    }

    private lateinit var binding: ActivityListTopicBinding
    private var levelID = 0
    private var levelName = ""
    private val tabViews = ArrayList<ViewTextTabBinding>()
    /**
     * Tab indexes of Bookmarks and Wrong, which stay -1 until onViewCreated sets them. They shift
     * by one depending on whether the Mixed tab is present.
     */
    private var tabBookmarks = -1
    private var tabWrong = -1

    /**
     * Given to the Bookmarks and Wrong pages so that their changes refresh the badges.
     */
    private val viewFragmentListener = object : ViewFragmentListener {
        override fun onLoadData() {
            loadCounts()
        }
    }

    companion object {
        /**
         * All three factories go through build. A 0 for mixedId or lessonId means there is nothing
         * to resume.
         */
        fun switch_(levelID: Int, levelName: String): Fragment = build(levelID, levelName, 0, 0, 0)

        fun switchMixed(levelID: Int, levelName: String, mixedId: Int): Fragment =
            build(levelID, levelName, mixedId, 0, 0)

        fun switchLesson(levelID: Int, levelName: String, topicId: Int, lessonId: Int): Fragment =
            build(levelID, levelName, 0, topicId, lessonId)

        private fun build(levelID: Int, levelName: String, mixedId: Int, topicId: Int, lessonId: Int): Fragment {
            val fragment = ListTopicFragment()
            fragment.arguments = Bundle().apply {
                putInt("levelID", levelID)
                putString("levelName", levelName)
                putInt("mixedId", mixedId)
                putInt("topicId", topicId)
                putInt("lessonId", lessonId)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        levelID = requireArguments().getInt("levelID")
        levelName = requireArguments().getString("levelName", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityListTopicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnTab.visibility = View.GONE
        val paperAdapter = PaperAdapter(childFragmentManager)
        val titles = ArrayList<String>()
        paperAdapter.addTab(TopicFragment(levelID, levelName), "Topics")
        titles.add("Topics")
        if (activeMixedTabbar() != "off") {
            paperAdapter.addTab(MixedFragment.switch_(0, levelID, 0), "Mixed")
            titles.add("Mixed")
        }
        // Each index is taken before its tab is added. With Mixed shown, Bookmarks is 2 and Wrong
        // is 3; without it they are 1 and 2.
        tabBookmarks = titles.size
        paperAdapter.addTab(BookMarksFragment(levelID, levelName, viewFragmentListener), "Bookmarks")
        titles.add("Bookmarks")
        tabWrong = titles.size
        paperAdapter.addTab(WrongFragment(levelID, levelName, viewFragmentListener), "Wrong")
        titles.add("Wrong")
        binding.vpTopic.adapter = paperAdapter
        // Every page is kept alive, so swiping never destroys and recreates a page.
        binding.vpTopic.offscreenPageLimit = titles.size
        binding.tlTopic.setupWithViewPager(binding.vpTopic)
        // Cleared because onViewCreated can run again for a new view while this instance and its
        // list survive; this keeps the list indexes matching the tabs.
        tabViews.clear()
        for (i in titles.indices) {
            val tabView = ViewTextTabBinding.inflate(layoutInflater)
            tabView.tvTitle.text = titles[i]
            tabView.tvCount.visibility = View.GONE
            // setupWithViewPager made one tab per page, the same count as titles, so getTabAt
            // finds a tab for each index.
            binding.tlTopic.getTabAt(i)!!.customView = tabView.root
            tabViews.add(tabView)
        }
        binding.tlTopic.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTips(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        loadCounts()
        // Skipped when the state is restored.
        if (savedInstanceState == null) continueQuiz()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post("title_not_home: $levelName")
    }

    /** The tip of the Bookmarks and Wrong tabs shows the first time each is opened. */
    private fun showTips(position: Int) {
        if (position == tabBookmarks && !SharePreferencesManager.getInstance().getValueBool(Constant.TIP_BOOKMARKS)) {
            requireActivity().onTips(2)
        } else if (position == tabWrong && !SharePreferencesManager.getInstance().getValueBool(Constant.TIP_WRONG)) {
            requireActivity().onTips(3)
        }
    }

    private fun loadCounts() {
        // Guards calls from the pages' listener that arrive before the tab views are built, while
        // the indexes are still -1.
        if (tabViews.isEmpty()) return
        setCount(tabViews[tabBookmarks], DatabaseAccess.getInstance().getCountBookmarks(levelID))
        setCount(tabViews[tabWrong], DatabaseAccess.getInstance().getCountWrong(levelID))
    }

    private fun setCount(tabView: ViewTextTabBinding, count: Int) {
        tabView.tvCount.text = count.toString()
        // A zero count hides the badge rather than showing 0.
        tabView.tvCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun continueQuiz() {
        val mixedId = requireArguments().getInt("mixedId")
        val topicId = requireArguments().getInt("topicId")
        val lessonId = requireArguments().getInt("lessonId")
        // When both mixedId and lessonId are set, mixedId wins. topicId is used only together with
        // a nonzero lessonId.
        if (mixedId != 0) {
            val items = DatabaseAccess.getInstance().getMixedByLevel(levelID)
            AppLayer.getInstance().itemsMixed = items
            // AppLayer gets the level's mixed list, and the quiz gets the set's index in it. An id
            // that is not found gives -1, which is raised to 0.
            val position = items.indexOfFirst { it.MixedID == mixedId }.coerceAtLeast(0)
            ExerciseModel.initializeInstance(requireContext(), mixedId, Constant.START_BY_MIXED, true, position)
        } else if (lessonId != 0) {
            (requireActivity() as TopicListener).onLessonFragment(LessonFragment.switch_(topicId, lessonId, 0))
        }
    }
}
