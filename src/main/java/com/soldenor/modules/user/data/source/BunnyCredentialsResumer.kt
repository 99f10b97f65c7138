/*
 * Invoking this callback closes the held producer scope's channel, so its flow completes.
 */
package com.soldenor.modules.user.data.source

import kotlinx.coroutines.channels.ProducerScope

private class BunnyCredentialsResumer(
  private val producerScope: ProducerScope<Boolean>,
) : () -> Unit {

  override fun invoke() {
    producerScope.channel.close()
  }
}
