package com.obberex.core.download.domain

/** The step a download failed in. */
enum class DownloadPhase { CONNECT, TRANSFER, SAVE, EXPORT }
