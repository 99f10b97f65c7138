/*
 * Maps a grid index to a key by reading that item, then returns null for every index.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

class BeforInstaKidsViewItemKey(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
