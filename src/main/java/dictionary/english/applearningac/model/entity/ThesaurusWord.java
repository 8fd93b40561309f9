/*
 * Built empty and filled through setId and setContext. status has no setter, so an instance made
 * with this constructor keeps status 0.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * Stored content of a thesaurus entry.
 */
public class ThesaurusWord implements Serializable {
    private int id;
    private String context;
    private int status;

    public ThesaurusWord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getStatus() {
        return status;
    }
}
