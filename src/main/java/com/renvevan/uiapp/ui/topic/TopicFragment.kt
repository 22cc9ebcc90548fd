/*
 * Shows the topics of one level in a list and hands clicks to the host activity through
 * TopicListener. The secondary constructor sets level and title, while the no-argument one leaves
 * level 0 and title empty. onAttach keeps the host as listener, onViewCreated builds the adapter
 * and loads that level's topics from DatabaseAccess, and onDestroy clears the listener. A topic
 * click opens a lesson for the topic and stores a "rate_us" value built from the title.
 */
package com.renvevan.uiapp.ui.topic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Topics
import com.renvevan.uiapp.ui.topic.adapter.TopickAdapter
import com.renvevan.uiapp.ui.topic.topic_interface.TopicListener
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.SharePreferencesManager

class TopicFragment() : Fragment(),
    TopickAdapter.TopickPakageAdapterListioner {
    var title: String = ""
    var level: Int = 0
    /**
     * Set only in onAttach, and only if the host implements TopicListener.
     */
    var listener: TopicListener? = null
    lateinit var topickAdapter: TopickAdapter

    constructor(level: Int, title: String) : this() {
        this.title = title
        this.level = level
    }

    override fun onClickMixed() {
        // Passes this fragment's level as the middle argument.
        listener!!.onMixedFragment(MixedFragment.switch_(0, level, 0))
    }

    override fun onClickTopic(item: Topics, pos: Int) {
        // The `!!` throws if the host activity does not implement TopicListener.
        listener!!.onLessonFragment(LessonFragment.switch_(item.topicID, 0, 0))
        // With title "Beginner" and topic name "Animals", the stored value is
        // "Beginner/Topic/Animals".
        SharePreferencesManager.getInstance().setValue("rate_us",title+"/Topic/"+item.topicName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TopicListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_topic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception from the Crashlytics setup or the list setup is recorded and not rethrown,
        // so the screen still opens, possibly with an empty list.
        try {
            AnalyticsUtils.initCrashlytics(requireContext())
            initView(view)
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView(view: View) {
        // Adapter type 0 with this fragment as the click listener.
        topickAdapter = TopickAdapter(context!!, 0, this)
        val rvTopickPackage: RecyclerView = view.findViewById(R.id.rvTopickPackage)
        // Set layout manager
        rvTopickPackage.layoutManager = LinearLayoutManager(getContext())
        // Set adapter
        rvTopickPackage.adapter = topickAdapter
        // Load data
        val topics = DatabaseAccess.getInstance().getTopicsByLevel(level)
        // The whole topic list for the level is handed over at once.
        topickAdapter.loadData(topics, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

}
