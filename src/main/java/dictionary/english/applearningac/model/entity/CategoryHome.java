/*
 * Holds id, name, img, description and link, all set once by the constructor with no setters.
 * Being Serializable, a whole instance can be put in a Bundle or Intent extra.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * An item of the main screen's guide grid.
 */
public class CategoryHome implements Serializable {
    private int id;
    private String name;
    private String img;
    private String description;
    private String link;

    public CategoryHome(int id, String name, String img, String description, String link) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.description = description;
        this.link = link;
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

    public String getLink() {
        return link;
    }
}
