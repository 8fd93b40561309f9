/*
 * Reads English grammar lessons from the local SQLite database on two levels: categories from
 * grammar_english_category, then the lessons of one category from grammar_english_content.
 * GetGrammarContentList returns titles with empty content, so a lesson's body is filled in only
 * when it is passed to GetGrammarContentOne. All three methods use the shared DatabaseHelper
 * instance, run synchronously, close the cursor and database, and then call onSuccess;
 * onErrorNoNetwork is never used.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.GrammarCategory;
import dictionary.english.applearningac.model.entity.GrammarContent;

import java.util.ArrayList;

public class GrammarInterator {
    private Context context;

    public GrammarInterator(Context context) {
        this.context = context;
    }

    public void GetGrammarCategoryList(final LoadCallBackListenerOut<ArrayList<GrammarCategory>> listener) {
        final ArrayList<GrammarCategory> listCate = new ArrayList<>();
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
        DatabaseHelper repo = DatabaseHelper.getInstance(context,databaseHelperLister);
        SQLiteDatabase db = repo.getWritableDatabase();

        // Reads every category without filtering or ORDER BY, so the list follows the order SQLite
        // returns.
        Cursor cursor = db.rawQuery("SELECT id,name,description,define FROM grammar_english_category", null);
        String cat_name,cat_description,cat_define;
        int id;
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                // A non-numeric id throws inside the try, which ends the loop and delivers the
                // categories read so far.
                id = Integer.parseInt(cursor.getString(0));
                cat_name = cursor.getString(1);
                cat_description = cursor.getString(2);
                cat_define = cursor.getString(3);

                GrammarCategory item = new GrammarCategory(id, cat_name,cat_description,cat_define);

                listCate.add(item);

                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        listener.onSuccess(listCate);
    }

    public void GetGrammarContentList(GrammarCategory category,final LoadCallBackListenerOut<ArrayList<GrammarContent>> listener) {
        final ArrayList<GrammarContent> listGrammar = new ArrayList<>();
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
        DatabaseHelper repo = DatabaseHelper.getInstance(context,databaseHelperLister);
        SQLiteDatabase db = repo.getWritableDatabase();

        // cid links a lesson to its category; every item built below holds a reference to the same
        // category object.
        Cursor cursor = db.rawQuery("SELECT id,title FROM grammar_english_content WHERE  cid = " + category.getId(), null);

        String grammar_title,grammar_content;
        int id;
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                id = Integer.parseInt(cursor.getString(0));
                grammar_title = cursor.getString(1);
                // The body is left empty here and loaded one lesson at a time by
                // GetGrammarContentOne.
                grammar_content = "";

                GrammarContent item = new GrammarContent(id, grammar_title,category,grammar_content);

                listGrammar.add(item);

                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        listener.onSuccess(listGrammar);
    }

    public void GetGrammarContentOne(GrammarContent grammar,final LoadCallBackListenerOut<GrammarContent> listener) {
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
        DatabaseHelper repo = DatabaseHelper.getInstance(context,databaseHelperLister);
        SQLiteDatabase db = repo.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT content FROM grammar_english_content WHERE  id = " + grammar.getId(), null);
        // When no row matches the id, the passed object goes back to the listener with its content
        // unchanged.
        if(cursor.moveToFirst()&&cursor.getCount()!=0) {
            String grammar_content = cursor.getString(0);
            // Changes the caller's object in place; the listener receives that same instance.
            grammar.setContent(grammar_content);
        }
        cursor.close();
        db.close();
        listener.onSuccess(grammar);
    }
}
