/*
 * Holds a group's id and name, fixed by the constructor and read through getters.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * One of the top-vocabulary groups.
 */
public class TopVocabulary implements Serializable {
    private int id;
    private String name;

    public TopVocabulary(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
