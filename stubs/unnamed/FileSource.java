// Stand-in for a file-backed content source (from Expo's file system module).
package unnamed;

import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;

public class FileSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    public ParcelFileDescriptor openDescriptor(String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    public long length() {
        return file.length();
    }
}
