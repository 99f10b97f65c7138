/*
 * Wraps onAction in a new lambda that calls it on each invocation.
 */
package com.soldenor.modules.terms

import androidx.compose.runtime.Composable

@Composable
private fun termsActionLambda(
    onAction: () -> Unit,
) = { onAction() }
