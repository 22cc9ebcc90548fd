package com.renvevan.uiapp.custom.dowloadfile

/**
 * What a download reports: its bytes so far, its end with the file in place, or its failure with
 * the cause and the file's address.
 */
interface ICallBackDowloadFile {
    fun onDownloadSuccessful()
    fun onFailure(message: String, url: String)
    fun onProgressUpdate(progress: Int?)
}
