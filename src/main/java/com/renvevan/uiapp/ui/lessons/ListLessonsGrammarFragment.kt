/*
 * Shows the grammar lessons from DatabaseAccess in a vertical RecyclerView and hands a tapped
 * lesson to the hosting activity. The host is picked up in onAttach only when it implements
 * LessonGrammarListener, and it is cleared again in onDestroy. LessonsAdapter calls back into
 * onClickLessons, which builds a ViewLessonsGrammarFragment from the lesson's two URLs and title
 * and passes it to that listener. onResume reports the screen to analytics and posts a title
 * string on the default EventBus.
 */
package com.renvevan.uiapp.ui.lessons

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.ui.lessons_html.LessonGrammarListener
import com.renvevan.uiapp.ui.lessons_html.ViewLessonsGrammarFragment
import com.renvevan.uiapp.ui.lessons_html.adapter.LessonsAdapter
import com.renvevan.uiapp.utils.AnalyticsUtils
import java.io.IOException
import java.io.InputStream
import org.greenrobot.eventbus.EventBus

class ListLessonsGrammarFragment : Fragment(),
    LessonsAdapter.LessonsAdapterListioner {

    /**
     * Set between onAttach and onDestroy; stays null when the host activity does not implement
     * LessonGrammarListener.
     */
    var listener: LessonGrammarListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LessonGrammarListener)
            listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_lessons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any failure while loading the lessons or wiring the list is printed and swallowed, so
        // the screen shows no lessons instead of crashing.
        try {
            val lessons = DatabaseAccess.getInstance().lessons
            val adapter = LessonsAdapter(context!!, lessons, this)
            val rvLessons = requireView().findViewById<RecyclerView>(R.id.rvLessons)
            rvLessons.layoutManager = LinearLayoutManager(context)
            rvLessons.adapter = adapter

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isAssetExists(pathInAssetsDir: String): Boolean {
        val mAssetManager = requireActivity().resources.assets
        var inputStream: InputStream? = null
        try {
            inputStream = mAssetManager.open(pathInAssetsDir)
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.setCurrentScreen(context!!, "Grammar Lessons")
        // The title travels as a plain String with a "title_not_home: " prefix, the same form
        // ViewLessonsGrammarFragment posts with a lesson title.
        EventBus.getDefault().post("title_not_home: Grammar Lessons")
    }

    override fun onClickLessons(url: String, urlEn: String, title: String) {
        Log.e("urlEn", " $urlEn")
        // Relies on the listener captured in onAttach; the !! throws if the host is not a
        // LessonGrammarListener.
        listener!!.onViewLessonsGrammarFragment(
            ViewLessonsGrammarFragment.switch_(url, urlEn, title)
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

}
