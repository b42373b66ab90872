// Stand-in for the realtime database client (see FirebaseDatabase): a failed read. The
// in-memory tree has no access rules, so no read fails.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
