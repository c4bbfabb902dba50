// Stand-in for Firebase Firestore (not served here): reads documents from the JSON file named by the system property luv.firebase.data.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Needs no FirebaseApp. The file (default stubs/firebase-data.json) holds
 * {"firestore": {"collection/document": {field: value, ...}}, "remoteconfig": {...}}, and is read
 * anew on every get(), so a value written after start (the content server's address) is seen.
 */
public class FirebaseFirestore {
    public static final String DATA_PROPERTY = "luv.firebase.data";
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** The "firestore" object of the data file: document path to fields. */
    static JsonObject readDocuments() throws IOException {
        String file = System.getProperty(DATA_PROPERTY, "stubs/firebase-data.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        JsonObject documents = new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("firestore");
        return documents == null ? new JsonObject() : documents;
    }
}
