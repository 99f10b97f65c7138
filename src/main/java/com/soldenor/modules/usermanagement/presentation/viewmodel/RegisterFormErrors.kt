package com.soldenor.modules.usermanagement.presentation.viewmodel

/** The registration form's field errors (null: the field passes); [isValid] when none is set. */
data class RegisterFormErrors(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val password: String? = null,
    val confirmPassword: String? = null,
    val birthDate: String? = null,
    val gender: String? = null,
) {
    val isValid: Boolean
        get() = listOf(firstName, lastName, phoneNumber, email, password, confirmPassword, birthDate, gender).all { it == null }
}
