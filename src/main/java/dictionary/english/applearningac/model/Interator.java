/*
 * Base class for interactors that need a database handle as soon as they are built. The
 * constructor creates a new DatabaseHelper, opens a writable SQLiteDatabase, and exposes both,
 * along with the context, as public fields. Subclasses such as CultureDetailInterator use repo
 * directly, for example to add or delete favourites.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.applearningac.model.database.DatabaseHelper;

public class Interator {
    public DatabaseHelper repo;
    public SQLiteDatabase db;

    public Context context;
    public Interator(Context context) {
        this.context = context;
        DatabaseHelper.DatabaseHelperListener databaseHelperLister = new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {
            }

            @Override
            public void copying(int percent) {
            }

            @Override
            public void finished() {

            }
        };
        this.repo = new DatabaseHelper(context,databaseHelperLister);
        this.db = repo.getWritableDatabase();
    }
}
