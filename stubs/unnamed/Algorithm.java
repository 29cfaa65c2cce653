// Stand-in for a Play services COSE algorithm identifier (ES256, RS256 and EdDSA here).
package unnamed;

public final class Algorithm {
    public final Identifier identifier;

    private Algorithm(int value) {
        this.identifier = new Identifier(value);
    }

    public static Algorithm fromValue(int value) throws UnsupportedAlgorithmException {
        // This stub accepts only these three values, where Play services also accepts further COSE
        // algorithms.
        if (value == -7 || value == -257 || value == -8) {
            return new Algorithm(value);
        }
        throw new UnsupportedAlgorithmException(value);
    }

    public boolean equals(Object other) {
        return other instanceof Algorithm && ((Algorithm) other).identifier.value == identifier.value;
    }

    public int hashCode() {
        return identifier.value;
    }

    public static final class Identifier {
        public final int value;

        Identifier(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }
}
