/*
 * Serves MediaStore audio queries for the tests from an SQLite table held in memory. register
 * installs the provider under the "media" authority and empties CURSORS, and add inserts rows
 * through the app's ContentResolver so they pass through insert. query limits every search to the
 * volume named by the URI's first path segment before applying the caller's own selection, and it
 * keeps each cursor so tests can check that it was closed. getType returns null, and delete and
 * update return 0 without touching the table.
 */
package com.dalvevan.drum3;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The device's media store for the tests: audio rows of the external and internal volumes in an
 * SQLite table, queried with the caller's own projection, selection and order.
 */
public class MediaStoreProvider extends ContentProvider {
    /** Every cursor that a query has handed out. */
    static final java.util.List<Cursor> CURSORS = new java.util.ArrayList<>();
    /**
     * Created in onCreate and held only by this provider instance, so each registration starts
     * with an empty table.
     */
    private SQLiteDatabase db;

    static void register() {
        // CURSORS is static; clearing it here stops one test's cursor count from including cursors
        // handed out in earlier tests.
        CURSORS.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Adds a song as the media scanner would: file name, path, music flag, type and length. */
    static void add(Uri volume, String displayName, String path, boolean music, String mimeType, long durationMs) {
        ContentValues values = new ContentValues();
        values.put("_display_name", displayName);
        values.put("title", displayName);
        values.put("_data", path);
        values.put("is_music", music ? 1 : 0);
        values.put("mime_type", mimeType);
        values.put("duration", durationMs);
        // Every added song gets album_id 7, so a lookup of album 7 finds all of them and a lookup
        // of album 8 finds none.
        values.put("album_id", 7);
        values.put("album", "Album");
        values.put("artist", "Artist");
        // Inserting through the content resolver routes the row to this provider's insert, which
        // adds the volume column.
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(volume, values);
    }

    @Override
    public boolean onCreate() {
        // A null path makes SQLiteDatabase open an in-memory database.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, volume TEXT, title TEXT, _display_name TEXT,"
                + " _data TEXT, is_music INTEGER, mime_type TEXT, duration INTEGER, album_id INTEGER,"
                + " album TEXT, artist TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Worked example: a query on the external audio URI with selection "is_music != 0" becomes
        // "volume = ? AND (is_music != 0)" with args ["external", ...]; the brackets keep an OR in
        // the caller's selection from escaping the volume test.
        String where = "volume = ?" + (selection == null ? "" : " AND (" + selection + ")");
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        // The volume argument always comes first, ahead of the caller's own arguments, matching
        // the leading "volume = ?" in the where clause.
        args[0] = uri.getPathSegments().get(0);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        Cursor cursor = db.query("audio", projection, where, args, null, null, sortOrder);
        CURSORS.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Storing the first path segment means a row added through one volume URI is found only by
        // queries on that same volume.
        values.put("volume", uri.getPathSegments().get(0));
        // db.insert returns the new row id, or -1 if the insert fails, and that number becomes the
        // last segment of the returned URI.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
