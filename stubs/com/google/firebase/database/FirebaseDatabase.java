// Stand-in for Firebase Realtime Database, whose server and client can't be had here: the
// database's content is read from a JSON file, stubs/firebase-database.json, or the file that
// the system property firebase.database names.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /**
     * Works without an initialized FirebaseApp, unlike Firebase's.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database", "stubs/firebase-database.json"), "");
    }
}
