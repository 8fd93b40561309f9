/*
 * Holds a recording's id, name, path and status. DatabaseHelper writes name, path and status to
 * the record table and uses id only to find a row; setId is the only way to change a field after
 * construction.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A voice recording saved on the device.
 */
public class Record implements Serializable {
    private int id;
    private String name;
    private String path;
    private int status;

    public Record(int id, String name, String path, int status) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }
}
