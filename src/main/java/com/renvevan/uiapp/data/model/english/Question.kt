/*
 * Holds one exercise question with four option strings, an integer answer and explanations, tagged
 * by level, topic, lesson and mixed identifiers.
 */
package com.renvevan.uiapp.data.model.english

/**
 * Equality and hashing include the mutable counters, so updating numberAnswer, bookMarks or Wrong
 * changes both.
 */
data class Question(
    var LevelName: String,
    val TopicName: String,
    var topicId: Int,
    val Edited: String,
    var exerciseID: Int,
    val exerciseQuestion: String, var exerciseOption1: String,
    val exerciseOption2: String, var exerciseOption3: String,
    val exerciseOption4: String, var exerciseAnswer: Int,
    val exerciseTask: String,
    val exerciseExplanation: String,
    val exerciseExplanationEnglish: String,
    var LessonID: Int,
    val MixedID: Int,
    var LessonName: String,
    val MixedName: String,
    var LessonStatus: String,
    var numberAnswer: Int,
    var bookMarks: Int,
    var Wrong: Int,
    var IsAddNative: Boolean = false
)
