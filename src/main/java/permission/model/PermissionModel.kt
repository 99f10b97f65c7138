package permission.model

import com.soldenor.core.permissions.PermissionType

/** A permission a screen needs, asked for with a rationale dialog first (requestPermissions). */
data class PermissionModel(val type: PermissionType)

/** The permission model of this type. */
fun PermissionType.permissionOf(): PermissionModel = PermissionModel(this)

/** The outcome of one permission request: the type asked for and whether it was granted. */
fun interface PermissionCallback {
    fun onPermissionResult(type: PermissionType, granted: Boolean)
}
