package com.renvevan.uiapp.data.model.english

/**
 * LevelName is stored beside LevelID; nothing here keeps them consistent.
 */
data class Mixed (
    val MixedID: Int,
    val MixedName: String,
    val MixedStatus: Int,
    val LevelID: Int,
    val LevelName: String,
    val NumberAnswer: Int,
    val totalQuestion: Int
)
