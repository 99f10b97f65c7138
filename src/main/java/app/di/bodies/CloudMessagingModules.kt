package app.di.bodies

import com.soldenor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import com.soldenor.cloudmessaging.data.source.CMTokenRegistration
import com.soldenor.cloudmessaging.data.source.CMTokenDS
import com.soldenor.cloudmessaging.data.source.CMLocalDS
import com.obberex.notifications.presentation.NotificationPresenter
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import cloud.CloudMessagingSource
import com.soldenor.cloudmessaging.data.repository.CloudMessagingRepository
import com.soldenor.cloudmessaging.data.repository.CloudMessagingRepositoryImpl
import com.soldenor.cloudmessaging.domain.CMMessageUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/** Push messages: the token, the local store of counts and the badge counts (AppConfigBlock, 1). */
val cloudMessagingDeclaration: ModuleDeclaration = {
    singleOf(::CMLocalDS)
    singleOf(::CloudMessagingRepositoryImpl) bind CloudMessagingRepository::class
    factoryOf(::CMMessageUseCase)
    singleOf(::CloudMessagingSource)
    singleOf(::CMCountViewModel)
    singleOf(::NotificationPresenter)
    // The push service's token upload (CloudMessagingService.onNewToken).
    singleOf(::CMTokenDS)
    singleOf(::CMTokenRegistration)
    singleOf(::CMTokenViewModel)
}
