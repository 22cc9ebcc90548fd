/*
 * Lesson record whose topicID and numberAnswer can be reassigned, which changes its equality.
 */
package com.renvevan.uiapp.data.model.english

data class Lesson(
    val lessonID: Int,
    val lessonName: String,
    val LessonStatus: String,
    var topicID: String,
    var numberAnswer: Int,
    val totalQuiz: Int
)
