/*
 * Holds an app's id, name, pack, img and rate, all fixed by the constructor. Being Serializable, a
 * whole instance can be put in a Bundle or Intent extra.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * An app of the more-apps list.
 */
public class MoreApp implements Serializable {
    private int id;
    private String name;
    private String pack;
    private String img;
    private int rate;

    public MoreApp(int id, String name, String pack, String img, int rate) {
        this.id = id;
        this.name = name;
        this.pack = pack;
        this.img = img;
        this.rate = rate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPack() {
        return pack;
    }
}
