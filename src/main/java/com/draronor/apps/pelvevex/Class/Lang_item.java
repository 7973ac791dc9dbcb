package com.draronor.apps.pelvevex.Class;

/**
 * One row of the language list: the language name and its flag drawable.
 */
public class Lang_item {
    private final String title;
    private final int image;

    public Lang_item(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
