// Stand-in for a Play services shared Parcelable creator selected by index; creates nothing here.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("creator " + index);
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
