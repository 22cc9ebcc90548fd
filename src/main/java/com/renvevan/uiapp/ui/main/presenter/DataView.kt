package com.renvevan.uiapp.ui.main.presenter

import com.renvevan.nsfeedback.data.model.ResponeBase
import com.renvevan.uiapp.data.model.DataRespone

/**
 * Answers of the content server to the update dialog. onErrorInternet is for an unreachable
 * server, onError for any other failure.
 */
interface DataView {
    fun onResultSenTokenFirebase(responeBase: ResponeBase?)
    fun onRestultVersionApp(dataRespone: DataRespone?)
    fun onError(message: String?)
    fun onErrorInternet(message: String?)
    fun onRestultFileHtml(dataRespone: DataRespone?)
    fun onRestultFileDataBase(dataRespone: DataRespone?)
}
