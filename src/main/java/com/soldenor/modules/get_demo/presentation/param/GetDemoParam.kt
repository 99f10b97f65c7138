/*
 * Serializable demo-request form data. Every field defaults to an empty string, and the snake_case
 * property names become the serialized keys.
 */
package com.soldenor.modules.get_demo.presentation.param

import kotlinx.serialization.Serializable

@Serializable
data class GetDemoParam(
    val name: String = "",
    val city_id: String = "",
    val nursery_name: String = "",
    val phone: String = "",
    val role: String = "",
    val number_of_branches : String = "",
    val current_system_name : String = ""
)
