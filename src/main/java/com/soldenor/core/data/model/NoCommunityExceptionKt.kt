/*
 * Exposes the no-community message string, read once on first access.
 */
package com.soldenor.core.data.model

import resources.StringResources

internal val msg by lazy {
    StringResources.strings.noCommunityMessage
}
