package com.renvevan.uiapp.data.model.english

/**
 * LevelStatus is an Int, whereas Lesson keeps its status as a String.
 */
data class Levels(
    val LevelID: Int,
    val LevelName: String,
    val LevelStatus: Int
)
