/*
 * Holds an entry's id, word, wid, frequency, type and isa, fixed at construction, plus a list of
 * TopVocabularyItem that setTopVocabularyItems can replace later. Since every field is
 * Serializable or primitive, the whole entry can be serialized with its items.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a top-vocabulary group, with its items once loaded.
 */
public class TopVocabularyList implements Serializable {
    private int id;
    private String word;
    private int wid;
    private String frequency;
    private String type;
    /**
     * Stores the very list passed in, not a copy, so changes the caller makes to that list show
     * here. The constructor also accepts null.
     */
    private ArrayList<TopVocabularyItem> topVocabularyItems;
    private int isa;

    public TopVocabularyList(int id, String word, int wid, String frequency, String type, ArrayList<TopVocabularyItem> topVocabularyItems, int isa) {
        this.id = id;
        this.word = word;
        this.wid = wid;
        this.frequency = frequency;
        this.type = type;
        this.topVocabularyItems = topVocabularyItems;
        this.isa = isa;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public int getWid() {
        return wid;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getType() {
        return type;
    }

    public ArrayList<TopVocabularyItem> getTopVocabularyItems() {
        return topVocabularyItems;
    }

    /**
     * Replaces the reference; the previous list is not changed.
     */
    public void setTopVocabularyItems(ArrayList<TopVocabularyItem> topVocabularyItems) {
        this.topVocabularyItems = topVocabularyItems;
    }
}
