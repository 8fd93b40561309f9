/*
 * Holds a topic's id, name, code, word and status, all fixed by the constructor and read through
 * getters.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A topic of words.
 */
public class Topic implements Serializable {
    private int id;
    private String name;
    private String code;
    private String word;
    private int status;

    public Topic(int id, String name, String code, String word, int status) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.word = word;
        this.status = status;
    }

    /**
     * WordInterator.GetListWordTopic binds this value as topic_word.topic_id to fetch the topic's
     * words.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getWord() {
        return word;
    }

    public int getStatus() {
        return status;
    }
}
