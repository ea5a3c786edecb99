/*
 * Answers queries from a database created in onCreate. The URI path picks the table and,
 * optionally, a row. Inserts, deletes and updates always throw, so tests fill the tables
 * themselves through the public db field.
 */
package bt.android.elixir;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Test host for a system provider (contacts, call log): an in-memory SQLite table per URI path,
 * "content://a/data/phones" being table data_phones and a numeric last segment the row's _id.
 */
public class TableProvider extends ContentProvider {
	public SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// create(null) uses the default cursor factory and gives a memory-backed database with no
		// tables until a test creates them.
		db = SQLiteDatabase.create(null);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		StringBuilder table = new StringBuilder();
		String id = null;
		for (String segment : uri.getPathSegments()) {
			// A segment of digits only is the id. If several appear, the last wins, and none of
			// them adds to the table name.
			if (segment.matches("\\d+")) {
				id = segment;
			} else {
				table.append(table.length() == 0 ? "" : "_").append(segment);
			}
		}
		if (id != null) {
			return db.query(table.toString(), projection, "_id = ?", new String[] { id }, null, null, sortOrder);
		}
		return db.query(table.toString(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
