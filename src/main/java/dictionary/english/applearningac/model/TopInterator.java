/*
 * Serves paged word lists and single-word lookups from the word table, returning results through a
 * LoadCallBackListenerOut before the method returns. SearchWord pages through rows that match one
 * of two fixed filter sets, chosen by lang "S" or "W". With action "search" it also filters by a
 * word prefix; with "top" it does not. For each row it decodes the s and w columns into a Top
 * item. GetWordID fetches one full word row by id and decodes its encoded columns into a Word.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Top;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.AES256Cipher;
import dictionary.english.applearningac.utils.Contants;

import java.util.ArrayList;

public class TopInterator {

    private Context context;

    public TopInterator(Context context) {
        this.context = context;
    }

    public void SearchWord(final String word, final String action, final String lang, int page, final LoadCallBackListenerOut<ArrayList<Top>> listener) {
        final int limit = 20;
        // Pages start at 1: page 1 gives offset 0 and page 3 gives offset 40. SQLite's LIMIT
        // offset,count then skips that many rows and returns up to 20.
        int offset = (page - 1) * limit;
        ArrayList<Top> listItem = new ArrayList<>();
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
            if(lang.equals("S")){
                // The fixed strings are compared with the stored, still-encoded column values,
                // because decoding happens only after rows are read. The parentheses make the word
                // filter apply to all three alternatives; without them, AND would bind only to the
                // first comparison.
                searching = "SELECT id,word,s,w FROM word WHERE word LIKE ? AND (s = 'ia22XCRa4GM1BasEtGeYWQ==' OR s = '0EheacEekRQfiZAg9Ic1ig==' OR s = 'Ssr4Vjsqd+4oC9flfXfbVA==') LIMIT " + offset + ","+limit;
                args = new String[]{word + "%"};
            }else if(lang.equals("W")) {
                searching = "SELECT id,word,s,w FROM word WHERE word LIKE ? AND (w = '4ZILqOnz2HWBjx5eMr4u5A==' OR w = 'k82t473JmT3oGW6j2pKl/w==' OR w = 'aZFvhXEI6k6vjgzb8vswxw==') LIMIT " + offset + ","+limit;
                args = new String[]{word + "%"};
            }
        }else if(action.equals("top")) {
            if(lang.equals("S")){
                // The top branch has no placeholder, so args stays null.
                searching = "SELECT id,word,s,w FROM word WHERE s = 'ia22XCRa4GM1BasEtGeYWQ==' OR s = '0EheacEekRQfiZAg9Ic1ig==' OR s = 'Ssr4Vjsqd+4oC9flfXfbVA==' LIMIT " + offset + ","+limit;
            }else if(lang.equals("W")){
                searching = "SELECT id,word,s,w FROM word WHERE w = '4ZILqOnz2HWBjx5eMr4u5A==' OR w = 'k82t473JmT3oGW6j2pKl/w==' OR w = 'aZFvhXEI6k6vjgzb8vswxw==' LIMIT " + offset + ","+limit;
            }
        }
        Cursor cursor = db.rawQuery(searching, args);
        cursor.moveToFirst();
        // A failure on any row stops the loop, but earlier rows are still passed to the listener.
        try {
            while (!cursor.isAfterLast()) {
                int id = Integer.parseInt(cursor.getString(0));
                String strword = cursor.getString(1);
                String s = cursor.getString(2);
                String w = cursor.getString(3);
                s = AES256Cipher.AES_Decode(s, Contants.KEY_CIPHER);
                w = AES256Cipher.AES_Decode(w, Contants.KEY_CIPHER);
                Top item = new Top(id, strword, s, w);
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

    public void GetWordID(final int word_id, final LoadCallBackListenerOut<Word> listener) {
        DatabaseHelper myDBHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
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
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // LIMIT 1 together with the moveToFirst check means the listener receives either one Word
        // or null.
        Cursor cursor = db.rawQuery("SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE id = " +word_id+ " LIMIT 1", null);
        if (cursor.moveToFirst() && cursor.getCount() != 0 ) {
            int id = Integer.parseInt(cursor.getString(0));
            String strword = cursor.getString(1);
            String strspelling = cursor.getString(2);
            String strbre = cursor.getString(3);
            String stram = cursor.getString(4);
            int status = Integer.parseInt(cursor.getString(5));
            String strcode = cursor.getString(6);
            String strtype = cursor.getString(7);
            // Decoding runs in order inside one try. If one field fails, that field and every
            // field after it keep their stored text, while the fields before it stay decoded.
            try {
                strspelling =  AES256Cipher.AES_Decode(strspelling, Contants.KEY_CIPHER);
                strbre = AES256Cipher.AES_Decode(strbre, Contants.KEY_CIPHER);
                stram = AES256Cipher.AES_Decode(stram, Contants.KEY_CIPHER);
                strcode = AES256Cipher.AES_Decode(strcode, Contants.KEY_CIPHER);
                strtype = AES256Cipher.AES_Decode(strtype, Contants.KEY_CIPHER);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Only id, word, code, type, spelling, bre, ame and status come from the row; the
            // remaining string arguments are empty.
            Word res = new Word(id,strword,strcode,strtype,strspelling,strbre,stram,"","","","","","","","","",status);
            // The callback runs before the cursor and helper are closed.
            listener.onSuccess(res);
        }else{
            listener.onSuccess(null);
        }
        cursor.close();
        myDBHelper.close();
    }
}
