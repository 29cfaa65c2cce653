// Stand-in for a Play services FIDO credential type; only "public-key" is known.
package unnamed;

public enum CredentialType {
    PUBLIC_KEY;

    public static CredentialType fromString(String value) throws UnsupportedCredentialTypeException {
        if ("public-key".equals(value)) {
            return PUBLIC_KEY;
        }
        throw new UnsupportedCredentialTypeException(value);
    }
}
