// Stand-in for Play Integrity's standard API (a Google Play service not here). Token requests work:
// a provider is prepared for a cloud project and each token encodes the package, the project and
// the request hash. No server here can verify a token, so no verdict ever confirms the app.
package com.google.android.play.core.integrity;

import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardIntegrityManager {
    private final String packageName;

    StandardIntegrityManager(String packageName) {
        this.packageName = packageName;
    }

    public Task<StandardIntegrityTokenProvider> prepareIntegrityToken(PrepareIntegrityTokenRequest request) {
        if (request.cloudProjectNumber <= 0) {
            return Tasks.forException(new StandardIntegrityException(-16, "Cloud project number is invalid"));
        }
        return Tasks.forResult(new StandardIntegrityTokenProvider(packageName, request.cloudProjectNumber));
    }

    public static class PrepareIntegrityTokenRequest {
        final long cloudProjectNumber;

        PrepareIntegrityTokenRequest(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private long cloudProjectNumber;

            public Builder setCloudProjectNumber(long number) {
                cloudProjectNumber = number;
                return this;
            }

            public PrepareIntegrityTokenRequest build() {
                return new PrepareIntegrityTokenRequest(cloudProjectNumber);
            }
        }
    }

    public static class StandardIntegrityTokenRequest {
        final String requestHash;

        StandardIntegrityTokenRequest(String requestHash) {
            this.requestHash = requestHash;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private String requestHash;

            public Builder setRequestHash(String hash) {
                requestHash = hash;
                return this;
            }

            public StandardIntegrityTokenRequest build() {
                return new StandardIntegrityTokenRequest(requestHash);
            }
        }
    }

    public static class StandardIntegrityTokenProvider {
        private final String packageName;
        private final long cloudProjectNumber;

        StandardIntegrityTokenProvider(String packageName, long cloudProjectNumber) {
            this.packageName = packageName;
            this.cloudProjectNumber = cloudProjectNumber;
        }

        /**
         * Unlike Play Integrity, whose token is an encrypted, signed verdict from Google's
         * servers, this token is only URL-safe Base64 of plain JSON claims with the issue time,
         * and the task completes at once.
         */
        public Task<StandardIntegrityToken> request(StandardIntegrityTokenRequest request) {
            try {
                String claims = new JSONObject().put("packageName", packageName)
                        .put("cloudProjectNumber", cloudProjectNumber)
                        .put("requestHash", request.requestHash)
                        .put("issuedAtMs", System.currentTimeMillis()).toString();
                return Tasks.forResult(new StandardIntegrityToken(
                        Base64.encodeToString(claims.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE)));
            } catch (JSONException e) {
                return Tasks.forException(new StandardIntegrityException(-100, e.getMessage()));
            }
        }
    }

    public static class StandardIntegrityToken {
        private final String token;

        StandardIntegrityToken(String token) {
            this.token = token;
        }

        public String token() {
            return token;
        }
    }
}
