package com.renvevan.uiapp.ui.topic.topic_interface

import com.renvevan.uiapp.ui.topic.LessonFragment
import com.renvevan.uiapp.ui.topic.MixedFragment

/**
 * The host shows the lessons of a tapped topic, or the mixed sets of the level.
 */
interface TopicListener {
    fun onMixedFragment(mixedFragment: MixedFragment)
    fun onLessonFragment(lessonFragment: LessonFragment)
}
