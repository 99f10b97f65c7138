/*
 * Exposes the cart and payment endpoints as suspend functions over one shared Ktor HttpClient,
 * posting the given parameter object as the request body. The paths are relative, so they rely on
 * the client supplying the host. Item-level calls decode a CartEntity, promo and checkout calls a
 * CheckoutCartEntity, and payment a PayCartEntity.
 */
package com.soldenor.modules.cart.data

import com.soldenor.modules.base.data.model.SoldeNorResponse
import app.cart.ApplyPromoCodeRequestParam
import app.cart.CartEntity
import app.cart.CartItemParam
import app.cart.CheckoutCartEntity
import app.cart.CheckoutCartParam
import app.cart.PayCartEntity
import app.cart.PayCartParam
import app.cart.RemovePromoCodeRequestParam
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import request.RemoveCartItemRequest

/**
 * Each call sends one request on the injected client and decodes the reply as SoldeNorResponse.
 * Nothing here checks the status code or retries, so errors show up as thrown exceptions or inside
 * the decoded body.
 */
class CartRemoteDataSource(
    private val httpClient: HttpClient
) {
    suspend fun syncCartItems(
        cartItem: CartItemParam?
    ): SoldeNorResponse<CartEntity> {
        return httpClient.post("api/cart/sync-items") {
            setBody(cartItem)
        }.body()
    }

    /**
     * Unlike the item calls, this decodes a CheckoutCartEntity, as checkout and promo removal do.
     */
    suspend fun applyPromoCode(
        applyPromoCodeRequestParam: ApplyPromoCodeRequestParam?
    ): SoldeNorResponse<CheckoutCartEntity> {
        return httpClient.post("api/cart/apply-promo-code") {
            setBody(applyPromoCodeRequestParam)
        }.body()
    }

    suspend fun checkout(
        checkoutCartParam: CheckoutCartParam?
    ): SoldeNorResponse<CheckoutCartEntity> {
        return httpClient.post("api/cart/checkout") {
            setBody(checkoutCartParam)
        }.body()
    }

    /**
     * The only GET here, so it sends no body.
     */
    suspend fun getCart(): SoldeNorResponse<CartEntity> {
        return httpClient.get("api/cart").body()
    }

    /**
     * This posts under api/user-payment rather than the api/cart prefix that the other calls use.
     */
    suspend fun payCart(payCartParam: PayCartParam?): SoldeNorResponse<PayCartEntity> {
        return httpClient.post("api/user-payment/pay"){
            setBody(payCartParam)
        }.body()
    }

    /**
     * The only method that builds its own body, wrapping the raw id in RemoveCartItemRequest
     * instead of taking a prepared parameter object.
     */
    suspend fun removeCartItem(cartItemId: String) : SoldeNorResponse<CartEntity> {
        return httpClient.post("api/cart/remove") {
            setBody(RemoveCartItemRequest(cartItemId))
        }.body()
    }

    suspend fun removePromoCode(
        removePromoCodeParam: RemovePromoCodeRequestParam?
    ): SoldeNorResponse<CheckoutCartEntity> {
        return httpClient.post("api/cart/remove-promo-code"){
            setBody(removePromoCodeParam)
        }.body()
    }

}
