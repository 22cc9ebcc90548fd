/*
 * One progress slot: a shown label plus its numeric answer code.
 */
package com.renvevan.uiapp.custom.progressbar_answer

data class DataProgressbar(var name:String,var answerCode:Int)
