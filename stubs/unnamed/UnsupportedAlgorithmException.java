// Stand-in for a Play services FIDO exception.
package unnamed;

public final class UnsupportedAlgorithmException extends Exception {
    public UnsupportedAlgorithmException(int value) {
        super("Algorithm with COSE value " + value + " not supported");
    }
}
