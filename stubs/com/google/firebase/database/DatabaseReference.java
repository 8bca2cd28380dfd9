// Small working replacement for the Firebase Realtime Database: one path of the in-memory
// database. Listeners get the value at the path (null when none) on the main thread, once when
// added and again after each setValue, until removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class DatabaseReference {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        database.listen(path, listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.get(path)));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** The server's side: writes the value at this path and tells its listeners. */
    public void setValue(final Object value) {
        List<ValueEventListener> listeners = database.put(path, value);
        for (final ValueEventListener listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(new DataSnapshot(value));
                }
            });
        }
    }
}
