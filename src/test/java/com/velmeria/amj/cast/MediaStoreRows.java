/*
 * Answers a test's media store queries from one in-memory SQLite table of files. register installs
 * it under the media authority, add inserts rows describing real files, and every resolver query,
 * whether sent as a Bundle or as the five classic arguments, becomes one raw SELECT over that
 * table. The uri is not used, and writes through the resolver change nothing.
 */
package com.velmeria.amj.cast;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The device's media store in a test (under Robolectric it starts empty): one table of the files added, which
 * answers a query's selection, order and limit as SQL, with the columns asked for.
 */
public class MediaStoreRows extends ContentProvider {

    /**
     * Set in onCreate; in memory, so its rows last only as long as this provider.
     */
    private SQLiteDatabase db;

    /**
     * Robolectric creates the provider, runs onCreate and binds it to MediaStore.AUTHORITY, so
     * resolver queries for media URIs reach this instance.
     */
    public static MediaStoreRows register() {
        return Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    /**
     * Adds a file of the media type (MediaStore.Files.FileColumns) and returns its id.
     */
    public long add(File file, String mimeType, int mediaType, long durationMillis) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DURATION, durationMillis);
        // The bucket id is the parent path's hashCode, so files in one folder share a bucket,
        // named by the folder's last segment.
        row.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // lastModified is in milliseconds and date_added in seconds: 5250 ms becomes 5.
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        // _id is INTEGER PRIMARY KEY, so the rowid that insert returns is the id; insert gives -1
        // when the row fails.
        return db.insert("files", null, row);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " media_type INTEGER, _size INTEGER, duration INTEGER, width INTEGER, height INTEGER,"
                + " bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        // The limit is appended to the sort order because the other query puts that text after
        // ORDER BY: sort _id DESC with limit 20 gives ORDER BY _id DESC LIMIT 20.
        String limit = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        return query(uri, projection, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) + (limit == null ? "" : " LIMIT " + limit));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every uri reads the same files table; SQLite binds selectionArgs into the ? marks of
        // selection.
        return db.rawQuery("SELECT " + TextUtils.join(", ", projection) + " FROM files WHERE " + selection
                + " ORDER BY " + sortOrder, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows come only from add; insert, delete and update through the resolver do nothing.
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
