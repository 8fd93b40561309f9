/*
 * Ties a lesson's id and title to a GrammarCategory object held by reference, which the
 * constructor sets once.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A grammar lesson of a category; content is HTML.
 */
public class GrammarContent implements Serializable {
    private int id;
    private String title;
    private GrammarCategory grammarCategory;
    /**
     * The only field with a setter, so an instance can be built first and get its content
     * afterwards.
     */
    private String content;

    public GrammarContent(int id, String title, GrammarCategory grammarCategory, String content) {
        this.id = id;
        this.title = title;
        this.grammarCategory = grammarCategory;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public GrammarCategory getGrammarCategory() {
        return grammarCategory;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
