/*
 * A plain serializable record of one file: its name, path, modified and access times, size, a tag
 * string and a checked flag. Every field can be changed through a setter or the constructor, and
 * nothing is validated, so nulls and negative values pass through. The five-argument constructor
 * leaves size at zero and checked at false, so setSize and setChecked are the only ways to set
 * them.
 */
package dl.model;

import com.vallelia.cleaner.StringDecoder;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so the JVM derives one from the class shape, and adding
 * or removing fields changes which stored instances can be read back.
 */
public class FileItem implements Serializable {

    private String name;
    private String path;
    private long modifiedTime;
    private long accessTime;
    private long size;
    private String tag;
    private boolean checked;

    public FileItem() {
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        // Joins decoded label strings with the fields and quotes name, path and tag; size and
        // checked are left out of the text.
        return StringDecoder.decode("") + name +
                '\'' + StringDecoder.decode("") + path +
                '\'' + StringDecoder.decode("") + modifiedTime +
                StringDecoder.decode("") + accessTime +
                StringDecoder.decode("") + tag +
                '\'' +
                '}';
    }

    public FileItem(String name, String path, long modifiedTime, long accessTime, String tag) {
        this.name = name;
        this.path = path;
        this.modifiedTime = modifiedTime;
        this.accessTime = accessTime;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
