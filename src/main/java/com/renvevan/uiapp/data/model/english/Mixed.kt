/*
 * Immutable record holding a Mixed entry's id, name and status, its level's id and name, and two
 * counts.
 */
package com.renvevan.uiapp.data.model.english

data class Mixed (
    val MixedID: Int,
    val mixedName: String,
    val MixedStatus: Int,
    val levelID: Int,
    val levelName: String,
    val numberAnswer: Int,
    val totalQuestion: Int
)
