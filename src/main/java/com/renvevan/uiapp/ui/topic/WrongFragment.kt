/*
 * Lists the topics that getTopicsWrongByLevel returns for one level, or an empty view with a
 * native ad when there are none. The adapter is made in onCreate, the binding in onCreateView, and
 * onViewCreated attaches the adapter and fills it. onStart queries again, tells the listener, and
 * switches between the list and the empty view. A topic click starts an ExerciseModel run in
 * START_BY_WRONG mode only when requestIAP returns true. onDestroyView asks the adapter to drop
 * its native ads.
 */
package com.renvevan.uiapp.ui.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Topics
import com.renvevan.uiapp.databinding.FragmentWrongBinding
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.ui.topic.adapter.TopickAdapter
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.ext.requestIAP

class WrongFragment(private var level: Int, private var title:String, var listener: ListTopicFragment.ViewFragmentListener?) :
    Fragment(),
    TopickAdapter.TopickPakageAdapterListioner {
    /** Android recreates fragments through this constructor; then level is 0 and no callback fires. */
    constructor() : this(0, "", null)
    /**
     * Set in onCreateView, and every later use checks isInitialized first.
     */
    private lateinit var binding: FragmentWrongBinding
    /**
     * Built in onCreate, so it exists before onViewCreated and onStart use it.
     */
    private var topickAdapter: TopickAdapter? = null


    /**
     * Mixed mode has no action on this screen.
     */
    override fun onClickMixed() {

    }

    override fun onClickTopic(item: Topics, position: Int) {
        // The topic's position in the list is passed on together with its id.
        if (requireActivity().requestIAP())
        ExerciseModel.initializeInstance(requireContext(),item.topicID, Constant.START_BY_WRONG, false, position)
    }

    override fun onResume() {
        super.onResume()
        if (::binding.isInitialized && binding.rvWrong != null) {
            // Replays the list's entry animation on every resume.
            binding.rvWrong.scheduleLayoutAnimation()
            binding.rvWrong.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtils.initCrashlytics(requireContext())
        // Adapter type 2; TopicFragment uses type 0.
        topickAdapter = TopickAdapter(requireContext(), 2, this@WrongFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =FragmentWrongBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        onLoadData()
    }

    fun initView(view: View) {
        if (::binding.isInitialized) {
            // Set layout manager
            binding.rvWrong.layoutManager = LinearLayoutManager(getContext())
            // Set adapter
            binding.rvWrong.adapter = topickAdapter
        }
        // Load data
        val topics = DatabaseAccess.getInstance().getTopicsWrongByLevel(level)
        // onStart runs this query again, so the first display reads the database twice, and later
        // starts refresh the list.
        topickAdapter?.loadData(topics, false)
    }

    private fun onLoadData() {
        if (::binding.isInitialized) {
            // Without a listener (a recreated fragment) no callback fires before the query.
            listener?.let {
                it.onLoadData()
            }
            val topics = DatabaseAccess.getInstance().getTopicsWrongByLevel(level)
            // An empty result hides the list and shows the empty view instead.
            if (topics.size == 0) {
                binding.viewEmptyWrong.visibility = View.VISIBLE
                binding.rvWrong.visibility = View.GONE
                // The callback receives the ad view once it is ready.
                AdManager.getInstance().createNativeAd3(requireContext(), View.VISIBLE){
                    binding.viewNativeAd.visibility = View.VISIBLE
                    binding.adNative.visibility = View.VISIBLE
                    // A view can have only one parent, and addView throws IllegalStateException if
                    // it still has one, so the ad is detached first.
                    if (it.parent!=null){
                        (it.parent as ViewGroup).removeView(it)
                    }
                    binding.adNative.addView(it)
                }
            } else {
                binding.viewEmptyWrong.visibility = View.GONE
                binding.rvWrong.visibility = View.VISIBLE
                // The adapter is refilled only when there are topics, so an empty result leaves
                // the previous items in it.
                topickAdapter?.loadData(topics, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tied to the view's lifetime, because the ads belong to the destroyed list.
        topickAdapter?.removerListNativeAds()
    }


}
