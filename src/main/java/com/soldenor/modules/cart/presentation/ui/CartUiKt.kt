/*
 * Builds the cart and checkout screens in Jetpack Compose, taking all data from a CartViewModel
 * obtained through koinViewModel and collecting its state holders with collectAsState. CartScreen
 * lists cart items with a total and a checkout button. CheckoutScreen lists quantities, a promo
 * code block and a price summary, with a pay bar at the bottom. Each screen watches an isSuccess
 * flag with LaunchedEffect, runs its navigation callback when the flag is true, then resets the
 * flag through the ViewModel. When paymentStatusFlow turns true, a dialog asks the ViewModel to
 * check the payment status and calls onFinish once that succeeds.
 */
package com.soldenor.modules.cart.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import theme.AppColors as IconResources
import app.navigation2.PaymentScreen
import com.soldenor.DefaultPadding
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.cartContent
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SmallText as SecondaryText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.cart.presentation.CartViewModel
import components.AppDialog
import components.MessageDialog
import components.ResourceImage
import counter.CartItemCounter
import localization.localizedStrings as strings
import org.koin.androidx.compose.koinViewModel
import permissions.hasPermission
import androidx.compose.material3.CircularProgressIndicator as ProgressIndicator
import resources.Res
import resources.addIcon
import resources.emptyCartIcon
import resources.productIcon
import typography.AppTextStyles
import cart.uimodel.CartFeesUIModel
import cart.uimodel.CartItemUIModel
import utils.borderModifier
import utils.enabledClickable as clickableModifier
import utils.formatPrice
import utils.userMessage

/**
 * Draws one deduction line: the name on the left and the formatted value on the right, in the
 * error colour and struck through. PriceSummary uses it for every entry in deductions.
 */
@Composable
fun CartItemRow(
    modifier: Modifier,
    item: CartFeesUIModel
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MessageText(
            text = item.name
        )
        // The weighted spacer takes all free width, which pushes the value to the row's end
        // however long the name is.
        Spacer(modifier = Modifier.weight(1f))
        MessageText(
            text = formatPrice(item.value),
            textColor = IconResources.ErrorColor,
            style = AppTextStyles.body().copy(textDecoration = TextDecoration.LineThrough)
        )
    }
}

/**
 * Draws one fee line like CartItemRow, but the value uses the default text style with no colour or
 * strike-through. PriceSummary uses it for feesItems.
 */
@Composable
fun CartFeeRow(
    modifier: Modifier,
    item: CartFeesUIModel
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MessageText(
            text = item.name
        )
        Spacer(modifier = Modifier.weight(1f))
        MessageText(
            text = formatPrice(item.value)
        )
    }
}

/**
 * Card for one cart item: the icon and title, the parent's title beneath them, then the amount on
 * the left and CartItemCounter for the same model pushed to the right by a weighted spacer.
 */
@Composable
fun ProductCard(
    modifier: Modifier,
    model: CartItemUIModel
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            ResourceImage(resource = Res.drawable.productIcon)
            Spacer(modifier = Modifier.size(5.dp))
            ToolBarTitleText(text = model.title, textColor = IconResources.PrimaryColor)
        }

        Spacer(modifier = Modifier.size(5.dp))
        Row {
            // A null parent shows as an empty text; the row itself is not removed.
            MessageText(
                text = model.parent?.title ?: "",
                textColor = IconResources.SecondaryTextColor
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            MessageText(
                text = model.amount,
                textColor = IconResources.TextColor,
                style = AppTextStyles.body()
            )

            Spacer(modifier = Modifier.weight(1f))

            CartItemCounter(model)
        }
    }

}


/**
 * Cart screen with a toolbar, an item list whose loading, error, empty and remove handling is
 * delegated to cartContent, and a bottom bar with the total and the checkout button. onDismiss is
 * the toolbar's back action, and navigate is called after checkout succeeds.
 */
@Composable
fun CartScreen(onDismiss: () -> Unit, navigate: () -> Unit) {

    // koinViewModel supplies the CartViewModel; CartScreen, CheckoutScreen and PaymentResultDialog
    // each request it the same way.
    val cartViewModel: CartViewModel = koinViewModel()

    // cartSummary supplies the items and the total shown here. cartState, collected below, carries
    // the checkout request's loading, error and success values.
    val cartState by cartViewModel.cartSummary.uiModel.collectAsState()
    // The checkout's result: the order made of the cart.
    val paymentState by cartViewModel.cartState.uiModel.collectAsState()
    // Keyed on isSuccess, so the effect runs again only when the flag changes value. After
    // navigate(), assignSuccess(false) flips the key to false. Without that reset, a later success
    // would leave the key at true and the effect would not run again. Traced: true leads to
    // navigate, the reset gives false (no action), and the next success gives true and navigates
    // again.
    LaunchedEffect(paymentState.isSuccess) {
        if (paymentState.isSuccess == true) {
            navigate()
            cartViewModel.cartState.assignSuccess(false)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(IconResources.BackgroundColor)
            .padding(top = DefaultPadding + 10.dp)
    ) {
        SoldeNorToolBar(
            modifier = Modifier
                .background(IconResources.BackgroundColor)
                .padding(top = DefaultPadding)
                .padding(horizontal = 16.dp),
            title = strings.cart,
            onBackClick = onDismiss
        )

        // cartContent receives the list and its loading and error flags from cartSummary. Retry
        // calls getCart, each item is drawn as a ProductCard, and removing passes the item to
        // removeItem. weight(1f) lets the list take the height left after the toolbar and the
        // bottom bar.
        cartContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .weight(1f),
            items = cartState.data.items,
            loading = cartState.loading,
            error = cartState.error,
            backgroundColor = IconResources.BackgroundColor,
            emptyMessage = strings.cartEmpty,
            emptyImage = Res.drawable.emptyCartIcon,
            onRetry = { cartViewModel.getCart() },
            itemContent = { item: CartItemUIModel ->
                ProductCard(modifier = Modifier.fillMaxWidth(), model = item)
            },
            onRemoveItem = { cartViewModel.removeItem(it) }
        )

        // The total and the checkout bar are composed only when the cart has items, so an empty
        // cart shows no checkout button.
        if (cartState.data.items.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(IconResources.BottomBarColor)
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp, bottom = DefaultPadding + 16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MessageText(
                        text = strings.total,
                        textColor = IconResources.TextColor
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    ToolBarTitleText(text = cartState.data.total, textColor = IconResources.TextColor)
                }
                // Checkout sends the current cartState.data to checkoutCart. While that request
                // runs, the button shows loading and is disabled, so a second tap cannot start
                // another request.
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = strings.checkout,
                    loading = paymentState.loading,
                    enabled = !paymentState.loading,
                    onClick = { cartViewModel.checkoutCart(cartState.data) }
                )
            }
        }
    }

    // The dialog shows as long as paymentState.error is non-null. Confirming calls hideError on
    // cartState, the same holder the error is read from. A null userMessage result shows as an
    // empty message.
    if (paymentState.error != null) {
        MessageDialog(
            message = paymentState.error?.userMessage(null) ?: "",
            onConfirm = { cartViewModel.cartState.hideError() }
        )
    }
}


/**
 * Body of the waiting dialog: a processing message above a spinner. Meanwhile it asks the
 * ViewModel for the payment status and calls onFinish once paymentStatus reports success.
 */
@Composable
fun CartSuccessDialog(modifier: Modifier, cartModel: CartViewModel, onFinish: () -> Unit) {
    val paymentStatus by cartModel.paymentStatus.uiModel.collectAsState()

    // Keyed on Unit, so checkPaymentStatus is called once each time this content enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        cartModel.checkPaymentStatus()
    }
    // Runs whenever paymentStatus.isSuccess changes, and only a true value calls onFinish. Nothing
    // here resets the flag, so if it is already true when the content appears, onFinish is called
    // at once.
    LaunchedEffect(paymentStatus.isSuccess) {
        if (paymentStatus.isSuccess == true) {
            onFinish()
        }
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        ToolBarTitleText(text = strings.processingPaymentMessage)
        ProgressIndicator(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .size(60.dp)
        )
    }
}

/**
 * Price breakdown: the subtotal, an optional block of deductions, an optional block of fees, then
 * the total row. subTotal and total are shown with toString rather than formatPrice, so 12.5
 * appears as "12.5", while fee and deduction values go through formatPrice.
 */
@Composable
fun PriceSummary(
    modifier: Modifier,
    total: Double,
    subTotal: Double,
    discount: Double?,
    feesItems: List<CartFeesUIModel>,
    deductions: List<CartFeesUIModel>,
    onViewSummary: (Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        ToolBarTitleText(text = strings.cartSummary)
        Spacer(
            modifier = Modifier
                .height(10.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            MessageText(
                text = strings.subTotal,
                style = AppTextStyles.body()
            )
            Spacer(modifier = Modifier.weight(1f))

            MessageText(
                text = subTotal.toString()
            )
        }

        // Each block, with its leading divider, is drawn only when its list has entries. With both
        // lists empty, the subtotal is followed directly by the final divider and the total.
        if (deductions.isNotEmpty()) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 10.dp),
                thickness = 1.dp,
                color = IconResources.DividerColor
            )
            deductions.forEach { item ->
                CartItemRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    item = item
                )
            }
        }

        if (feesItems.isNotEmpty()) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 10.dp),
                thickness = 1.dp,
                color = IconResources.DividerColor
            )
            feesItems.forEach { item ->
                CartFeeRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    item = item
                )
            }
        }

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 10.dp),
            thickness = 1.dp,
            color = IconResources.DividerColor
        )

        // The click handler is remembered once for the lifetime of this composable.
        val onSummaryClick = remember { { onViewSummary(true) } }
        // Tapping the total row calls onViewSummary(true). In CheckoutScreen that sets
        // isScrollLocked, which turns off scrolling of the list.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableModifier(true, onSummaryClick)
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ToolBarTitleText(
                text = strings.total,
                textColor = IconResources.TextColor
            )
            Spacer(modifier = Modifier.weight(1f))
            ToolBarTitleText(
                text = total.toString(),
                textColor = IconResources.TextColor
            )
        }
    }

}

/**
 * One checkout line: the product icon, the quantity and title in weighted text that takes the free
 * width, and the amount with currency at the end. For quantity 2 and title "Tea", the left text
 * reads "2x Tea".
 */
@Composable
fun QuantityLine(
    modifier: Modifier,
    item: CartItemUIModel
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        ResourceImage(resource = Res.drawable.productIcon)
        Spacer(modifier = Modifier.width(8.dp))
        MessageText(
            text = "${item.quantity}x ${item.title}",
            textAlign = TextAlign.Start,
            textColor = IconResources.TextColor,
            modifier = Modifier.weight(1f)
        )
        // This text is not weighted, so the amount keeps its own width and the weighted title gets
        // whatever width is left.
        MessageText(
            text = item.amountWithCurrency,
            textAlign = TextAlign.End,
            textColor = IconResources.SecondaryTextColor,
            modifier = Modifier.padding(start = 8.dp)
        )
    }

}

/**
 * Checkout screen that puts the cart lines, the promo code block and the price summary in one
 * scrolling list, with a pay bar at the bottom and the payment result dialog on top.
 * closeAndNavigate receives the destination built from the payment URL. closeAndNavigateUp is the
 * back action, and onNavigate runs when the payment result reports success.
 */
@Composable
fun CheckoutScreen(
    closeAndNavigate: (Any) -> Unit,
    closeAndNavigateUp: () -> Unit,
    onNavigate: () -> Unit
) {
    val cartVm: CartViewModel = koinViewModel()

    // The order checked out of the cart, the cart's lines, the promo code requests and the payment
    // page the pay button asks for.
    val paymentState by cartVm.cartState.uiModel.collectAsState()
    val promoCodeState by cartVm.promoState.uiModel.collectAsState()
    val cartState by cartVm.cartSummary.uiModel.collectAsState()
    val getCheckOutState by cartVm.paymentState.uiModel.collectAsState()
    val removePromoCodeState by cartVm.promoState.uiModel.collectAsState()

    // Set only through PriceSummary's onViewSummary. Once it is true, the LazyColumn stops taking
    // user scroll gestures.
    var isScrollLocked by remember { mutableStateOf(false) }

    // Loads the cart once when the screen enters composition, so the item lines fill in from
    // cartSummary.
    LaunchedEffect(true) {
        cartVm.getCart()
    }
    // When the payment request reports success, this navigates to PaymentScreen with the returned
    // paymentUrl. It then calls resetPaymentState so the key can change and a later success runs
    // the effect again.
    LaunchedEffect(getCheckOutState.isSuccess) {
        if (getCheckOutState.isSuccess == true) {
            closeAndNavigate(PaymentScreen(getCheckOutState.data.paymentUrl))
            cartVm.resetPaymentState()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(IconResources.BackgroundColor)
                .padding(vertical = 10.dp + DefaultPadding)
        ) {
            SoldeNorToolBar(
                modifier = Modifier
                    .background(IconResources.BackgroundColor)
                    .padding(top = DefaultPadding)
                    .padding(horizontal = 16.dp),
                title = strings.checkout,
                onBackClick = closeAndNavigateUp
            )
            // weight(1f) gives the list the height left under the toolbar inside the Column. The
            // pay bar is a separate child of the Box, aligned to its bottom.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                userScrollEnabled = !isScrollLocked
            ) {
                items(cartState.data.items) { item ->
                    QuantityLine(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 5.dp),
                        item = item
                    )
                }
                item {
                    // The promo code shown comes from the checked-out order in cartState, with
                    // null read as empty. Promo edits are disabled while the payment request is
                    // loading.
                    PromoCodeView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        promoCode = paymentState.data.promoCode.orEmpty(),
                        promoCodeState = promoCodeState,
                        removePromoCodeState = removePromoCodeState,
                        isEnabled = !getCheckOutState.loading,
                        onApply = { cartVm.applyPromoCode(it) },
                        onRemovePromoCode = { cartVm.removePromoCode() }
                    )
                }
                // Totals, fees and deductions are read from the checked-out order in cartState,
                // not from cartSummary.
                item {
                    val checkoutData = paymentState.data
                    PriceSummary(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        total = checkoutData.total,
                        subTotal = checkoutData.subTotal,
                        discount = checkoutData.discount,
                        feesItems = checkoutData.feesList,
                        deductions = checkoutData.deductions,
                        onViewSummary = { isScrollLocked = it }
                    )
                }
            }
        }

        // The pay bar is composed only when hasPermission("UserPay") returns true; otherwise the
        // screen shows no pay button.
        if (hasPermission("UserPay")) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(IconResources.BottomBarColor)
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp, bottom = DefaultPadding + 16.dp)
            ) {
                // The label is the pay string, a space, and the order's totalLabel. The button is
                // disabled and shows loading while the payment request runs.
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = strings.pay + " " + paymentState.data.totalLabel,
                    loading = getCheckOutState.loading,
                    enabled = !getCheckOutState.loading,
                    onClick = { cartVm.pay() }
                )
            }
        }

        // A payment request error shows a dialog. Confirming calls resetPaymentState, the same
        // call used after a success.
        if (getCheckOutState.error != null) {
            MessageDialog(
                message = getCheckOutState.error?.userMessage(null) ?: "",
                onConfirm = { cartVm.resetPaymentState() }
            )
        }
        // Always composed; whether it shows anything depends on paymentStatusFlow.
        PaymentResultDialog(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = DefaultPadding + 16.dp),
            onFinish = onNavigate
        )
    }
}

/**
 * Promo code block with three views chosen by promoCode and isEditing. With no code and editing
 * off, it shows an add chip. With no code and editing on, it shows a text field with an apply
 * action. Whenever promoCode is non-empty, it shows a green applied banner with a delete button.
 * Error text from promoCodeState appears below any of them.
 */
@Composable
fun PromoCodeView(
    modifier: Modifier,
    promoCode: String,
    promoCodeState: BaseUIModel<*>,
    removePromoCodeState: BaseUIModel<*>,
    isEnabled: Boolean,
    onApply: (String) -> Unit,
    onRemovePromoCode: () -> Unit
) {
    // Seeded from promoCode only on first composition. remember has no key, so later changes to
    // promoCode do not reset the typed text.
    var promoText by remember { mutableStateOf(promoCode) }
    var isEditing by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Keyed on the whole removePromoCodeState value, so it reruns on any change. After a
    // successful removal it clears isEditing, so the empty-code case shows the add chip again
    // instead of reopening the field.
    LaunchedEffect(removePromoCodeState) {
        if (removePromoCodeState.isSuccess == true) {
            isEditing = false
        }
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {

        // Both conditions are needed because while promoCode is non-empty, neither the chip nor
        // the field is shown, even if isEditing is still true from an earlier apply.
        if (!isEditing && promoCode.isEmpty()) {
            Row(
                modifier = Modifier
                    .background(IconResources.FieldColor, RoundedCornerShape(16.dp))
                    .clickableModifier(true) { isEditing = true }
                    .padding(horizontal = 16.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SecondaryText(
                    text = strings.addPromoCode
                )
                Spacer(modifier = Modifier.width(4.dp))
                ResourceImage(resource = Res.drawable.addIcon)
            }
        }

        if (isEditing && promoCode.isEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .borderModifier(color = IconResources.FieldColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Input is disabled while an apply request is loading or when the parent
                    // passes isEnabled as false.
                    TextFieldWithHolder(
                        hint = strings.promoCode,
                        modifier = Modifier.weight(1f),
                        keyboardType = KeyboardType.Unspecified,
                        singleLine = true,
                        enabled = !promoCodeState.loading && isEnabled,
                        textValue = promoText,
                        onValueChange = {
                            promoText = it
                        }
                    )
                    Box(modifier = Modifier.padding(horizontal = 8.dp)) {
                        MessageText(
                            modifier = Modifier
                                .padding(3.dp)
                                .clickableModifier(!promoCodeState.loading && isEnabled) {
                                    // Focus is cleared before the typed text is sent to onApply.
                                    // The tap is ignored while loading or when isEnabled is false.
                                    focusManager.clearFocus()
                                    onApply(promoText)
                                },
                            text = strings.apply,
                            textColor = if (promoCodeState.loading) IconResources.DisabledColor else IconResources.PrimaryColor,
                            style = AppTextStyles.button()
                        )
                        // The spinner overlays the apply label while either request is loading,
                        // but the label's colour reflects only promoCodeState.loading.
                        if (promoCodeState.loading || removePromoCodeState.loading) {
                            ProgressIndicator(
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }
                }
            }
        }

        if (promoCode.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFDFF5E3), RoundedCornerShape(10.dp))
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Promo Applied",
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF004D40)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // For the code "SAVE10", the text reads "(SAVE10) " followed by
                // strings.wasApplied.
                MessageText(
                    text = "(" + promoCode + ") " + strings.wasApplied,
                    textColor = Color(0xFF006400)
                )
                Spacer(modifier = Modifier.weight(1f))

                Box(modifier = Modifier.padding(horizontal = 8.dp)) {
                    // Each tap calls onRemovePromoCode. The spinner below overlays the button
                    // while removePromoCodeState is loading.
                    IconButton(
                        onClick = { onRemovePromoCode() }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Delete,
                            contentDescription = null,
                            tint = IconResources.PrimaryColor
                        )
                    }
                    if (removePromoCodeState.loading) {
                        ProgressIndicator(
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }

        Spacer(
            modifier = Modifier
                .height(
                    5.dp
                )
        )

        // Shown under any of the three views whenever promoCodeState holds an error. A null
        // message from userMessage shows as empty text.
        if (promoCodeState.error != null) {
            SecondaryText(
                text = promoCodeState.error?.userMessage(null) ?: "",
                textColor = IconResources.ErrorColor
            )
        }
    }
}

/**
 * Shows CartSuccessDialog inside an AppDialog while paymentStatusFlow is true, and nothing
 * otherwise. The ViewModel is obtained here with koinViewModel, and that same instance is handed
 * to CartSuccessDialog.
 */
@Composable
fun PaymentResultDialog(modifier: Modifier, onFinish: () -> Unit) {
    val viewModel: CartViewModel = koinViewModel()
    // Raised when the payment page finishes loading (onPaymentStatusChange).
    val isVisible by viewModel.paymentStatusFlow.collectAsState()

    if (isVisible) {
        // onDismiss does nothing, so dismiss requests are ignored here. The dialog goes away only
        // when paymentStatusFlow turns false.
        AppDialog(
            onDismiss = {},
            content = {
                CartSuccessDialog(
                    modifier = modifier,
                    cartModel = viewModel,
                    onFinish = onFinish
                )
            }
        )
    }
}
