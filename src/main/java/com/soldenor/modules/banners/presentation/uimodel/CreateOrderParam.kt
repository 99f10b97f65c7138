/*
 * Serializable parameters for creating an order, carrying contact details and order fields.
 */
package com.soldenor.modules.banners.presentation.uimodel

import kotlinx.serialization.Serializable

/**
 * Quantity and status are strings that default to "1" and "pending".
 */
@Serializable
data class CreateOrderParam(
    val phone: String,
    val address: String,
    val orderID: String,
    val quantity: String = "1",
    val status: String = "pending",
    val schoolID: String? = null,
    val note: String? = null,
)
