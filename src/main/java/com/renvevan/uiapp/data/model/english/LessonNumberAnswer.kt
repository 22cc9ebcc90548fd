package com.renvevan.uiapp.data.model.english

/**
 * The stored number of right answers of one lesson.
 */
data class LessonNumberAnswer(
    val lessonID: Int,
    val count: Int
)
