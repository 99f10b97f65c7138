/*
 * Shows a cart line's quantity between minus and plus buttons and sends each step to the shared
 * CartViewModel. The view model's updating-item id is both the busy flag and what swaps the count
 * for a spinner. A tap sets that id to this line's id, then launches the update with the changed
 * quantity.
 */
package counter

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cart.uimodel.CartItemUIModel
import com.soldenor.modules.cart.presentation.CartViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * A cart line's quantity with minus and plus: each step sends the new quantity to the cart
 * (CartViewModel.updateCartItem); the line shows a spinner while its update is under way.
 */
@Composable
fun CartItemCounter(model: CartItemUIModel) {
    val viewModel: CartViewModel = koinViewModel()
    val updating by viewModel.updatingItemId.uiModel.collectAsState()
    val scope = rememberCoroutineScope()
    fun change(quantity: Int) {
        // Taps are dropped while this line's own update is under way, so one line never has two
        // updates in flight. Another line's id does not block this one.
        if (viewModel.updatingItemId.uiModel.value.data == model.itemId) return
        viewModel.updatingItemId.assignData(model.itemId)
        // The quantity comes from the model of this composition: quantity 3 and plus sends a copy
        // with 4.
        scope.launch { viewModel.updateCartItem(model.copy(quantity = quantity)) }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Minus is disabled at 1, so this control never asks for less than one. Plus has no upper
        // limit.
        TextButton(enabled = model.quantity > 1, onClick = { change(model.quantity - 1) }) { Text("-") }
        if (updating.data == model.itemId) {
            CircularProgressIndicator(Modifier.padding(4.dp))
        } else {
            Text(model.quantity.toString())
        }
        TextButton(onClick = { change(model.quantity + 1) }) { Text("+") }
    }
}
