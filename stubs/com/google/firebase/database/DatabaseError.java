// Small working replacement for the Firebase Realtime Database: a read that failed. The in-memory
// database never fails, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {
}
