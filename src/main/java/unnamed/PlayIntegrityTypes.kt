/*
 * Inputs and results of the app-ownership check in PlayIntegrity: the google options parsed from
 * JS, the context a token is requested in, and the verification outcome.
 */
package unnamed

import com.facebook.react.bridge.ReactApplicationContext

class IntegrityParams(val cloudProjectNumber: String, val requestHash: String)

class IntegrityInput(val params: IntegrityParams?)

class TokenContext(val context: ReactApplicationContext)

enum class VerificationStatus {
    BackendVerificationRequired,
    VerificationFailed,
    NetworkError,
    Unsupported,
    ServiceError,
}

data class VerificationResult(val token: String?, val status: VerificationStatus)

/** Requests a standard integrity token bound to the request hash. */
internal suspend fun requestIntegrityToken(tokenContext: TokenContext, cloudProjectNumber: Long, params: IntegrityParams): String? =
    PlayIntegrity.requestToken(tokenContext.context, cloudProjectNumber, params.requestHash)
