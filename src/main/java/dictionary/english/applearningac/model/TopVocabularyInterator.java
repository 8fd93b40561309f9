/*
 * Loads ranked vocabulary lists from one of six tables, chosen by the TopVocabulary model's id,
 * along with the detail stored in each row. GetTopVocabularyList reads id, word, wid, frequency,
 * type and isa for every row and builds TopVocabularyList entries whose item list is null.
 * GetTopVocabularyID takes one such entry, reads the JSON in its row's data column and attaches
 * the parsed items to that same object. GetOneWord looks up a single word-table row by id, the
 * same way TopInterator.GetWordID does.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.TopVocabulary;
import dictionary.english.applearningac.model.entity.TopVocabularyItem;
import dictionary.english.applearningac.model.entity.TopVocabularyList;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.AES256Cipher;
import dictionary.english.applearningac.utils.Contants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopVocabularyInterator {

    private Context context;

    public TopVocabularyInterator(Context context) {
        this.context = context;
    }

    public void GetTopVocabularyList(final TopVocabulary model, final LoadCallBackListenerOut<ArrayList<TopVocabularyList>> listener) {
        ArrayList<TopVocabularyList> listItem = new ArrayList<>();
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
        // Ids 1 through 6 each pick a table; any other id keeps this default and reads the nouns
        // table. GetTopVocabularyID repeats the same mapping, so the two must change together.
        String table_name = "top_1500_nouns";
        if(model.getId() == 1) {
            table_name = "top_1500_nouns";
        }else if(model.getId() == 2) {
            table_name = "top_1000_verbs";
        }else if(model.getId() == 3) {
            table_name = "top_500_adjectives";
        }else if(model.getId() == 4) {
            table_name = "top_250_adverbs";
        }else if(model.getId() == 5) {
            table_name = "top_60_pronouns";
        }else if(model.getId() == 6) {
            table_name = "top_50_prepositions";
        }
        // table_name is always one of the six literals above, and rows come back in ascending id
        // order.
        searching = "SELECT id,word,wid,frequency,type,isa FROM " +table_name +" ORDER BY id ASC";
        Cursor cursor = db.rawQuery(searching, null);
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                int id = Integer.parseInt(cursor.getString(0));
                String strword = cursor.getString(1);
                String strwid = cursor.getString(2);
                String strfrequency = cursor.getString(3);
                String strtype = cursor.getString(4);
                // isa is parsed as stored. Word, wid, frequency and type are decoded with
                // Contants.KEY_CIPHER_, a different constant from the KEY_CIPHER used for the word
                // table.
                int isa = Integer.parseInt(cursor.getString(5));
                strword = AES256Cipher.AES_Decode(strword, Contants.KEY_CIPHER_);
                strwid = AES256Cipher.AES_Decode(strwid, Contants.KEY_CIPHER_);
                strfrequency = AES256Cipher.AES_Decode(strfrequency, Contants.KEY_CIPHER_);
                strtype = AES256Cipher.AES_Decode(strtype, Contants.KEY_CIPHER_);
                // The stored wid is encoded text, so it is decoded first and only then parsed. A
                // failure here, or in any decode, ends the loop and keeps the earlier rows.
                int wid = Integer.parseInt(strwid);
                // The item list is passed as null; GetTopVocabularyID fills it later for a single
                // entry.
                TopVocabularyList topVocabularyList = new TopVocabularyList(id, strword, wid, strfrequency, strtype, null, isa);
                listItem.add(topVocabularyList);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        listener.onSuccess(listItem);
    }

    /**
     * Fills topVocabularyList with the items parsed from the data column of its row, then returns
     * it. If the row is missing, the list is empty; if parsing fails partway, it holds only the
     * items read before the failure.
     */
    public void GetTopVocabularyID(final TopVocabulary model, final TopVocabularyList topVocabularyList, final LoadCallBackListenerOut<TopVocabularyList> listener) {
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
        String table_name = "top_1500_nouns";
        if(model.getId() == 1) {
            table_name = "top_1500_nouns";
        }else if(model.getId() == 2) {
            table_name = "top_1000_verbs";
        }else if(model.getId() == 3) {
            table_name = "top_500_adjectives";
        }else if(model.getId() == 4) {
            table_name = "top_250_adverbs";
        }else if(model.getId() == 5) {
            table_name = "top_60_pronouns";
        }else if(model.getId() == 6) {
            table_name = "top_50_prepositions";
        }
        ArrayList<TopVocabularyItem> topVocabularyItems = new ArrayList<>();
        // Only the data column of the entry's own row is read. It is not passed through
        // AES256Cipher, so it is parsed as JSON exactly as stored.
        Cursor cursor = db.rawQuery("SELECT data FROM " +table_name + " WHERE id = " +topVocabularyList.getId()+ " LIMIT 1", null);
        if (cursor.moveToFirst() && cursor.getCount() != 0 ) {
            String data = cursor.getString(0);
            try {
                // The data must be an array of objects, each with "text", "mp3" and "status". For
                // example, [{"text":"a","mp3":"a.mp3","status":"1"}] gives one item with flag 1. A
                // missing key or a non-numeric status throws and ends the loop.
                JSONArray array = new JSONArray(data);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String title = object.getString("text");
                    String url = object.getString("mp3");
                    int flag = Integer.parseInt(object.getString("status"));
                    TopVocabularyItem topVocabularyItem = new TopVocabularyItem(title,url,flag);
                    topVocabularyItems.add(topVocabularyItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This replaces any earlier list on topVocabularyList, even when the new list is empty.
        topVocabularyList.setTopVocabularyItems(topVocabularyItems);
        cursor.close();
        db.close();
        // The listener receives the same object that was passed in, now holding the new item list.
        listener.onSuccess(topVocabularyList);
    }

    /**
     * The query, the decoding and the null result for a missing id all match
     * TopInterator.GetWordID, including the partial decoding when one field fails.
     */
    public void GetOneWord(final int word_id, final LoadCallBackListenerOut<Word> listener) {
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
            try {
                strspelling =  AES256Cipher.AES_Decode(strspelling, Contants.KEY_CIPHER);
                strbre = AES256Cipher.AES_Decode(strbre, Contants.KEY_CIPHER);
                stram = AES256Cipher.AES_Decode(stram, Contants.KEY_CIPHER);
                strcode = AES256Cipher.AES_Decode(strcode, Contants.KEY_CIPHER);
                strtype = AES256Cipher.AES_Decode(strtype, Contants.KEY_CIPHER);
            }catch (Exception e){
                e.printStackTrace();
            }
            Word res = new Word(id,strword,strcode,strtype,strspelling,strbre,stram,"","","","","","","","","",status);
            // The callback fires before the cursor and helper are closed.
            listener.onSuccess(res);
        }else{
            listener.onSuccess(null);
        }
        cursor.close();
        myDBHelper.close();
    }
}
