/*
 * Keeps an entry's header fields apart from its content. The eight-argument constructor sets every
 * field except context, which only setContext fills. DatabaseHelper.UpdateContentCulture reads
 * getId and getContext to store a culture, taking status from its own argument and not from this
 * object.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A culture entry.
 */
public class Culture implements Serializable {
    private int id;
    private String word;
    private String code;
    private String type;
    private String bre;
    private String ame;
    private String translate;
    private int status;
    private String context;

    /**
     * Leaves the ints at 0 and the strings null; id and context are then the only fields that can
     * be set.
     */
    public Culture() {
    }

    public Culture(int id, String word, String code, String type, String bre, String ame, String translate, int status) {
        this.id = id;
        this.word = word;
        this.code = code;
        this.type = type;
        this.bre = bre;
        this.ame = ame;
        this.translate = translate;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getBre() {
        return bre;
    }

    public String getAme() {
        return ame;
    }

    public int getStatus() {
        return status;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
