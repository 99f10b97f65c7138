package model

import com.obberex.base.data.CustomException

/** A user row of a selector. */
data class UserItem(
    val id: String,
    val name: String,
    val image: String? = null,
    val selected: Boolean = false,
    /** False for a row the picker shows but may not change (the users picker keeps its check). */
    val isEditable: Boolean = true,
) {
    val isSelected: Boolean get() = selected

    fun copyWithIsChecked(checked: Boolean): UserItem = copy(selected = checked)
}

/** A class row of a selector, with its users once loaded. */
data class ClassItem(
    val id: String,
    val title: String,
    val users: List<UserItem> = emptyList(),
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val error: CustomException? = null,
    val selected: Boolean = false,
    val isLocked: Boolean = false,
    val isHidden: Boolean = false,
)
