// Small working replacement for the Firebase Realtime Database, which no registry here serves:
// one database held in memory, its values kept by path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized Object get(String path) {
        return values.get(path);
    }

    synchronized void listen(String path, ValueEventListener listener) {
        if (!listeners.containsKey(path)) {
            listeners.put(path, new ArrayList<ValueEventListener>());
        }
        listeners.get(path).add(listener);
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        if (listeners.containsKey(path)) {
            listeners.get(path).remove(listener);
        }
    }

    /** Stores the value and returns the listeners at that path, to be told of it. */
    synchronized List<ValueEventListener> put(String path, Object value) {
        values.put(path, value);
        List<ValueEventListener> atPath = listeners.get(path);
        return atPath == null ? new ArrayList<ValueEventListener>()
                : new ArrayList<>(atPath);
    }
}
