package com.draronor.apps.pelvevex.Class;

/**
 * One restored picture shown by Hidden_photos: the path of its file.
 */
public class Model {
    private final String imagesfire;

    public Model(String imagesfire) {
        this.imagesfire = imagesfire;
    }

    public String getImagesfire() {
        return imagesfire;
    }
}
