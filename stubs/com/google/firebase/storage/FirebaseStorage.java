/*
 * Stand-in for the Firebase Storage client, which is not served here, and for its server, which is
 * elsewhere. Files are stored on this machine, under the folder named by the system property
 * "firebase.storage.dir" (by default firebase-storage in java.io.tmpdir), one folder per bucket.
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final File folder;

    private FirebaseStorage(File folder) {
        this.folder = folder;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("firebase.storage.dir",
                    new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath())));
        }
        return instance;
    }

    /** A reference for a "gs://bucket/path" address. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        if (!"gs".equals(uri.getScheme()) || uri.getAuthority() == null) {
            throw new IllegalArgumentException("Not a gs:// address: " + fullUrl);
        }
        return new StorageReference(new File(new File(folder, uri.getAuthority()), uri.getPath()));
    }
}
