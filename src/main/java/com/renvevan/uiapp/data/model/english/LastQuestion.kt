/*
 * Immutable holder of three Int fields, with value-based equality and copy.
 */
package com.renvevan.uiapp.data.model.english

data class LastQuestion (
    val id: Int,
    val lastPosition: Int,
    val lastAnsswer: Int
)
