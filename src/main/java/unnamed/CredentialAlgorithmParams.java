/*
 * Holds a credential type and an algorithm, parsed from a string and an int, and writes them into
 * a Parcel inside a header. Unsupported values are rejected at construction. Equality and hashing
 * both use the two parsed fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class CredentialAlgorithmParams extends ParcelableBase {
   public static final Parcelable.Creator<CredentialAlgorithmParams> CREATOR = new IndexedCreator(13);
   public final CredentialType type;
   public final Algorithm algorithm;

   public CredentialAlgorithmParams(String type, int algorithm) {
      // The null check runs before parsing; parse failures are rewrapped as
      // IllegalArgumentException so callers see a single exception type.
      Checks.notNull(type);
      try {
         this.type = CredentialType.fromString(type);
      } catch (UnsupportedCredentialTypeException e) {
         throw new IllegalArgumentException(e);
      }

      try {
         this.algorithm = Algorithm.fromValue(algorithm);
      } catch (UnsupportedAlgorithmException e) {
         throw new IllegalArgumentException(e);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof CredentialAlgorithmParams)) {
         return false;
      } else {
         CredentialAlgorithmParams params = (CredentialAlgorithmParams) other;
         return this.type.equals(params.type) && this.algorithm.equals(params.algorithm);
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.type, this.algorithm});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int i) {
      int header = ParcelWriter.beginHeader(parcel, 20293);
      // Field 2 is always written as the literal "public-key"; the type only takes part through
      // this getClass call.
      this.type.getClass();
      ParcelWriter.writeString(parcel, 2, "public-key");
      // The algorithm goes under field 3 as its identifier's int value.
      ParcelWriter.writeInt(parcel, 3, this.algorithm.identifier.toInt());
      // Closes the header using the position returned when it was opened.
      ParcelWriter.finishHeader(parcel, header);
   }
}
