/*
 * Resolves a Uri returned by a file chooser to a file-system path. getPath picks the resolution by
 * scheme and document authority, and every provider-backed case ends in getDataColumn, which
 * queries the "_data" column and closes its cursor. Any case it cannot map gives null, so callers
 * must treat null as "no usable path".
 */
package com.bj.zhidian.wuliu.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Turns the Uri a file chooser returns into a file path.
 */
public class FileUtils {

    /**
     * The file-system path behind uri: file Uris give their path; documents of the external
     * storage, downloads and media providers and plain content Uris are resolved through their
     * "_data" column. Returns null when the provider keeps no path for it.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no provider query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris must be checked before the generic content branch below, because their
        // "_data" lives behind the provider named by the document id, not the document Uri itself.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg" is relative to the shared external storage.
                String[] split = docId.split(":");
                // Only the primary volume is mapped. Ids of removable volumes, or an id with
                // nothing after the colon, give null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Newer systems use "raw:/path" ids; older ones a numeric download id.
                if (docId.startsWith("raw:")) {
                    // Strips the 4-character "raw:" prefix, leaving the absolute path that follows
                    // it.
                    return docId.substring(4);
                }
                try {
                    // The numeric id becomes a row of the public downloads table. A non-numeric id
                    // makes parseLong throw, and that gives null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42" names row 42 of the images table.
                String[] split = docId.split(":");
                Uri contentUri;
                // The part before the colon chooses the media table; any other type, such as
                // "document", gives null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // With no part after the colon, the selection argument is "", which matches no _id
                // row, so the lookup gives null.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        // Plain content Uris, such as those from the gallery, are asked directly for their "_data"
        // column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only "_data" is requested, and only the first row is read.
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // An empty path is reported as null, the same as a missing one.
                    return TextUtils.isEmpty(path) ? null : path;
                }
            }
        } catch (Exception e) {
            // A provider failure is logged rather than thrown, and the method then falls through
            // to null.
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return of a found path, so the cursor is
            // never left open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
