package com.draronor.apps.pelvevex.Class;

/**
 * One scanned picture: its path, its size label and value, and whether it is selected. Two
 * objects with the same path are equal, so a HashSet keeps one entry per file.
 */
public class ImageObject {
    private final String path;
    private final String bytesvalue;
    private final float size;
    private boolean check;

    public ImageObject(String path, String bytesvalue, float size, boolean check) {
        this.path = path;
        this.bytesvalue = bytesvalue;
        this.size = size;
        this.check = check;
    }

    public String getPath() {
        return path;
    }

    public String getBytesvalue() {
        return bytesvalue;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageObject && path.equals(((ImageObject) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
