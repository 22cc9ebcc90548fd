/*
 * Lists the bookmarked topics of one level. The adapter is built once in onCreate and attached to
 * the RecyclerView in onViewCreated. It is refilled from the database in every onStart, so
 * bookmark changes made elsewhere show when the user comes back. With no bookmarks, an empty
 * placeholder replaces the list and a native ad is loaded into it. After each load the optional
 * listener is told. Tapping a topic starts ExerciseModel in bookmark mode.
 */
package com.renvevan.uiapp.ui.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Topics
import com.renvevan.uiapp.databinding.FragmentBookMarksBinding
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.ui.topic.adapter.TopickAdapter
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.admod.AdManager

class BookMarksFragment : Fragment, TopickAdapter.TopickPakageAdapterListioner {

    private var binding: FragmentBookMarksBinding? = null
    private var topickAdapter: TopickAdapter? = null
    private var level = 0
    private var title = ""
    /**
     * Stays null when the no-argument constructor is used, and then no load callback is sent.
     */
    private var listener: ListTopicFragment.ViewFragmentListener? = null

    /**
     * Android's fragment recreation calls this constructor; level, title and listener are not
     * saved, so a recreated fragment reads level 0.
     */
    constructor() {
        this.title = ""
    }

    constructor(level: Int, title: String, listener: ListTopicFragment.ViewFragmentListener) {
        this.level = level
        this.title = title
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtils.initCrashlytics(requireContext())
        // Created here so the adapter outlives each view; onDestroyView clears only its native
        // ads, not the adapter itself.
        topickAdapter = TopickAdapter(requireContext(), 1, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookMarksBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (binding != null) {
            binding!!.rvBookMarks.layoutManager = LinearLayoutManager(getContext())
            binding!!.rvBookMarks.adapter = topickAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading on each start refreshes the list after returning from a quiz that may have
        // changed bookmarks.
        onLoadData()
    }

    private fun onLoadData() {
        try {
            if (binding != null) {
                val itemsBookMarks = DatabaseAccess.instance!!.getTopicsBookmarksByLevel(level)
                if (itemsBookMarks.size == 0) {
                    binding!!.viewEmptyBookmarks.visibility = View.VISIBLE
                    binding!!.rvBookMarks.visibility = View.GONE
                    // The callback detaches the ad view from any earlier parent first, because
                    // addView throws if the view already has a parent.
                    AdManager.getInstance().createNativeAd3(requireContext(), View.VISIBLE
                    ) { nativeAdView: NativeAdView? ->
                        binding!!.viewNativeAd.visibility = View.VISIBLE
                        binding!!.adNative.visibility = View.VISIBLE
                        if (nativeAdView!!.parent != null) {
                            (nativeAdView.parent as ViewGroup).removeView(nativeAdView)
                        }
                        binding!!.adNative.addView(nativeAdView)
                    }
                } else {
                    binding!!.viewEmptyBookmarks.visibility = View.GONE
                    binding!!.rvBookMarks.visibility = View.VISIBLE
                    topickAdapter?.loadData(itemsBookMarks, false)
                }
                // Sent after both the empty and non-empty branches, but not when binding is null
                // or an exception was caught.
                if (listener != null) listener!!.onLoadData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (topickAdapter != null) {
            // The adapter's native ads are released with the view; the next onViewCreated
            // reattaches the same adapter.
            topickAdapter!!.removerListNativeAds()
        }
    }

    override fun onClickTopic(item: Topics, position: Int) {
        // The tapped topic's id and list position go to ExerciseModel along with the
        // START_BY_BOOLMARKS start mode.
        ExerciseModel.initializeInstance(requireContext(), item.topicID, Constant.START_BY_BOOLMARKS, false, position)
    }

    /**
     * Mixed taps do nothing in this bookmarks list.
     */
    override fun onClickMixed() {
    }
}
