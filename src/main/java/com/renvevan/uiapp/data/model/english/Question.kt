package com.renvevan.uiapp.data.model.english

/**
 * Equality and hashCode cover every field, vars included, so mutating one after storing the object
 * in a hash set or map breaks lookup.
 */
data class Question(
    var LevelName: String,
    val TopicName: String,
    var TopicId: Int,
    val Edited: String,
    var ExerciseID: Int,
    val ExerciseQuestion: String, var ExerciseOption1: String,
    val ExerciseOption2: String, var ExerciseOption3: String,
    val ExerciseOption4: String, var ExerciseAnswer: Int,
    val ExerciseTask: String,
    val ExerciseExplanation: String,
    val ExerciseExplanationEnglish: String,
    var LessonID: Int,
    val MixedID: Int,
    var LessonName: String,
    val MixedName: String,
    var LessonStatus: String,
    var numberAnswer: Int,
    var BookMarks: Int,
    var Wrong: Int,
    var IsAddNative: Boolean = false
)
