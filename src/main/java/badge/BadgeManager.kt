package badge

import android.app.NotificationManager
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app icon's badge. Android counts it from the notifications in the tray, so clearing the
 * badge (count 0) clears the app's delivered notifications.
 */
class BadgeManager(private val context: Context) {
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count.asStateFlow()

    fun setBadgeCount(count: Int) {
        _count.value = count.coerceAtLeast(0)
        if (count <= 0) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        }
    }
}
