/*
 * Merges a cart snapshot into summer camp details by giving each course the cart item whose kind
 * is a summer course ticket and whose id matches the course's id.
 */
package com.soldenor.modules.summerCamps.data

import com.soldenor.modules.cart.domain.CartItem
import com.soldenor.modules.cart.domain.CartSnapshot
import com.soldenor.modules.summerCamps.domain.SummerCampDetails

internal fun combineSummerCampDetails(
    cart: CartSnapshot,
    details: SummerCampDetails
): SummerCampDetails {
    // Only courses change in the returned copy; the first matching cart item wins, and unmatched
    // courses get amount zero and no discount.
    return details.copy(
        courses = details.courses.map { course ->
            course.copy(
                // Use the matching ticket already in the cart, else an empty one for this course
                cartItem = cart.items.firstOrNull { item ->
                    item.kind == "summer_course_ticket" && item.id == course.id
                } ?: CartItem(
                    id = course.id.orEmpty(),
                    name = course.name,
                    discount = 0.0f,
                    price = course.price,
                    amount = 0
                )
            )
        }
    )
}
