/*
 * Reads every row of the topic table, decodes its name, code and word columns with
 * Contants.KEY_CIPHER, and returns the resulting Topic list through the listener before the method
 * ends.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.utils.AES256Cipher;
import dictionary.english.applearningac.utils.Contants;

import java.util.ArrayList;

public class TopicInterator extends Interator {

    /**
     * A copy is kept here as well as being passed to the superclass, because GetListAllTopic
     * builds its helper from this field.
     */
    private Context context;

    public TopicInterator(Context context) {
        super(context);
        this.context = context;
    }

    public void GetListAllTopic(final LoadCallBackListenerOut<ArrayList<Topic>> listener) {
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
        ArrayList<Topic> listItem = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id,name,code,word FROM topic", null);
        cursor.moveToFirst();
        // Here the try sits inside the loop, so a decode failure keeps that row and moves on to
        // the next one. In that row, the failed field and the fields after it stay encoded. The id
        // parse on the next line has no catch.
        while (!cursor.isAfterLast()) {
            int id = Integer.parseInt(cursor.getString(0));
            String strname = cursor.getString(1);
            String strcode = cursor.getString(2);
            String strword = cursor.getString(3);
            try {
                strname = AES256Cipher.AES_Decode(strname, Contants.KEY_CIPHER);
                strcode = AES256Cipher.AES_Decode(strcode, Contants.KEY_CIPHER);
                strword = AES256Cipher.AES_Decode(strword, Contants.KEY_CIPHER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Topic model = new Topic(id, strname, strcode, strword, 0);
            listItem.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        myDBHelper.close();
        listener.onSuccess(listItem);
    }
}
