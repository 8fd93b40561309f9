/*
 * Reads and writes the local word database for the word detail screen and answers through
 * LoadCallBackListenerOut callbacks. Word detail and Oxford text come from the word table first.
 * When the row lacks them, a Volley POST carrying the session token fetches them, and a complete
 * reply is written back. Lookups by code and by topic encrypt the search key with AES256Cipher and
 * decrypt the returned columns before building Word, Topic or TopicWord objects. Favourites and
 * voice records are added and removed through DatabaseHelper, and a record's file on disk is
 * deleted only after its row.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Record;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.model.entity.TopicWord;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.AES256Cipher;
import dictionary.english.applearningac.utils.App;
import dictionary.english.applearningac.utils.Contants;
import dictionary.english.applearningac.utils.NetworkUtils;
import dictionary.english.applearningac.utils.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call works synchronously against SQLite except the two network fallbacks, whose listener
 * call comes from the Volley reply after the method has returned.
 */
public class WordDetailInterator extends Interator {
    /**
     * Used to open DatabaseHelper instances, show toasts, check the network and read the session
     * token for request headers.
     */
    private Context context;

    public WordDetailInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Fills the detail fields of word from its local row with status = 1. Without such a row, and
     * with a network, it posts the word code to the content endpoint and stores a complete reply
     * with UpdateContent; a failed request goes to onErrorNoNetwork. With neither, only a toast is
     * shown and listener is never called.
     */
    public void WordDetail(final Word word, final LoadCallBackListenerOut<Word> listener) {
        // A new helper is made for each call, and its copy progress callbacks do nothing here. It
        // is final because the Volley response callback below reuses it to store the reply.
        final DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        // The id is joined into the SQL text. Only a row with status = 1 is read as holding the
        // detail, so any other status falls through to the network path. LIMIT 1 keeps the first
        // match.
        Cursor cursor = db.rawQuery("SELECT context,example,collocation,etymologies,wordsets,verbs,phrases,wordfamilie FROM word WHERE id = " + word.getId() + " AND status = 1 LIMIT 1", null);
        // An empty result makes moveToFirst false, which sends the call to the network or toast
        // branch.
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            //co chi tiet tu trong db
            String context = cursor.getString(0);
            String example = cursor.getString(1);
            String collocation = cursor.getString(2);
            String etymologies = cursor.getString(3);
            String wordsets = cursor.getString(4);
            String verbs = cursor.getString(5);
            String phrases = cursor.getString(6);
            String wordfamilie = cursor.getString(7);
            // The fields are set on the caller's own Word instance, and that same object is passed
            // to onSuccess.
            word.setContext(context);
            word.setExample(example);
            word.setCollocation(collocation);
            word.setEtymologies(etymologies);
            word.setWordsets(wordsets);
            word.setVerbs(verbs);
            word.setPhrases(phrases);
            word.setWordfamilie(wordfamilie);
            listener.onSuccess(word);
        } else if (NetworkUtils.hasNetWork(context)) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    "https://v2.dictionary-api.example/api/dictionaries/ldoce6/content", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String context = "";
                    String example = "";
                    String collocation = "";
                    String etymologies = "";
                    String wordsets = "";
                    String verbs = "";
                    String phrases = "";
                    String wordfamilie = "";
                    // complete turns true only after all eight keys were read, so a partial or
                    // failed reply is shown but never stored.
                    boolean complete = false;

                    // Try and catch are included to handle any errors due to JSon
                    try {
                        JSONObject jsonRootObject = new JSONObject(response);
                        // Boolean.parseBoolean is true only for "true" in any letter case, so any
                        // other value counts as failure, leaves every field empty and stores nothing.
                        String status = jsonRootObject.getString("success");
                        Boolean statusSuccess = Boolean.parseBoolean(status);
                        // Check to see if the status is true (success) or false (fail)
                        if (statusSuccess) {
                            JSONObject data = jsonRootObject.getJSONObject("data");
                            context = data.getString("context");
                            example = data.getString("example");
                            collocation = data.getString("collocation");
                            etymologies = data.getString("etymologies");
                            wordsets = data.getString("wordsets");
                            verbs = data.getString("verbs");
                            phrases = data.getString("phrases");
                            // A missing key throws at that point, so fields read before it keep
                            // their values, the rest stay empty strings and nothing is stored.
                            wordfamilie = data.getString("wordfamilie");
                            complete = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // These run whether or not parsing succeeded, so every reply ends in
                    // onSuccess, with empty strings for fields that were not read.
                    word.setContext(context);
                    word.setExample(example);
                    word.setCollocation(collocation);
                    word.setEtymologies(etymologies);
                    word.setWordsets(wordsets);
                    word.setVerbs(verbs);
                    word.setPhrases(phrases);
                    word.setWordfamilie(wordfamilie);
                    listener.onSuccess(word);
                    //Update DB
                    if (complete) {
                        // Stores the reply through the repo captured by this callback. This runs
                        // after WordDetail has already returned.
                        repo.UpdateContent("word", word, "1");
                        repo.close();
                    }
                }
            }, new Response.ErrorListener() {
                // On a network or HTTP error the listener gets onErrorNoNetwork and nothing is
                // stored.
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onErrorNoNetwork(word);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Sent as the form body. The word's code selects the entry, and lang is fixed
                    // to english-longman.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("code", word.getCode());
                    params.put("lang", "english-longman");
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Content-Type matches the form-encoded body built by getParams. The bearer
                    // token is read from Session when Volley asks for headers, not when the
                    // request object is built.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/x-www-form-urlencoded");
                    //Token
                    params.put("Authorization", "Bearer " + Session.getToken(context));
                    return params;
                }
            };
            // Queued on the app-wide Volley queue. The method goes straight on to the closes below
            // without waiting.
            App.getInstance().addToRequestQueue(stringRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        // Runs on every branch, so in the network case the cursor and helper are closed before the
        // reply arrives.
        cursor.close();
        repo.close();
    }

    /**
     * Looks up the Oxford entry of word locally. Otherwise, with a network, it posts to
     * API_WORD_DETAIL_OXFORD and then calls UpdateContentOxford when the reply holds the text; a
     * failed request goes to onErrorNoNetwork. With neither, only a toast is shown and listener is
     * never called.
     */
    public void WordDetailOxford(final Word word, final LoadCallBackListenerOut<Word> listener) {
        // Same pattern as WordDetail: the helper is final so the response callback can store the
        // Oxford text through it.
        final DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }

        });
        SQLiteDatabase db = repo.getWritableDatabase();
        // Any row with dict = 'oxford' counts as a hit, even when its oxford column is NULL, in
        // which case getString gives null. There is no status check here as there is in
        // WordDetail.
        Cursor cursor = db.rawQuery("SELECT oxford FROM word WHERE id = " + word.getId() + " AND dict = 'oxford' LIMIT 1", null);
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            //Lay noi dung tu dien o DB
            String oxford = cursor.getString(0);
            word.setOxford(oxford);
            listener.onSuccess(word);
        } else if (NetworkUtils.hasNetWork(context)) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Contants.API_WORD_DETAIL_OXFORD, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String oxford = "";
                    boolean complete = false;

                    // Try and catch are included to handle any errors due to JSon
                    try {
                        JSONObject jsonRootObject = new JSONObject(response);
                        // The code value is read as a string and then parsed. A value that is not
                        // a decimal integer throws NumberFormatException, which neither
                        // JSONException catch handles. Any code other than 1 leaves oxford empty.
                        int code = Integer.parseInt(jsonRootObject.getString("code"));
                        // Check to see if the code is 1 (success)
                        if (code == 1) {
                            JSONObject data = jsonRootObject.getJSONObject("data");
                            // The inner catch keeps a missing "oxford" key from skipping the outer
                            // flow, and oxford then stays an empty string that is not stored.
                            try {
                                oxford = data.getString("oxford");
                                complete = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached for every reply that does not throw past the catches, so an empty
                    // oxford string is delivered through onSuccess when nothing was read.
                    word.setOxford(oxford);
                    listener.onSuccess(word);
                    //Update DB
                    if (complete) {
                        repo.UpdateContentOxford("word", word, "1");
                        repo.close();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onErrorNoNetwork(word);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Same form fields as WordDetail, including lang fixed to english-longman.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("code", word.getCode());
                    params.put("lang", "english-longman");
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Only the bearer token is set here. Unlike WordDetail, no Content-Type header
                    // is added.
                    Map<String, String> params = new HashMap<String, String>();
                    //Token
                    params.put("Authorization", "Bearer " + Session.getToken(context));
                    return params;
                }
            };
            App.getInstance().addToRequestQueue(stringRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        repo.close();
    }

    /**
     * Finds a word by its plain text: it encrypts the text and matches the stored code column. out
     * gets the decoded Word, or null when no row matches.
     */
    public void GetWordCode(String word, LoadCallBackListenerOut<Word> out) {
        String codeWord = word;
        // If encryption throws, codeWord stays the plain input, and that is matched as the code.
        // The trimmed cipher text must equal the stored value exactly.
        try {
            codeWord = AES256Cipher.AES_Encode(word, Contants.KEY_CIPHER);
            codeWord = codeWord.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cursor cursor;
        DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        // The key is passed as a bound argument rather than joined into the SQL text.
        cursor = db.rawQuery("SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE code = ? LIMIT 1", new String[]{codeWord});
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            // id and status are read through getString and parsed, so a NULL or non-numeric value
            // makes parseInt throw.
            int id = Integer.parseInt(cursor.getString(0));
            String word1 = cursor.getString(1);
            String spelling = cursor.getString(2);
            String bre = cursor.getString(3);
            String ame = cursor.getString(4);
            int status = Integer.parseInt(cursor.getString(5));
            String code = cursor.getString(6);
            String type = cursor.getString(7);
            // The five decodes share one try. A failure leaves that field and the ones after it in
            // stored form. The word column is not decoded.
            try {
                spelling = AES256Cipher.AES_Decode(spelling, Contants.KEY_CIPHER);
                bre = AES256Cipher.AES_Decode(bre, Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame, Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
                type = AES256Cipher.AES_Decode(type, Contants.KEY_CIPHER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The nine detail strings are empty here. WordDetail and WordDetailOxford fill such
            // fields by id.
            Word wordDecode = new Word(id, word1, code, type, spelling, bre, ame, "", "", "", "", "", "", "", "", "", status);
            out.onSuccess(wordDecode);
        } else {
            out.onSuccess(null);
        }
        cursor.close();
        repo.close();
    }

    /**
     * Works like GetWordCode but matches the plain word column, so the input is bound unencrypted.
     * out gets null when nothing matches.
     */
    public void GetOneWord(String word, LoadCallBackListenerOut<Word> out) {
        Cursor cursor;
        DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        cursor = db.rawQuery("SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE word = ? LIMIT 1", new String[]{word});
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            int id = Integer.parseInt(cursor.getString(0));
            String wordInput = cursor.getString(1);
            String spelling = cursor.getString(2);
            String bre = cursor.getString(3);
            String ame = cursor.getString(4);
            int status = Integer.parseInt(cursor.getString(5));
            String code = cursor.getString(6);
            String type = cursor.getString(7);
            // As in GetWordCode, one failed decode leaves the remaining fields in their stored
            // form.
            try {
                spelling = AES256Cipher.AES_Decode(spelling, Contants.KEY_CIPHER);
                bre = AES256Cipher.AES_Decode(bre, Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame, Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
                type = AES256Cipher.AES_Decode(type, Contants.KEY_CIPHER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Word wordDecode = new Word(id, wordInput, code, type, spelling, bre, ame, "", "", "", "", "", "", "", "", "", status);
            out.onSuccess(wordDecode);
        } else {
            out.onSuccess(null);
        }
        cursor.close();
        repo.close();
    }

    /**
     * Looks up a topic by encrypting the given code and matching the topic table's code column.
     * out gets null when nothing matches.
     */
    public void GetOneTopic(String code, LoadCallBackListenerOut<Topic> out) {
        String codeTopic = code;
        // If encryption fails, the plain code is searched instead.
        try {
            codeTopic = AES256Cipher.AES_Encode(code, Contants.KEY_CIPHER);
            codeTopic = codeTopic.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cursor cursor;
        DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        cursor = db.rawQuery("SELECT id,name,code,word,status FROM topic WHERE code = ? LIMIT 1", new String[]{codeTopic});
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            int id = Integer.parseInt(cursor.getString(0));
            String name = cursor.getString(1);
            String codeT = cursor.getString(2);
            String word = cursor.getString(3);
            int status = Integer.parseInt(cursor.getString(4));
            // name, code and word are decoded in that order inside one try. id and status are used
            // as read.
            try {
                name = AES256Cipher.AES_Decode(name, Contants.KEY_CIPHER);
                codeT = AES256Cipher.AES_Decode(codeT, Contants.KEY_CIPHER);
                word = AES256Cipher.AES_Decode(word, Contants.KEY_CIPHER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Topic topic = new Topic(id, name, codeT, word, status);
            out.onSuccess(topic);
        } else {
            out.onSuccess(null);
        }
        cursor.close();
        repo.close();
    }

    /**
     * Collects the topic_word rows of a topic in cursor order and decodes three text columns of
     * each. The list is handed out after the database is closed.
     */
    public void GetListTopicWord(Topic topic, int limit, LoadCallBackListenerOut<ArrayList<TopicWord>> out) {
        ArrayList<TopicWord> listTopicWord = new ArrayList<TopicWord>();
        Cursor cursor;
        DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        // A limit of 0 drops the LIMIT clause, so all rows of the topic come back. For example,
        // limit 20 returns at most the first 20 rows.
        if (limit != 0) {
            cursor = db.rawQuery("SELECT id,word_id,topic_id,topic_name,word,code,status FROM topic_word WHERE topic_id = " + topic.getId() + " LIMIT " + limit, null);
        } else {
            cursor = db.rawQuery("SELECT id,word_id,topic_id,topic_name,word,code,status FROM topic_word WHERE topic_id = " + topic.getId(), null);
        }
        // On an empty result the cursor is already after the last row, so the loop is skipped and
        // out gets an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = Integer.parseInt(cursor.getString(0));
            int word_id = Integer.parseInt(cursor.getString(1));
            int topic_id = Integer.parseInt(cursor.getString(2));
            String topic_name = cursor.getString(3);
            String word = cursor.getString(4);
            String code = cursor.getString(5);
            int status = Integer.parseInt(cursor.getString(6));
            // A decode failure keeps that column and the following ones in stored form for this
            // row only, and the loop goes on.
            try {
                topic_name = AES256Cipher.AES_Decode(topic_name, Contants.KEY_CIPHER);
                word = AES256Cipher.AES_Decode(word, Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TopicWord topicWord = new TopicWord(id, word_id, topic_id, topic_name,word,code,status);
            listTopicWord.add(topicWord);
            cursor.moveToNext();
        }
        cursor.close();
        repo.close();
        // Always called, after the closes, even when the list is empty.
        out.onSuccess(listTopicWord);
    }

    /**
     * Answers true when a favourite row exists for word_id and false otherwise.
     */
    public void CheckFavourite(int word_id, LoadCallBackListenerOut<Boolean> out) {
        // Unlike the other methods, this one gets the helper from getInstance and closes only the
        // cursor. The two literals compared are equal, so favourite_es is the table queried.
        Cursor cursor = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        }).getWritableDatabase().rawQuery("SELECT id,word_id FROM " + ("english-longman".equals("english-longman") ? "favourite_es" : "favourite_se") + " WHERE word_id = " + word_id + " LIMIT 1", null);
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            out.onSuccess(true);
        } else {
            out.onSuccess(false);
        }
        cursor.close();
    }

    /**
     * Uses the repo inherited from Interator. Action 1 deletes the favourite row and action 0 adds
     * one, and each reports a Boolean through out.
     */
    public void SetFavourite(int word_id, int action, LoadCallBackListenerOut<Boolean> out) {
        // Any action other than 0 or 1 runs neither branch, and out is never called.
        if (action == 1) {
            long l = "english-longman".equals("english-longman") ? repo.deleteFavouriteES(word_id) : repo.deleteFavouriteSE(word_id);
            if (l <= 0) {
                out.onSuccess(true);
            } else {
                out.onSuccess(false);
            }
        } else if (action == 0) {
            // A positive result from addFavouriteES reports true, and zero or a negative result
            // reports false.
            long l = "english-longman".equals("english-longman") ? repo.addFavouriteES(word_id) : repo.addFavouriteSE(word_id);
            if (l > 0) {
                out.onSuccess(true);
            } else {
                out.onSuccess(false);
            }
        }
    }

    /**
     * Inserts the record, sets the returned key as its id and returns the same object rather than
     * a copy.
     */
    public Record AddGhiAm(Record record) {
        DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        // The long result of AddRecord is cast to int and set as the record id whatever its value.
        int id = (int) repo.AddRecord(record);
        record.setId(id);
        Log.d("T1", "R:" + id);
        repo.close();
        return record;
    }

    /**
     * Returns the UpdateRecord result narrowed to int, after closing the helper.
     */
    public int UpdateGhiAm(Record record) {
        DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        int rs = (int) repo.UpdateRecord(record);
        repo.close();
        return rs;
    }

    /**
     * Removes every record row with the given status. For each row whose delete reports more than
     * zero, the file at its path is removed too.
     */
    public void DeleteGhiAmByStatus(int status) {
        DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,name,path FROM record WHERE status = " + status, null);
        cursor.moveToFirst();
        // The try wraps the whole loop, so the first exception ends it and later rows are left in
        // place. The cursor and helper are still closed below.
        try {
            while (!cursor.isAfterLast()) {
                int idRecord = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String path = cursor.getString(2);

                // The row goes first, and the file is removed only when that delete reports a
                // positive count, so a failed row delete keeps the file.
                long ok = repo.DeleteRecordById(idRecord);
                if (ok > 0) {
                    File file = new File(path);
                    // A missing file is skipped, and the boolean result of File.delete is ignored.
                    if (file.exists()) {
                        file.delete();
                    }
                }
                cursor.moveToNext();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        cursor.close();
        repo.close();
    }

    /**
     * Uses the same row-then-file order as DeleteGhiAmByStatus, but goes through the inherited
     * repo and uses the Record's own id and path.
     */
    public void DeleteGhiAmById(Record record) {
        long ok = repo.DeleteRecordById(record.getId());
        if (ok > 0) {
            File file = new File(record.getPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
