/*
 * Stand-in for the Firebase Storage client (see FirebaseStorage): the upload is written to its file
 * at once, and listeners hear of the outcome on the main thread.
 */
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UploadTask {

    private final List<Object> listeners = Collections.synchronizedList(new ArrayList<>());
    private TaskSnapshot snapshot;
    private Exception failure;

    UploadTask(File file, InputStream stream) {
        // The whole stream is copied here, on the calling thread, before the task is returned,
        // whereas the Storage client uploads in the background and reports progress.
        try {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n = stream.read(buffer); n > 0; n = stream.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
            // The download address is the local file's Uri, not an https address as the Storage
            // service gives.
            snapshot = new TaskSnapshot(Uri.fromFile(file));
        } catch (IOException e) {
            failure = e;
        }
    }

    public UploadTask addOnSuccessListener(final OnSuccessListener<? super TaskSnapshot> listener) {
        listeners.add(listener);
        if (snapshot != null) {
            post(listener, new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(snapshot);
                }
            });
        }
        return this;
    }

    public UploadTask addOnFailureListener(final OnFailureListener listener) {
        listeners.add(listener);
        if (failure != null) {
            post(listener, new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(failure);
                }
            });
        }
        return this;
    }

    public UploadTask removeOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        listeners.remove(listener);
        return this;
    }

    public UploadTask removeOnFailureListener(OnFailureListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Runs the call on the main thread unless the listener was removed by then. */
    private void post(final Object listener, final Runnable call) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    call.run();
                }
            }
        });
    }

    public class TaskSnapshot {

        private final Uri downloadUrl;

        TaskSnapshot(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
