package com.obberex.streaming.transport

/**
 * 채널 인증 실패 예외
 */
class ChannelAuthException(message: String, cause: Exception) : Exception(message, cause)
