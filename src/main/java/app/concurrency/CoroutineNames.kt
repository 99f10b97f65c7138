package app.concurrency

import app.ui2.a_2

object CoroutineNames {
  val DEFAULT_FLAG = 0
}

// Artificial frame in the _COROUTINE package, located at this file's first stack frame.
private val COROUTINE_SUSPENDED_FRAME = run {
  // stackTrace[0] is the frame where this Exception was created, i.e. this initializer.
  val throwable = Exception()
  // Produces a frame such as "_COROUTINE.<simple name>" with method "_".
  val pathBuilder = a_2::class.java.simpleName
  StackTraceElement(
    "_COROUTINE".plus(".").plus(pathBuilder),
    "_",
    throwable.stackTrace[0].fileName,
    throwable.stackTrace[0].lineNumber
  )
}

// Canonical class names, with fixed names used when the lookup fails.
private val EXCEPTION_RECOVERY_FRAME = run {
  // Class.forName throws if the class is absent, and runCatching turns that into the fixed name.
  val cause = runCatching { Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName }
    .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
  val recoveryFrame = runCatching { CoroutineNames::class.java.canonicalName }
    .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
}
