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
        // The path is relative, so the client must carry a base URL.
        val response = httpClient.post("api/cart/sync-items") {
            setBody(cartItem)
        }
        return response.body()
    }

    suspend fun applyPromoCode(
        applyPromoCodeRequestParam: ApplyPromoCodeRequestParam?
    ): SoldeNorResponse<CheckoutCartEntity> {
        val response = httpClient.post("api/cart/apply-promo-code") {
            setBody(applyPromoCodeRequestParam)
        }
        return response.body()
    }

    suspend fun checkout(
        checkoutCartParam: CheckoutCartParam?
    ): SoldeNorResponse<CheckoutCartEntity> {
        val response = httpClient.post("api/cart/checkout") {
            setBody(checkoutCartParam)
        }
        return response.body()
    }

    suspend fun getCart(): SoldeNorResponse<CartEntity> {
        val response = httpClient.get("api/cart")
        return response.body()
    }

    suspend fun payCart(payCartParam: PayCartParam?): SoldeNorResponse<PayCartEntity> {
        // Payment goes to the user-payment route rather than under api/cart.
        val response = httpClient.post("api/user-payment/pay"){
            setBody(payCartParam)
        }
        return response.body()
    }

    suspend fun removeCartItem(cartItemId: String) : SoldeNorResponse<CartEntity> {
        val response = httpClient.post("api/cart/remove") {
            // The bare id is wrapped in a request object so it is sent as a body.
            setBody(RemoveCartItemRequest(cartItemId))
        }
        return response.body()
    }

    suspend fun removePromoCode(
        removePromoCodeParam: RemovePromoCodeRequestParam?
    ): SoldeNorResponse<CheckoutCartEntity> {
        val response = httpClient.post("api/cart/remove-promo-code"){
            setBody(removePromoCodeParam)
        }
        return response.body()
    }

}
