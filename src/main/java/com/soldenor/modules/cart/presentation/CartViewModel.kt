package com.soldenor.modules.cart.presentation

import androidx.lifecycle.viewModelScope
import app.cart.CheckoutCartParam
import app.cart.PayCartEntity
import app.cart.PayCartParam
import app.cart.RemovePromoCodeRequestParam
import cart.uimodel.CartItemUIModel
import cart.uimodel.CartUIModel
import cart.uimodel.CheckoutCartUIModel
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.cart.data.CartRepoImp
import converters.isEmpty
import converters.toCartItemParam
import converters.toUIModel
import keyevent.CommunityMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CartViewModel(
  val cartRepository: CartRepoImp
) : BaseViewModel() {

  var isUserCartEnabled: Boolean = true
  var isUserCartFloatingEnabled: Boolean = true

  val cartState = MutableState(
    CheckoutCartUIModel()
  )

  val cartSummary = MutableState(
    CartUIModel()
  )

  val paymentState = MutableState(
    PayCartEntity()
  )

  val paymentStatus = MutableState(
    false
  )

  val promoState = MutableState(false)

  val isProcessing = MutableState(
    false
  )

  val updatingItemId = MutableState(
    ""
  )

  val removingItemId = MutableState(
    ""
  )

  val paymentStatusFlow = MutableStateFlow(
    false
  )

  init {
    // The flags must be read before loadCart, because loadCart skips loading when
    // isUserCartEnabled is false.
    isUserCartEnabled = CommunityMapper.isFeatureEnabled("UserCart")
    isUserCartFloatingEnabled = CommunityMapper.isFeatureEnabled("UserCartFloating")
    loadCart()
    // Collecting a StateFlow never completes, so this runs in its own coroutine until
    // viewModelScope is cancelled.
    viewModelScope.launch {
      observeOnCart()
    }
  }

  private suspend fun doRemovePromoCode() {
    isProcessing.assignData(true)
    try {
      // The order (subscription) and its promo code come from cartState. That makes a prior
      // checkout a precondition.
      val cartEntity = cartRepository.removePromoCode(
        RemovePromoCodeRequestParam(
          subscriptionID = cartState.data.id,
          promoCodeID = cartState.data.promoCodeID.orEmpty()
        )
      )
      cartState.assignData(
        cartEntity.toUIModel()
      )
      promoState.assignData(
        false
      )
    } catch (ex: Exception) {
      peekMassage.assignData(ex.getErrorMessage())
    } finally {
      isProcessing.assignData(false)
    }
  }

  // Refreshes the cart each time a successful payment is reported.
  private suspend fun doProcessAfterPayment() {
    // This collect never returns. Each processAfterPayment call starts another collector, and each
    // one refreshes on every true value. The current value is delivered first, so an earlier true
    // triggers a refresh at once.
    paymentStatusFlow.collect { value ->
      if (value) {
        fetchCart()
      }
    }
  }

  fun onPaymentStatusChange(paid: Boolean) {
    viewModelScope.launch {
      // StateFlow drops a value equal to the current one. Reporting true twice in a row refreshes
      // only once.
      paymentStatusFlow.emit(paid)
    }
  }

  // Mirrors every cart change published by the repository into the summary state.
  private suspend fun observeOnCart() {
    // getCart also assigns cartSummary. The repository emits the same entity, so the summary is
    // set twice with equal data.
    cartRepository.cartFlow.collect { cartEntity ->
      cartSummary.assignData(
        cartEntity.toUIModel()
      )
    }
  }

  fun applyPromoCode(promoCode: String) {
    viewModelScope.launch {
      doApplyPromoCode(
        promoCode
      )
    }
  }

  fun checkout(checkoutCartParam: CheckoutCartParam) {
    viewModelScope.launch {
      doCheckout(
        checkoutCartParam
      )
    }
  }

  fun payCart(payCartParam: PayCartParam) {
    viewModelScope.launch {
      doPayCart(
        payCartParam
      )
    }
  }

  fun processAfterPayment() {
    viewModelScope.launch {
      doProcessAfterPayment()
    }
  }

  fun removePromoCode() {
    viewModelScope.launch {
      doRemovePromoCode()
    }
  }

  fun loadCart() {
    if (
      isUserCartEnabled
    ) {
      viewModelScope.launch {
        fetchCart()
      }
    }
  }

  private suspend fun fetchCart() {
    // The spinner shows only on the first load, while the summary is still empty. Later refreshes
    // update silently.
    if (
      cartSummary.data.isEmpty()
    ) {
      isProcessing.assignData(true)
    }
    try {
      val cartEntity = cartRepository.getCart()
      val cartUIModel = cartEntity.toUIModel()
      cartSummary.assignData(
        cartUIModel
      )
    } catch (ex: Exception) {
      // Load failures are printed and shown on the cart screen, with its retry.
      ex.printStackTrace()
      cartSummary.showError(ex, false)
    } finally {
      isProcessing.assignData(false)
    }
  }

  suspend fun updateCartItem(cartItemUIModel: CartItemUIModel) {
    onActionFinished(
      {
        cartRepository.updateCartItem(
          cartItemUIModel.toCartItemParam()
        )
      },
      onActionSuccess = {
        updatingItemId.assignData(
          ""
        )
      },
      onActionError = {
        updatingItemId.assignData(
          ""
        )
      }
    )
  }

  suspend fun removeCartItem(cartItemUIModel: CartItemUIModel) {
    onActionFinished(
      {
        cartRepository.removeCartItem(
          cartItemUIModel.cartItemID
        )
      },
      onActionSuccess = {
        removingItemId.assignData(
          ""
        )
      },
      onActionError = {
        removingItemId.assignData(
          ""
        )
      }
    )
  }

  private suspend fun doCheckout(checkoutCartParam: CheckoutCartParam) {
    onActionFinished(
      {
        isProcessing.assignData(true)
        cartRepository.checkout(
          checkoutCartParam
        )
      },
      onActionSuccess = { checkOutEntity ->
        // A success the cart screen acts on once: it opens the checkout and clears the flag.
        cartState.showData(
          checkOutEntity.toUIModel()
        )
      },
      onActionError = {
        cartState.showError(CustomException.fromMessage(it), false)
      },
      onActionFinish = {
        isProcessing.assignData(false)
      }
    )
  }

  private suspend fun doPayCart(payCartParam: PayCartParam) {
    onActionFinished(
      {
        isProcessing.assignData(true)
        cartRepository.payCart(
          payCartParam
        )
      },
      onActionSuccess = { payCartEntity ->
        // A success the checkout screen acts on once: it opens the payment page and resets it.
        paymentState.showData(
          payCartEntity
        )
      },
      onActionError = {
        peekMassage.assignData(it)
      },
      onActionFinish = {
        isProcessing.assignData(false)
      }
    )
  }

  private suspend fun doApplyPromoCode(promoCode: String) {
    onActionFinished(
      {
        isProcessing.assignData(true)
        cartRepository.applyPromoCode(
          cartState.data.id,
          promoCode
        )
      },
      onActionSuccess = { checkOutEntity ->
        cartState.assignData(
          checkOutEntity.toUIModel()
        )
        promoState.assignData(
          !checkOutEntity.promoCode.isNullOrBlank()
        )
      },
      onActionError = {
        cartState.assignData(
          cartState.data
        )
        peekMassage.assignData(it)
      },
      onActionFinish = {
        isProcessing.assignData(false)
      }
    )
  }



  // ---- Called by the cart, checkout and payment screens ----

  /** Reloads the cart (the cart screen's retry). */
  fun getCart() {
    viewModelScope.launch {
      fetchCart()
    }
  }

  /** Checks the cart shown on the cart screen out into an order. */
  fun checkoutCart(cart: CartUIModel) {
    checkout(CheckoutCartParam(cartID = cart.id, note = cart.note))
  }

  /** Pays the checked-out order (cartState) on the billing host; paymentState gets its page. */
  fun pay() {
    payCart(PayCartParam(subscriptionID = cartState.data.id))
  }

  fun removeItem(cartItemUIModel: CartItemUIModel) {
    removingItemId.assignData(cartItemUIModel.itemId)
    viewModelScope.launch {
      removeCartItem(cartItemUIModel)
    }
  }

  /** Clears the payment result and its error, so it is acted on once. */
  fun resetPaymentState() {
    paymentState.assignData(PayCartEntity())
  }

  /**
   * Asks the server whether the order was paid. The billing host empties the user's cart once it
   * has taken the payment, so an emptied cart is the sign; until then paymentStatus stays false.
   */
  fun checkPaymentStatus() {
    viewModelScope.launch {
      try {
        val cartEntity = cartRepository.getCart()
        if (cartEntity.items.isEmpty()) {
          paymentStatus.showData(true)
        } else {
          paymentStatus.assignData(false)
        }
      } catch (ex: Exception) {
        paymentStatus.assignData(false)
      }
    }
  }
}
