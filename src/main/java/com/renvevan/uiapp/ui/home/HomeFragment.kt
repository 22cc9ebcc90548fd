/*
 * Shows the home screen: share and rate buttons plus a list of levels that have at least one
 * topic. onAttach keeps the host as a LessonGrammarListener, onCreateView inflates the binding,
 * and onViewCreated wires the buttons and then calls initView. initView queries DatabaseAccess,
 * filters the levels, and hands them to LevelsAdapter. The adapter's grammar callback reaches the
 * host through the listener. initView also bumps a stored open counter, and onResume posts a
 * string event on the default EventBus.
 */
package com.renvevan.uiapp.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Levels
import com.renvevan.uiapp.databinding.FragmentHomeBinding
import com.renvevan.uiapp.ui.home.adapter.LevelsAdapter
import com.renvevan.uiapp.ui.lessons_html.LessonGrammarListener
import com.renvevan.uiapp.ui.lessons_html.ListLessonsGrammarFragment
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.ext.onRating
import com.renvevan.uiapp.utils.ext.onShareApp
import com.renvevan.uiapp.utils.ext.textColorApp
import org.greenrobot.eventbus.EventBus

class HomeFragment : Fragment() {

	lateinit var binding: FragmentHomeBinding
	/**
	 * Set only when the host implements LessonGrammarListener, so it stays null for any other
	 * host, and it is cleared again in onDestroy.
	 */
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
		// The root is not attached here because the fragment manager adds the returned view to the
		// container itself.
		binding = FragmentHomeBinding.inflate(inflater,container,false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		AnalyticsUtils.initCrashlytics(context!!)
		binding.tvBtnRate.setTextColor(textColorApp())
		binding.tvBtnShare.setTextColor(textColorApp())

		binding.btnShare.setOnClickListener {
			requireActivity().onShareApp()
		}

		binding.btnHelp.setOnClickListener {
			requireActivity().onRating()
		}

		initView()
	}

	override fun onResume() {
		super.onResume()
		// Posted on every resume, so returning to this fragment from the back stack sends the same
		// event again.
		EventBus.getDefault().post("title_home")
	}
	
	private fun initView() {
		binding.rvLevels.layoutManager = LinearLayoutManager(requireContext())
		try {
			val levels = DatabaseAccess.getInstance().level
			val levelsFinals = ArrayList<Levels>()
			// Runs one count query per level and drops levels whose count is zero, so levels with
			// counts 3, 0 and 5 leave two rows.
			for (level in levels) {
				val count = DatabaseAccess.getInstance().getCountTopicByLevelId(level.levelID)
				if (count != 0) {
					levelsFinals.add(level)
				}
			}
			// The adapter may append a grammar entry to levelsFinals in its init block, and
			// tapping that entry gives the host a new ListLessonsGrammarFragment.
			val adapter = LevelsAdapter(requireContext(), levelsFinals, object : LevelsAdapter.LevelsAdapterListener {
				override fun onListLessonsGrammarFragment() {
                    listener!!.onListLessonsGrammarFragment(ListLessonsGrammarFragment())
				}
			})
			binding.rvLevels.adapter = adapter

			// This runs on each initView, which means each time the view is created, and only
			// while isShowAttendance is false. A missing key reads as 0, so the first pass stores
			// 1.
			if (!SharePreferencesManager.getInstance().isShowAttendance()) {
				var opensApp = SharePreferencesManager.getInstance().getValue("open_app_day",0)
				opensApp += 1
				SharePreferencesManager.getInstance().setValue("open_app_day", opensApp)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }
}
