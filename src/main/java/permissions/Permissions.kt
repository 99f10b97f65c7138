package permissions

import keyevent.CommunityMapper

/**
 * Whether the signed-in user may use [name] (e.g. "UserPay" for paying on the checkout screen).
 * These switches come from the same remote configuration as the feature flags, so a permission is
 * off until it is turned on there.
 */
fun hasPermission(name: String): Boolean = CommunityMapper.isFeatureEnabled(name)
