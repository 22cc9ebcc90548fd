/*
 * Holds two Int ids; as a data class, it compares by value.
 */
package com.renvevan.uiapp.data.model.english

data class ExerciseDone(
    val idLesson: Int,
    val idMixed: Int,
)
