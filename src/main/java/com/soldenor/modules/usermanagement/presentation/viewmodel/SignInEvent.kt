package com.soldenor.modules.usermanagement.presentation.viewmodel

/** A one-time happening of the sign-in screens, sent on SignInViewModel.eventFlow. */
interface Event
