/*
 * Holds one item's text, mp3 and status, all fixed by the constructor. A TopVocabularyList keeps
 * an ArrayList of these.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A sentence of a top-vocabulary entry with its recording.
 */
public class TopVocabularyItem implements Serializable {
    private String text;
    private String mp3;
    private int status;

    public TopVocabularyItem(String text, String mp3, int status) {
        this.text = text;
        this.mp3 = mp3;
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public String getMp3() {
        return mp3;
    }

    public int getStatus() {
        return status;
    }
}
