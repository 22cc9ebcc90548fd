package com.renvevan.uiapp.data.model.english

/**
 * Every field is read-only, so equality and hashCode stay fixed after construction.
 */
data class Topics(
    val TopicID: Int,
    val TopicName: String,
    val TopicStatus: Int,
    val LevelID: Int,
    val LevelName: String,
    val Lessons: String,
    val LessonsEn: String
)
