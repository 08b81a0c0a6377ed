package com.RenvoNia.stickazad;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri that the image chooser answers with into the path of the file it names, or
 * null where no path is found.
 */
public class ImageFilePath {

	public static String getPath(Context context, Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return null;
		}
		if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
			// A media document id reads "image:<id>"; only images are looked up in MediaStore.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if (!"image".equals(split[0])) {
				return null;
			}
			return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
		}
		return getDataColumn(context, uri, null, null);
	}

	private static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs, null);
		if (cursor != null) {
			int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (column >= 0 && cursor.moveToFirst()) {
				path = cursor.getString(column);
			}
			cursor.close();
		}
		return path;
	}
}
