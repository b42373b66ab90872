// Stand-in for the realtime database client (see FirebaseDatabase): what a path held when read.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** The stored node mapped to the class asked for, or null where nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null || node.isJsonNull() || (node.isJsonObject() && node.getAsJsonObject().size() == 0)) {
            return null;
        }
        // Gson maps by field name, ignoring the getters, setters and PropertyName annotations the
        // library's mapper uses.
        return new Gson().fromJson(node, valueType);
    }
}
