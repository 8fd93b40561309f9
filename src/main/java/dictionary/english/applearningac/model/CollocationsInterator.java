/*
 * Runs queries on the collocations table through a DatabaseHelper instance, opening a writable
 * database on each call and closing it when done. SearchWord reads up to 20 rows into Collocations
 * objects and hands the list to the listener before it returns. SaveRecentSearchWord keeps one row
 * per collocation id in recent_collocations.
 */
package dictionary.english.applearningac.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Collocations;

import java.util.ArrayList;

/**
 * Searches the collocations table (plain text) and remembers the opened ones.
 */
public class CollocationsInterator {
    private Context context;

    public CollocationsInterator(Context context) {
        this.context = context;
    }

    /**
     * The helper's copy callbacks are empty, so no copy progress is shown from here.
     */
    private SQLiteDatabase Open() {
        return DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        }).getWritableDatabase();
    }

    /**
     * mode "search" matches word by LIKE (prefix when position is "start", anywhere otherwise),
     * mode "top" returns 20 random rows, as CultureInterator.SearchWord does.
     */
    public void SearchWord(String text, String mode, String position, LoadCallBackListenerOut<ArrayList<Collocations>> listener) {
        ArrayList<Collocations> list = new ArrayList<>();
        SQLiteDatabase db = Open();
        String queryDB = "";
        String[] queryArgs = null;
        // The text is bound as a query argument, but "%" or "_" typed by the user still act as
        // LIKE wildcards. For example, "make" with position "start" becomes "make%", which matches
        // "make a decision" but not "to make"; any other position gives "%make%".
        if (mode.equals("search")) {
            queryDB = "SELECT id,word,context FROM collocations WHERE word LIKE ? LIMIT 20";
            if (position.equals("start"))
                queryArgs = new String[]{text + "%"};
            else queryArgs = new String[]{"%" + text + "%"};
        } else if (mode.equals("top")) {
            queryDB = "SELECT id,word,context FROM collocations ORDER BY RANDOM() LIMIT 20";
        }
        Cursor cursor = db.rawQuery(queryDB, queryArgs);
        // With no rows, moveToFirst leaves the cursor past the end, so the loop is skipped and an
        // empty list is delivered.
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                // The id is read as a string and parsed; a value that fails to parse ends the
                // loop, keeping the rows already read.
                list.add(new Collocations(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2)));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cursor and database are closed before the callback, so the listener receives only the
        // plain Collocations objects.
        cursor.close();
        db.close();
        listener.onSuccess(list);
    }

    /** Saving a collocation again moves it to the newest place. lang is not stored. */
    public void SaveRecentSearchWord(String lang, int collocationsId) {
        SQLiteDatabase db = Open();
        // Deleting first means a repeated id never leaves two rows; for example, saving id 42
        // twice leaves a single row for 42.
        db.delete("recent_collocations", "collocations_id = ?", new String[]{String.valueOf(collocationsId)});
        ContentValues values = new ContentValues();
        values.put("collocations_id", collocationsId);
        db.insert("recent_collocations", null, values);
        db.close();
    }
}
