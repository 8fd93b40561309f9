/*
 * Keeps one SQLiteOpenHelper per application over dictionary.db, a file copied from the app's
 * assets on first open instead of being built by SQL. Both database getters run copyDatabase
 * before the base class opens the file. During a copy it reports progress through
 * DatabaseHelperListener as startcopy, then copying with changing percentages, then finished. The
 * other public methods insert, update or delete rows in the content, favourite and record tables.
 * Each goes through getWritableDatabase, so a first write also triggers the copy. Updates and
 * deletes return the number of rows affected, and inserts return the new row id or -1, as
 * SQLiteDatabase reports them.
 */
package dictionary.english.applearningac.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.model.entity.Record;
import dictionary.english.applearningac.model.entity.Word;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the dictionary database, copying the prebuilt file from assets on first use (the schema
 * and data come from that file), and writes the rows the app changes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "dictionary.db";
    /**
     * onUpgrade does nothing, and copyDatabase copies only when the file is missing, so raising
     * this number does not replace an existing file.
     */
    private static final int DB_VERSION = 1;

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static DatabaseHelper instance;

    /**
     * Always the application context when the helper is built through getInstance; the public
     * constructor stores whatever context it is given.
     */
    private final Context context;
    private final DatabaseHelperListener listener;

    /**
     * Calls run on whichever thread first opens the database and inside the class lock, in the
     * order startcopy, copying (0 to 100), finished. None of them runs when the file already
     * exists.
     */
    public interface DatabaseHelperListener {
        void startcopy();

        void copying(int percent);

        void finished();
    }

    /** One shared helper per application (a new Application object gets a new helper). */
    public static synchronized DatabaseHelper getInstance(Context context, DatabaseHelperListener listener) {
        Context app = context.getApplicationContext();
        // A helper is reused while the application context is the same. In that case the listener
        // argument is dropped and the helper keeps the listener it was built with.
        if (instance == null || instance.context != app) {
            instance = new DatabaseHelper(app, listener);
        }
        return instance;
    }

    public DatabaseHelper(Context context, DatabaseHelperListener listener) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // The copy must come before super, because the base class would otherwise create an empty
        // file; file.exists() would then skip the copy and onCreate would add no tables.
        copyDatabase();
        return super.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        copyDatabase();
        return super.getReadableDatabase();
    }

    private void copyDatabase() {
        // The lock is on the class, not on the instance, so two helpers or two threads cannot copy
        // at once. A second caller waits, then finds the file and returns.
        synchronized (DatabaseHelper.class) {
            File file = context.getDatabasePath(DB_NAME);
            if (file.exists()) {
                return;
            }
            listener.startcopy();
            // The app's database directory may not exist yet on a fresh install, and
            // FileOutputStream cannot create missing parent folders.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                // available() is taken as the full size for percentages; if it reports 0, every
                // copying call gets 0.
                long total = in.available();
                long copied = 0;
                int percent = -1;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    copied += n;
                    // Example: total 20000 with 8192-byte reads gives 8192*100/20000 = 40, then
                    // 16384*100/20000 = 81, then 100. Math.min caps the value at 100 if more bytes
                    // arrive than available() reported.
                    int now = total > 0 ? (int) Math.min(100, copied * 100 / total) : 0;
                    // Only changes are reported. Starting percent at -1 makes the first chunk
                    // always report, even when it computes 0.
                    if (now != percent) {
                        percent = now;
                        listener.copying(percent);
                    }
                }
            } catch (IOException e) {
                // The partial file is removed so that the next open copies again instead of
                // finding a truncated file. The exception leaves the getter, and finished is not
                // called.
                file.delete();
                throw new RuntimeException("Cannot copy " + DB_NAME + " from assets", e);
            }
            listener.finished();
        }
    }

    /**
     * The base class calls this only for a file whose stored version is 0, and afterwards stamps
     * the file with DB_VERSION.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the copied file.
    }

    /**
     * A file with an older stored version is only re-stamped with DB_VERSION; no table changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Wraps an int as the one bound string for an "id = ?" style clause.
     */
    private static String[] args(int value) {
        return new String[]{String.valueOf(value)};
    }

    /** Stores the eight content sections of word and its status. */
    public int UpdateContent(String table, Word word, String status) {
        ContentValues values = new ContentValues();
        values.put("context", word.getContext());
        values.put("example", word.getExample());
        values.put("collocation", word.getCollocation());
        values.put("etymologies", word.getEtymologies());
        values.put("wordsets", word.getWordsets());
        values.put("verbs", word.getVerbs());
        values.put("phrases", word.getPhrases());
        values.put("wordfamilie", word.getWordfamilie());
        // status must be numeric: Integer.valueOf("1") gives 1, while a non-numeric string throws
        // NumberFormatException before anything is written.
        values.put("status", Integer.valueOf(status));
        // table is chosen by the caller; the result is 0 when no row has word.getId().
        return getWritableDatabase().update(table, values, "id = ?", args(word.getId()));
    }

    /**
     * Stores the word's Oxford content and marks it stored (dict = 'oxford'). status is not written: the
     * word's status belongs to its main content.
     */
    public int UpdateContentOxford(String table, Word word, String status) {
        ContentValues values = new ContentValues();
        values.put("oxford", word.getOxford());
        values.put("dict", "oxford");
        // Only oxford and dict change; returns the number of rows matched by id.
        return getWritableDatabase().update(table, values, "id = ?", args(word.getId()));
    }

    public int UpdateContentCulture(String table, Culture culture, String status) {
        ContentValues values = new ContentValues();
        values.put("context", culture.getContext());
        // Same numeric rule for status as UpdateContent; only context and status are written.
        values.put("status", Integer.valueOf(status));
        return getWritableDatabase().update(table, values, "id = ?", args(culture.getId()));
    }

    public int UpdateContentThesaurusWord(String table, int id, String context, String status) {
        ContentValues values = new ContentValues();
        values.put("context", context);
        values.put("status", Integer.valueOf(status));
        // The id is matched as given, so the result is 0 when no row has it.
        return getWritableDatabase().update(table, values, "id = ?", args(id));
    }

    private long addFavourite(String table, String column, int id) {
        ContentValues values = new ContentValues();
        values.put(column, id);
        // No check for an existing row is made here; the result is the new row id or -1 if the
        // insert fails.
        return getWritableDatabase().insert(table, null, values);
    }

    public long addFavouriteES(int wordId) {
        return addFavourite("favourite_es", "word_id", wordId);
    }

    public long addFavouriteSE(int wordId) {
        return addFavourite("favourite_se", "word_id", wordId);
    }

    public long addFavouriteCulture(int cultureId) {
        return addFavourite("favourite_culture", "culture_id", cultureId);
    }

    public int deleteFavouriteES(int wordId) {
        // Removes every favourite_es row with this word_id and returns how many rows went.
        return getWritableDatabase().delete("favourite_es", "word_id = ?", args(wordId));
    }

    public int deleteFavouriteSE(int wordId) {
        return getWritableDatabase().delete("favourite_se", "word_id = ?", args(wordId));
    }

    public int deleteFavouriteCulture(int cultureId) {
        return getWritableDatabase().delete("favourite_culture", "culture_id = ?", args(cultureId));
    }

    /**
     * id is left out, so AddRecord's insert leaves it to the database and UpdateRecord uses it
     * only in its WHERE clause.
     */
    private static ContentValues recordValues(Record record) {
        ContentValues values = new ContentValues();
        values.put("name", record.getName());
        values.put("path", record.getPath());
        values.put("status", record.getStatus());
        return values;
    }

    public long AddRecord(Record record) {
        // Returns the new row id or -1; the id held in record is not read.
        return getWritableDatabase().insert("record", null, recordValues(record));
    }

    public int UpdateRecord(Record record) {
        // Rewrites name, path and status of the row whose id equals record.getId().
        return getWritableDatabase().update("record", recordValues(record), "id = ?", args(record.getId()));
    }

    public int DeleteRecordByStatus(int status) {
        // Deletes every record row with this status, not just one.
        return getWritableDatabase().delete("record", "status = ?", args(status));
    }

    public int DeleteRecordById(int id) {
        return getWritableDatabase().delete("record", "id = ?", args(id));
    }
}
