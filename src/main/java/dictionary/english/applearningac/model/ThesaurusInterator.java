/*
 * Reads thesaurus entries from the app's SQLite database and passes them to a
 * LoadCallBackListenerOut before returning, so every callback here runs synchronously on the
 * caller's thread. SearchWord and GetListFavourite map rows the same way: they read id, word,
 * code, bre and ame, decode the last three with AES256Cipher under Contants.KEY_CIPHER, and wrap
 * the result in a Thesaurus. SaveContent instead checks one thesaurus_word row and hands new
 * content to the helper's update method. Each method opens its own database handle and closes it
 * before it finishes.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Thesaurus;
import dictionary.english.applearningac.model.entity.ThesaurusWord;
import dictionary.english.applearningac.utils.AES256Cipher;
import dictionary.english.applearningac.utils.Contants;

import java.util.ArrayList;

public class ThesaurusInterator {

    private Context context;

    public ThesaurusInterator(Context context) {
        this.context = context;
    }

    /**
     * action "search" filters by word and returns at most 20 rows, while "top" returns 100 random
     * rows. position "start" matches only at the beginning of the word; any other value matches
     * anywhere in it.
     */
    public void SearchWord(final String word, final String action, final String position, final LoadCallBackListenerOut<ArrayList<Thesaurus>> listener) {
        ArrayList<Thesaurus> listItem = new ArrayList<>();
        // The listener given to getInstance has empty bodies, so any copy progress the helper
        // reports is ignored here.
        DatabaseHelper helper = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void finished() {

            }

            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }
        });
        SQLiteDatabase db = helper.getWritableDatabase();
        String searching = "";
        String[] args = null;
        if (action.equals("search")) {
            // The search text is bound as a query argument, not concatenated into the SQL
            if (position.equals("start")) {
                searching = "SELECT id,word,code,bre,ame FROM thesaurus WHERE word LIKE ?  LIMIT 20";
                // Example: word "ab" becomes "ab%", which matches "abandon" but not "cab". The
                // else branch wraps it as "%ab%", which matches both.
                args = new String[]{word + "%"};
            } else {
                searching = "SELECT id,word,code,bre,ame FROM thesaurus WHERE word LIKE ?  LIMIT 20";
                args = new String[]{"%" + word + "%"};
            }

        }else if(action.equals("top")) {
            searching = "SELECT id,word,code,bre,ame FROM thesaurus ORDER BY RANDOM() LIMIT 100";
        }
        Cursor cursor = db.rawQuery(searching, args);
        // On an empty result the loop below does not run, and the listener receives an empty list.
        cursor.moveToFirst();
        // The try covers the whole loop, so a parse or decode failure on one row ends the scan.
        // Rows read before the failure are still delivered.
        try {
            while (!cursor.isAfterLast()) {
                // The id is read as text and parsed. The word is kept as stored, while code, bre
                // and ame are decoded.
                int id = Integer.parseInt(cursor.getString(0));
                String strword = cursor.getString(1);
                String strcode = cursor.getString(2);
                String strbre = cursor.getString(3);
                String stram = cursor.getString(4);
                strcode = AES256Cipher.AES_Decode(strcode, Contants.KEY_CIPHER);
                strbre = AES256Cipher.AES_Decode(strbre, Contants.KEY_CIPHER);
                stram = AES256Cipher.AES_Decode(stram, Contants.KEY_CIPHER);
                Thesaurus item = new Thesaurus(id, strword, strcode, strbre, stram,"", 0);
                listItem.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        listener.onSuccess(listItem);
    }

    public void GetListFavourite(final String action, final LoadCallBackListenerOut<ArrayList<Thesaurus>> listener) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void finished() {

            }

            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }
        });
        SQLiteDatabase db = helper.getWritableDatabase();
        ArrayList<Thesaurus> listItem = new ArrayList<>();
        // Only thesaurus rows with a matching favourite_thesaurus entry are returned, ordered from
        // the highest favourite row id to the lowest.
        Cursor cursor = db.rawQuery("SELECT w.id,w.word,w.code,w.bre,w.ame FROM " + "thesaurus" + " w JOIN " + "favourite_thesaurus" + " f ON w.id = f.thesaurus_id ORDER BY f.id DESC", null);
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                int id = Integer.parseInt(cursor.getString(0));
                String strword = cursor.getString(1);
                String strcode = cursor.getString(2);
                String strbre = cursor.getString(3);
                String stram = cursor.getString(4);
                strcode = AES256Cipher.AES_Decode(strcode, Contants.KEY_CIPHER);
                strbre = AES256Cipher.AES_Decode(strbre, Contants.KEY_CIPHER);
                stram = AES256Cipher.AES_Decode(stram, Contants.KEY_CIPHER);
                Thesaurus item = new Thesaurus(id, strword, strcode, strbre, stram,"", 0);
                listItem.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        listener.onSuccess(listItem);
    }

    public void SaveContent(final int id, final String decrypt_content, final LoadCallBackListenerOut<ThesaurusWord> listener) {
        // This method builds a new DatabaseHelper rather than calling getInstance, and closes that
        // helper itself.
        DatabaseHelper helper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void finished() {

            }

            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }
        });
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only a row with this id and status 0 qualifies. If there is none, the listener receives
        // null and nothing is written.
        Cursor cursor = db.rawQuery("SELECT id FROM thesaurus_word WHERE id = " + id + " AND status = 0 LIMIT 1", null);
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            ThesaurusWord res = new ThesaurusWord();
            res.setId(id);
            res.setContext(decrypt_content);
            // The update runs through the helper before it is closed, with "1" as its last
            // argument. The returned ThesaurusWord carries only the id and the given content.
            helper.UpdateContentThesaurusWord("thesaurus_word", id, decrypt_content, "1");
            helper.close();
            db.close();
            cursor.close();
            // On this branch everything is closed before the callback; on the else branch the
            // callback runs first.
            listener.onSuccess(res);
        } else {
            listener.onSuccess(null);
            helper.close();
            db.close();
            cursor.close();
        }
    }

}
