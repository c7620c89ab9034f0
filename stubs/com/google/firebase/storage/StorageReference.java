/*
 * Stand-in for the Firebase Storage client (see FirebaseStorage): a file path on this machine.
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.InputStream;

public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    /** Stores the stream's bytes at this reference's path. */
    public UploadTask putStream(InputStream stream) {
        return new UploadTask(file, stream);
    }
}
