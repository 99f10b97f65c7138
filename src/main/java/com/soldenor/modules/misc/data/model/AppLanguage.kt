/*
 * Serializable language entry; missing fields decode to the English defaults.
 */
package com.soldenor.modules.misc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AppLanguage(val id: String = "en",
                       val name: String = "English")
