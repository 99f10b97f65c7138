package app.di.bodies

import com.soldenor.modules.chat.data.source.ChatDS
import com.soldenor.modules.chat.data.source.ChatRepoImp
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import domain.ChatDataSource
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.ModuleDeclaration

/** The chats list (core ConfigLambda, 10). */
val chatDeclaration: ModuleDeclaration = {
    factoryOf(::ChatDS)
    factoryOf(::ChatRepoImp) bind ChatDataSource::class
    factoryOf(::ChatsViewModel)
}

/** One conversation (core ConfigLambda, 11). */
val conversationDeclaration: ModuleDeclaration = {
    factoryOf(::ChatDS)
    factoryOf(::ChatRepoImp) bind ChatDataSource::class
    factoryOf(::ChatViewModel)
}
