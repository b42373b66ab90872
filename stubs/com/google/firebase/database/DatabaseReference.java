// Stand-in for the realtime database client (see FirebaseDatabase): a '/'-separated path into
// the tree. Values are stored as the JSON tree Gson makes of them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the value's fields under this path; null removes what is there. */
    public void setValue(Object value) {
        // Returns nothing and applies at once, where the library returns a Task that completes
        // when the server accepts the write.
        String[] names = names();
        synchronized (database) {
            JsonObject parent = database.root;
            for (int i = 0; i < names.length - 1; i++) {
                JsonElement next = parent.get(names[i]);
                if (!(next instanceof JsonObject)) {
                    next = new JsonObject();
                    parent.add(names[i], next);
                }
                parent = (JsonObject) next;
            }
            String last = names[names.length - 1];
            if (value == null) {
                parent.remove(last);
            } else {
                parent.add(last, new Gson().toJsonTree(value));
            }
        }
    }

    /** Hands the listener, once and on the main thread, what is stored here now. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        // The read happens at the call, not when the callback runs, and onCancelled is never
        // called here.
        final DataSnapshot snapshot = new DataSnapshot(find());
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private JsonElement find() {
        synchronized (database) {
            JsonElement node = database.root;
            for (String name : names()) {
                if (!(node instanceof JsonObject)) {
                    return null;
                }
                node = ((JsonObject) node).get(name);
            }
            return node == null ? null : node.deepCopy();
        }
    }

    private String[] names() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
