/*
 * Reads culture entries from the local SQLite culture and favourite_culture tables and hands them
 * synchronously to a LoadCallBackListenerOut. SearchWord and GetListFavourite run a query, walk
 * the cursor and build Culture objects. They decode the code, type, bre and ame columns with
 * AES256Cipher and the shared key, keep word as stored, and always leave translate empty.
 * SaveContent writes text into a row and sets its status to 1, which is the status
 * CultureDetailInterator.WordDetail checks before it serves content locally.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.utils.AES256Cipher;
import dictionary.english.applearningac.utils.Contants;

import java.util.ArrayList;

public class CultureInterator {
    private Context context;

    public CultureInterator(Context context) {
        this.context = context;
    }

    /**
     * The "search" mode matches on word, up to 20 rows. A position of "start" gives a prefix
     * match; any other position matches anywhere. For example, text "tea" becomes "tea%", which
     * matches "teacher", or "%tea%", which also matches "steam".
     */
    public void SearchWord(String text, String mode,String position, LoadCallBackListenerOut<ArrayList<Culture>> listener) {
        final ArrayList<Culture> listWord = new ArrayList<>();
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
        SQLiteDatabase db = DatabaseHelper.getInstance(context, databaseHelperLister)
                .getWritableDatabase();
        String queryDB = "";
        String[] queryArgs = null;
        if (mode.equals("search")) {
            queryDB = "SELECT id,word,code,type,bre,ame,status FROM culture WHERE word LIKE ?  LIMIT 20";
            if(position.equals("start"))
            queryArgs = new String[]{text + "%"};
            else queryArgs = new String[]{"%" + text + "%"};
        } else if (mode.equals("top")) {
            // Picks 20 random rows, skipping those whose bre equals one fixed stored value. This
            // query has no placeholders, so queryArgs stays null.
            queryDB = "SELECT id,word,code,type,bre,ame,status FROM culture WHERE bre != 'xYAofUYuVdWAHmMYqW1ufg==' ORDER BY RANDOM() LIMIT 20";
        }
        Cursor cursor = db.rawQuery(queryDB, queryArgs);
        String word, translate, code, type, type_code, bre, ame;
        int id;
        int status;
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list is delivered.
        cursor.moveToFirst();
        // Any exception, such as a non-numeric id or a decode failure, ends the loop. Rows already
        // added are still passed to the listener.
        try {
            while (!cursor.isAfterLast()) {
                // id and status come back as strings and are parsed to int.
                id = Integer.parseInt(cursor.getString(0));
                word = cursor.getString(1);
                code = cursor.getString(2);
                type_code = cursor.getString(3);
                bre = cursor.getString(4);
                ame = cursor.getString(5);
                status = Integer.parseInt(cursor.getString(6));

                bre = AES256Cipher.AES_Decode(bre, Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame, Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
                type = AES256Cipher.AES_Decode(type_code, Contants.KEY_CIPHER);
                translate = "";

                Culture item = new Culture(id,word,code,type,bre,ame,translate,status);
                listWord.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        // Closes the database opened from the shared helper instance before the list is handed
        // over.
        db.close();
        listener.onSuccess(listWord);
    }

    public void GetListFavourite(String text,LoadCallBackListenerOut<ArrayList<Culture>> listener){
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
        SQLiteDatabase db = DatabaseHelper.getInstance(context, databaseHelperLister)
                .getWritableDatabase();
        final ArrayList<Culture> listWord = new ArrayList<>();
        // Returns only culture rows that have a favourite row, with the highest favourite id
        // first. A culture referenced by two favourite rows would appear twice.
        Cursor cursor = db.rawQuery("SELECT w.id,w.word,w.code,w.type,w.bre,w.ame,w.status FROM culture w JOIN favourite_culture f ON w.id = f.culture_id ORDER BY f.id DESC", null);
        String word,code,type_code,type,bre,ame,translate;
        int id,status;
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                id = Integer.parseInt(cursor.getString(0));
                word = cursor.getString(1);
                code = cursor.getString(2);
                type_code = cursor.getString(3);
                bre = cursor.getString(4);
                ame = cursor.getString(5);
                status = Integer.parseInt(cursor.getString(6));
                // Decoding matches SearchWord column for column, so both lists hold Culture
                // objects of the same shape.
                bre = AES256Cipher.AES_Decode(bre, Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame, Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
                type = AES256Cipher.AES_Decode(type_code, Contants.KEY_CIPHER);

                translate = "";
                Culture item = new Culture(id,word,code,type,bre,ame,translate,status);
                listWord.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        listener.onSuccess(listWord);
    }

    /**
     * If the entry exists with status 0, stores content as its context and sets status "1". The
     * listener gets the new item, or null when the row is missing or already has status 1.
     */
    public void SaveContent(int id,String content,LoadCallBackListenerOut<Culture> listener){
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
        DatabaseHelper repo = new DatabaseHelper(context, databaseHelperLister);
        SQLiteDatabase db = repo.getWritableDatabase();
        // The status = 0 filter keeps rows that already have stored content from being
        // overwritten.
        Cursor cursor = db.rawQuery("SELECT id FROM culture WHERE id = "+ id + " AND status = 0 LIMIT 1", null);
        if(cursor.moveToFirst()&&cursor.getCount()!=0){
            // Only id and context are set on this item; UpdateContentCulture receives the table
            // name, the item and the new status "1".
            Culture item = new Culture();
            item.setId(id);
            item.setContext(content);
            repo.UpdateContentCulture("culture",item,"1");
            repo.close();
            db.close();
            cursor.close();
            listener.onSuccess(item);
        }else {
            listener.onSuccess(null);

            repo.close();
            db.close();
            cursor.close();
        }

    }

}
