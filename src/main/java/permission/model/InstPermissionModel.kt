/*
 * Pairs a permission type with its title, description and permanently-denied text.
 */
package permission.model

import com.soldenor.core.permissions.PermissionType

internal data class InstPermissionModel(
    val type: PermissionType,
    val title: String,
    val description: String,
    val permanentlyDeniedDescription: String
)
