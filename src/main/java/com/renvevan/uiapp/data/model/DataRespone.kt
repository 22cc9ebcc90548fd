package com.renvevan.uiapp.data.model

import java.io.Serializable

/**
 * The content server's answer to a version query: whether there is an update, the newest version
 * and the files to fetch. file_version is numeric text.
 */
data class DataRespone(
    var update: Boolean = false,
    var api_version: Int = 0,
    var urls: ArrayList<Urls> = arrayListOf()
) : Serializable {
    data class Urls(
        var title: String = "",
        var file_version: String = "0",
        var url: String? = null,
        var isDataBase: Boolean = false
    ) : Serializable
}
