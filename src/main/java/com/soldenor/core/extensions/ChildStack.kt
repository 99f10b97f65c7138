package com.soldenor.core.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import java.util.UUID

/**
 * A Decompose child stack of screen configurations driven by [source] (push, pop, ...), built once
 * on the [LocalComponentContext] of the screen and drawn with [animation]; [content] draws the
 * configuration on top. The stack keeps no saved state, and each call gets its own key, so two
 * stacks of one screen don't clash.
 */
@Composable
fun <C : Any> ChildStack(
    source: StackNavigation<C>,
    initialStack: () -> List<C>,
    modifier: Modifier = Modifier,
    handleBackButton: Boolean = false,
    animation: StackAnimation<C, ComponentContext>? = null,
    content: @Composable (C) -> Unit,
) {
    val componentContext = LocalComponentContext.current
    val stack = remember {
        componentContext.childStack(
            source = source,
            serializer = null,
            initialStack = initialStack,
            key = "ChildStack-" + UUID.randomUUID(),
            handleBackButton = handleBackButton,
            childFactory = { _, childComponentContext -> childComponentContext },
        )
    }
    Children(stack = stack, modifier = modifier, animation = animation) { content(it.configuration) }
}
