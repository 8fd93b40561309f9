/*
 * Holds seven values fixed by the constructor, with no setters: id, word_id, topic_id, topic_name,
 * word, code and status.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A word listed under a topic.
 */
public class TopicWord implements Serializable {
    private int id;
    private int word_id;
    private int topic_id;
    private String topic_name;
    private String word;
    private String code;
    private int status;

    /**
     * id, word_id and topic_id are three separate ints next to each other, so callers must pass
     * them in exactly this order.
     */
    public TopicWord(int id, int word_id, int topic_id, String topic_name, String word, String code, int status) {
        this.id = id;
        this.word_id = word_id;
        this.topic_id = topic_id;
        this.topic_name = topic_name;
        this.word = word;
        this.code = code;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getWord_id() {
        return word_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getWord() {
        return word;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }
}
