/*
 * Holds a category's id, name, description and define, set once by the constructor. A
 * GrammarContent keeps a reference to one of these objects.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A grammar category.
 */
public class GrammarCategory implements Serializable {
    private int id;
    private String name;
    private String description;
    private String define;

    public GrammarCategory(int id, String name, String description, String define) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.define = define;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
