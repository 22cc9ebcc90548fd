/*
 * Lists the grammar lessons and hands a ViewLessonsGrammarFragment for the tapped lesson to the
 * host listener. The adapter is built once per fragment instance from DatabaseAccess lessons and
 * is reattached whenever the view is recreated. onDestroy drops the listener, tells the adapter to
 * remove its native ads, releases it, and asks AdManager to create a native ad.
 */
package com.renvevan.uiapp.ui.lessons_html

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.databinding.FragmentListLessonsBinding
import com.renvevan.uiapp.ui.lessons_html.adapter.LessonsAdapter
import com.renvevan.uiapp.utils.admod.AdManager
import org.greenrobot.eventbus.EventBus

class ListLessonsGrammarFragment: Fragment(), LessonsAdapter.LessonsAdapterListioner {

    /**
     * Kept after the view is destroyed, so a fragment restored from the back stack reuses it and
     * does not query the lessons again.
     */
    private var adapter: LessonsAdapter? = null
    lateinit var binding: FragmentListLessonsBinding
    var listener: LessonGrammarListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LessonGrammarListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListLessonsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            if (adapter == null) {
                val lessons = DatabaseAccess.getInstance().lessons
                adapter = LessonsAdapter(requireContext(), lessons, this@ListLessonsGrammarFragment)
            }
            // The RecyclerView is new each time the view is created, so it needs its layout
            // manager and adapter set again.
            binding.rvLessons.layoutManager = LinearLayoutManager(context)
            binding.rvLessons.adapter = adapter
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post("title_not_home: Grammar Lessons")
    }

    override fun onClickLessons(url: String, urlEn: String, title: String) {
        // This builds the detail fragment from the lesson's two URLs and title, and the host
        // decides how to show it.
        val fragment = ViewLessonsGrammarFragment.switch_(url, urlEn, title)
        listener!!.onViewLessonsGrammarFragment(fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            listener = null
            // The adapter's ads are removed before the adapter is dropped, and then a new native
            // ad is requested. Any exception here is only printed.
            adapter?.removerListNativeAds()
            adapter = null
            AdManager.getInstance().createNativeAd(requireContext())
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
