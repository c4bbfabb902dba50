// Stand-in for Firebase Firestore (not served here): reads one document from the JSON data file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonObject;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /**
     * The task is complete when returned; its listeners still run later on the main thread, as the
     * Task library posts them. An unreadable file fails the task; a missing document gives a
     * snapshot that does not exist.
     */
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        try {
            JsonObject documents = FirebaseFirestore.readDocuments();
            JsonObject fields = documents.has(path) ? documents.getAsJsonObject(path) : null;
            source.setResult(new DocumentSnapshot(fields));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
