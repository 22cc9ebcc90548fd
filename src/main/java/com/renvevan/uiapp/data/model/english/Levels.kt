/*
 * Immutable record pairing an Int id and a name with an Int status.
 */
package com.renvevan.uiapp.data.model.english

data class Levels(
    val levelID: Int,
    val levelName: String,
    val LevelStatus: Int
)
