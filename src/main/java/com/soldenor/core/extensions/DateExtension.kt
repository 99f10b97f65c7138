/*
 * Date formatting helpers whose locale comes from LanguageConfig.languageID.
 */
package com.soldenor.core.extensions

import config.LanguageConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The cached formatters read the language once, when this file's properties are initialized.
 * formatDate instead builds a new formatter on each call, so it follows the current language.
 */
private val displayDateFormat = SimpleDateFormat("E MMMM dd,yyyy", Locale(LanguageConfig.languageID))

private val displayDateTimeFormat = SimpleDateFormat("E MMMM dd,yyyy  HH:mm", Locale(LanguageConfig.languageID))

private val timeFormat: SimpleDateFormat by lazy {
    SimpleDateFormat("HH:mm:ss", Locale(LanguageConfig.languageID))
}

fun Date.formatDate(pattern: String): String {
    val formatter = SimpleDateFormat(pattern, Locale(LanguageConfig.languageID))
    return formatter.format(this)
}

fun String.formatIsoDate(): String {
    // The !! turns a null parse result into an exception rather than an empty string.
    val date = isoDateParser.parse(this)!!
    return displayDateFormat.format(date)
}

