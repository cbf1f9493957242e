package com.dravevel.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * Turns the file:// Uri of a camera result into the MediaStore content:// Uri of the same image; returns the
     * Uri unchanged when it is not a file Uri or the image is not in the media store.
     */
    public static Uri getUri(Context context, Intent data) {
        Uri uri = data.getData();
        String type = data.getType();
        // A null type still passes, so a file Uri without a MIME type is looked up. Any type
        // without "image/" skips the lookup and returns the Uri as given.
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && (type == null || type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // The data column holds the plain path, so escapes such as %20 must become a
                // space, or the equality match finds no row.
                path = Uri.decode(path);
                Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path}, null);
                if (cur != null) {
                    try {
                        if (cur.moveToFirst()) {
                            long id = cur.getLong(0);
                            Uri content = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            if (content != null) {
                                return content;
                            }
                        }
                    } finally {
                        cur.close();
                    }
                }
            }
        }
        return uri;
    }

    /** File path behind a file:// or content:// Uri (null when it cannot be resolved). */
    public static String getFilePathByFileUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        // getColumnIndex gives -1 when the cursor lacks the data column, and the
                        // path then stays null.
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            return path;
        }
        return null;
    }
}
