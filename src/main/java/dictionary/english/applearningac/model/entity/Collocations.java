/*
 * Holds a collocation's id, word and content, all fixed by the constructor. Being Serializable, a
 * whole instance can be put in a Bundle or Intent extra.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A collocation entry; context is its HTML content.
 */
public class Collocations implements Serializable {
    private int id;
    private String word;
    private String context;

    public Collocations(int id, String word, String context) {
        this.id = id;
        this.word = word;
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getContext() {
        return context;
    }
}
