package com.soldenor.cloudmessaging.domain

import com.soldenor.cloudmessaging.data.repository.CloudMessagingRepository

/** The push-message repository as the view models reach it (the service reads the badge through it). */
class CMMessageUseCase(val repository: CloudMessagingRepository)
