/*
 * Stores plain strings in a one-table SQLite file named texts.db. Each call builds a new helper
 * and closes it when done, so no connection outlives a method. The autoincrement id fixes the read
 * order, and a read returns null rather than an empty list when the table is empty, so callers
 * must check for null.
 */
package bralenix.onphoto.textonphoto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The texts the editor keeps, in SQLite. */
public class TextDatabase {
    public static final String NAME = "texts.db";

    public SQLiteOpenHelper helper(Context context) {
        // The helper is version 1, so the platform calls onCreate only when texts.db does not yet
        // exist.
        return new SQLiteOpenHelper(context, NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // getTexts orders by id, and AUTOINCREMENT ids only grow, so reads come back in
                // insert order.
                db.execSQL("CREATE TABLE texts (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void saveText(Context context, SavedText savedText) {
        // SQLiteOpenHelper is AutoCloseable, so the try closes the database after the insert, even
        // if the insert throws.
        try (SQLiteOpenHelper helper = helper(context)) {
            ContentValues values = new ContentValues();
            values.put("text", savedText.text);
            helper.getWritableDatabase().insert("texts", null, values);
        }
    }

    /** The stored texts in the order they were saved, or null when none is stored. */
    public ArrayList<SavedText> getTexts(Context context) {
        // Both the helper and the cursor are closed by this try on every return path, including
        // the early null.
        try (SQLiteOpenHelper helper = helper(context);
             Cursor cursor = helper.getReadableDatabase().query("texts", new String[]{"text"}, null, null, null, null, "id")) {
            if (cursor.getCount() == 0) {
                return null;
            }
            ArrayList<SavedText> texts = new ArrayList<>();
            while (cursor.moveToNext()) {
                SavedText savedText = new SavedText();
                // Column 0 is text, the only column queried. A stored SQL NULL comes back as null
                // here.
                savedText.text = cursor.getString(0);
                texts.add(savedText);
            }
            return texts;
        }
    }
}
