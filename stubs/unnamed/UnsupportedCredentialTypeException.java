// Stand-in for a Play services FIDO exception.
package unnamed;

public final class UnsupportedCredentialTypeException extends Exception {
    public UnsupportedCredentialTypeException(String value) {
        super("Credential type " + value + " is not supported");
    }
}
