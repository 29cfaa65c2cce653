/*
 * Obtains a Play Integrity standard token and turns the outcome into a VerificationResult.
 * verifyToken validates the project number and request hash, throwing DeveloperError for bad
 * input. It then asks for a token within a 60-second limit and maps the token, or a thrown
 * StandardIntegrityException, to a status. requestToken prepares a token provider before
 * requesting the token. Task.await bridges each Play Task into the coroutine.
 */
package unnamed

import com.facebook.react.bridge.ReactApplicationContext
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

object PlayIntegrity {
    suspend fun requestToken(
        context: ReactApplicationContext,
        cloudProjectNumber: Long,
        requestHash: String
    ): String {
        val manager = IntegrityManagerFactory.createStandard(context.applicationContext)
        val provider = manager.prepareIntegrityToken(
            StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                .setCloudProjectNumber(cloudProjectNumber)
                .build(),
        ).await()
        val response = provider.request(
            StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                .setRequestHash(requestHash)
                .build(),
        ).await()
        return response.token()
    }

    /**
     * Resumes with the task's result or exception, and cancels the waiting coroutine if the task
     * is canceled.
     */
    suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addOnSuccessListener(continuation::resume)
        addOnFailureListener(continuation::resumeWithException)
        addOnCanceledListener { continuation.cancel() }
    }

    @Throws(DeveloperError::class)
    suspend fun verifyToken(
        input: IntegrityInput?,
        tokenContext: TokenContext
    ): VerificationResult {
        val params = input?.params ?: throw DeveloperError(
            "App ownership verification requires google.cloudProjectNumber and google.requestHash"
        )
        val requestHash = params.requestHash
        val cloudProjectNumber = params.cloudProjectNumber
        val cloudProjectNumberLong = cloudProjectNumber.toLongOrNull(10)
        // The pattern forbids a leading zero and a sign, and toLongOrNull catches values too large
        // for a Long. "0123" fails the pattern, and a 20-digit number matches it but parses to
        // null, so both are rejected.
        val pattern = Pattern.compile("[1-9][0-9]*")
        if (!pattern.matcher(cloudProjectNumber).matches() || cloudProjectNumberLong == null) {
            throw DeveloperError("cloudProjectNumber must be a positive decimal Google Cloud project number")
        }
        // The limit counts encoded bytes, not characters: 200 three-byte characters make 600 bytes
        // and are rejected.
        if (requestHash.isBlank() || requestHash.toByteArray(Charsets.UTF_8).size > 500) {
            throw DeveloperError("requestHash must contain a request digest of at most 500 UTF-8 bytes")
        }
        return try {
            withTimeout(TOKEN_TIMEOUT_MILLIS) {
                // A null token maps to ServiceError and a blank one to VerificationFailed; an
                // issued token still needs backend verification.
                val token = requestIntegrityToken(tokenContext, cloudProjectNumberLong, params)
                    ?: return@withTimeout VerificationResult(
                        null,
                        VerificationStatus.ServiceError,
                    )
                if (token.isBlank()) {
                    return@withTimeout VerificationResult(
                        null,
                        VerificationStatus.VerificationFailed,
                    )
                }
                VerificationResult(
                    token,
                    VerificationStatus.BackendVerificationRequired,
                )
            }
        } catch (error: CancellationException) {
            // withTimeout signals expiry with a CancellationException subtype, so a timeout is
            // rethrown to the caller here, like ordinary cancellation, rather than turned into a
            // status.
            throw error
        } catch (error: StandardIntegrityException) {
            // Play Integrity error codes
            if (error.errorCode == -16) {
                // Only -16 becomes a thrown DeveloperError; the other codes become statuses, and
                // any unlisted code is reported as ServiceError.
                throw DeveloperError(
                    "Enable Play Integrity for the cloudProjectNumber linked to this app",
                )
            }
            VerificationResult(null, when (error.errorCode) {
                -3 -> VerificationStatus.NetworkError
                -1, -2, -6, -14, -15 -> VerificationStatus.Unsupported
                -5, -7 -> VerificationStatus.VerificationFailed
                else -> VerificationStatus.ServiceError
            })
        } catch (error: Exception) {
            // Any other exception ends as ServiceError.
            VerificationResult(null, VerificationStatus.ServiceError)
        }
    }

    private const val TOKEN_TIMEOUT_MILLIS = 60_000L
}
