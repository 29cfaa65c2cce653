// Stand-in for DataStore's file naming: datastore/<name>.preferences_pb under the files dir.
package unnamed;

import android.content.Context;
import java.io.File;

public final class DataStoreFiles {
    public static File dataStoreFile(Context context, String name) {
        return new File(context.getFilesDir(), "datastore/" + name + ".preferences_pb");
    }
}
