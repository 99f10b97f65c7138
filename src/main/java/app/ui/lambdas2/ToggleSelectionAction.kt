/*
 * Click action that updates the view model's item list. In multi-select mode it toggles one item,
 * and otherwise it makes that item the only selected one and then calls onDone.
 */
package app.ui.lambdas2

import app.ui.model.CountryItem
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel

class ToggleSelectionAction(
  val sourceItem: CountryItem,
  val multiSelect: Boolean,
  val viewModel: ClassesViewModel,
  val onDone: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    val selectedItem = sourceItem
    // A disabled source item changes nothing and does not call onDone.
    if (!selectedItem.enabled) {
      return
    }
    // Items are matched by id. With ids a, b and c and b clicked in single mode, only b ends up
    // selected, provided it is enabled.
    val name = selectedItem.id
    val vm = viewModel
    if (multiSelect) {
      // Toggles only the matching item and keeps the other selections.
      vm.getState().showData(
        (vm.getState().data as Iterable<CountryItem>)
          .map {
            if (it.id == name && it.enabled) {
              it.copy(selected = !it.selected)
            } else {
              it
            }
          },
      )
    } else {
      // Single selection: only the matching item stays selected.
      vm.getState().showData(
        (vm.getState().data as Iterable<CountryItem>)
          .map { it.copy(selected = it.id == name && it.enabled) },
      )
      onDone.invoke()
    }
  }
}
