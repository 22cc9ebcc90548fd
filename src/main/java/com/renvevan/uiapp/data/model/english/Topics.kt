/*
 * Holds one topic with its level and two lesson strings; every field is read-only.
 */
package com.renvevan.uiapp.data.model.english

data class Topics(
    val topicID: Int,
    val topicName: String,
    val TopicStatus: Int,
    val levelID: Int,
    val levelName: String,
    val lessons: String,
    val lessonsEn: String
)
