// Stand-in for Firebase Firestore (not served here): the fields of one document read from the JSON data file.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final JsonObject fields;

    DocumentSnapshot(JsonObject fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /** Null when the document or the field is missing. */
    public String getString(String field) {
        JsonElement value = fields == null ? null : fields.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
