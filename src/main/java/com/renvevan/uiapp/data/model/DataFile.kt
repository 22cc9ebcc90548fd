/*
 * Holds a file name paired with an integer version number.
 */
package com.renvevan.uiapp.data.model

data class DataFile(var name_file: String, var version: Int)
