/*
 * A three-argument callback that navigates to CommunityDetailRouteArgs and reads its arguments in
 * an order set by kind. Kinds 0 and 1 take (countryCode, hide, phone) and send no password. Other
 * kinds take (countryCode, phone, password) and force hide to false.
 */
package app.banner.ui

import androidx.navigation.NavHostController
import routes.CommunityDetailRouteArgs

/**
 * Each argument is cast without checks, so a wrong type or order throws ClassCastException.
 */
class PhoneAuthCallback(private val navController: NavHostController, private val kind: Int) : (Any?, Any?, Any?) -> Unit { public override fun invoke(p1: Any?, p2: Any?, p3: Any?) { when (kind) { 0 -> {
                        val countryCode = p1 as String
                        val hide = p2 as Boolean
                        val phoneNumber = p3 as String
                        navController.navigate(CommunityDetailRouteArgs(phoneNumber, countryCode, hide, null))
                    }
                     1 -> {
                        val countryCode = p1 as String
                        val hide = p2 as Boolean
                        val phoneNumber = p3 as String
                        navController.navigate(CommunityDetailRouteArgs(phoneNumber, countryCode, hide, null))
                    }
                     else -> {
                        val countryCode = p1 as String
                        // Here the second argument is the phone, not a Boolean, which differs from
                        // branches 0 and 1.
                        val phoneNumber = p2 as String
                        val password = p3 as String
                        navController.navigate(CommunityDetailRouteArgs(phoneNumber, countryCode, hide = false, password = password))
                    } } } }
