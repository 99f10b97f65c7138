package app.report.state

/** Steps of the on-device report analysis, shown by the loading indicator. */
sealed interface LoadingState

data object LoadingStateIdle : LoadingState
data object LoadingStateStarted : LoadingState
data object LoadingStateHalfway : LoadingState
data object LoadingStateNearlyDone : LoadingState
data object LoadingStateComplete : LoadingState
