/*
 * Holds a store app's id, name, description, image and pack, all fixed by the constructor. Being
 * Serializable, a whole instance can be put in a Bundle or Intent extra.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * An app of the store list.
 */
public class LongmanStore implements Serializable {
    private int id;
    private String name;
    private String description;
    private String image;
    private String pack;

    public LongmanStore(int id, String name, String description, String image, String pack) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.pack = pack;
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

    public String getPack() {
        return pack;
    }
}
