package com.renvevan.uiapp.data.model.english

/**
 * TopicID and NumberAnswer are mutable; changing them changes hashCode in hashed collections.
 */
data class Lesson(
    val LessonID: Int,
    val LessonName: String,
    val LessonStatus: String,
    var TopicID: String,
    var NumberAnswer: Int,
    val totalQuiz: Int
)
