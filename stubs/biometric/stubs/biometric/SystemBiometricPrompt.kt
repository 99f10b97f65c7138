/*
 * Stand-in for the system biometric prompt (androidx.biometric's BiometricPrompt and the
 * device's fingerprint / face hardware), which can't run here. It answers like the prompt does:
 * whether the device can authenticate, and the outcome of one prompt. Tests set what the
 * "user" does next through [nextOutcome]; by default the hardware is there and the user passes.
 */
package stubs.biometric

object SystemBiometricPrompt {
    enum class Outcome { SUCCEEDED, FAILED, CANCELLED, LOCKOUT, TIMEOUT }

    /** Whether the device has biometric hardware with a biometric enrolled. */
    @Volatile
    var available: Boolean = true

    /** What the user does at the next prompt. */
    @Volatile
    var nextOutcome: Outcome = Outcome.SUCCEEDED

    /** The texts of the last prompt shown, for a test to read. */
    @Volatile
    var lastPrompt: List<String>? = null
        private set

    fun canAuthenticate(): Boolean = available

    /** Shows the prompt and gives the user's answer; without hardware it always errs. */
    suspend fun authenticate(title: String, subtitle: String, description: String, negativeButtonText: String): Outcome {
        lastPrompt = listOf(title, subtitle, description, negativeButtonText)
        if (!available) return Outcome.FAILED
        return nextOutcome
    }
}
