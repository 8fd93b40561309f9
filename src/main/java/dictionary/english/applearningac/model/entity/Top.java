/*
 * Holds a row's id and word together with two further strings, s and w, given to the constructor.
 * Only id and word have getters.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A row of the paged word lists.
 */
public class Top implements Serializable {
    private int id;
    private String word;
    private String s;
    private String w;

    public Top(int id, String word, String s, String w) {
        this.id = id;
        this.word = word;
        this.s = s;
        this.w = w;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
