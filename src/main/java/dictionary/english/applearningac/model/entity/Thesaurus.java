/*
 * Holds an entry's id, word, code, bre, ame, context and status, all set once by the constructor
 * and read through getters. It has no setters, so a different context needs a new object, unlike
 * ThesaurusWord, whose context can be set.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A thesaurus entry.
 */
public class Thesaurus implements Serializable {
    private int id;
    private String word;
    private String code;
    private String bre;
    private String ame;
    private String context;
    private int status;

    public Thesaurus(int id, String word, String code, String bre, String ame, String context, int status) {
        this.id = id;
        this.word = word;
        this.code = code;
        this.bre = bre;
        this.ame = ame;
        this.context = context;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getCode() {
        return code;
    }

    public String getBre() {
        return bre;
    }

    public String getAme() {
        return ame;
    }

    public String getContext() {
        return context;
    }

    public int getStatus() {
        return status;
    }
}
