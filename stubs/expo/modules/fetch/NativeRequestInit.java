// Stand-in for expo-fetch's request options record.
package expo.modules.fetch;

import java.util.List;

public final class NativeRequestInit {
    public NativeRequestCredentials credentials;
    public List headers;
    public String method;
    public NativeRequestRedirect redirect;

    public NativeRequestCredentials getCredentials() {
        return credentials;
    }

    public List getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public NativeRequestRedirect getRedirect() {
        return redirect;
    }
}
