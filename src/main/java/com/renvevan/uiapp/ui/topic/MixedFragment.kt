package com.renvevan.uiapp.ui.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Mixed
import com.renvevan.uiapp.databinding.ActivityMixedBinding
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.ui.topic.adapter.MixedAdapter

/**
 * The mixed sets of a level with their scores; a tap starts that set's quiz.
 */
class MixedFragment : Fragment(), MixedAdapter.MixedAdapterListioner {

    private lateinit var binding: ActivityMixedBinding
    private lateinit var adapter: MixedAdapter

    companion object {
        fun switch_(mixedId: Int, levelId: Int, posExercise: Int): MixedFragment {
            val fragment = MixedFragment()
            // A mixed set to go on with is opened by ListTopicFragment itself, so mixedId is not kept.
            fragment.arguments = Bundle().apply {
                putInt("levelId", levelId)
                putInt("posExercise", posExercise)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityMixedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MixedAdapter(requireContext(), this)
        adapter.posExercise = requireArguments().getInt("posExercise")
        binding.rvTopick.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvTopick.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Reloaded on every start, so a finished quiz's score shows on return.
        adapter.setData(DatabaseAccess.getInstance().getMixedByLevel(requireArguments().getInt("levelId")))
    }

    override fun onClickMixed(item: Mixed, pos: Int) {
        ExerciseModel.initializeInstance(requireContext(), item.MixedID, Constant.START_BY_MIXED, false, pos)
    }
}
