package com.lantavel.malayalamvoicetypingkeyboard.adapter;

/**
 * One theme preview in the theme lists: its drawable and whether it is the chosen one.
 */
public class ImageModel {

    private final int image;
    private final boolean selected;

    /**
     * Both fields are fixed at construction, so a new selection needs new models.
     */
    public ImageModel(int image, boolean selected) {
        this.image = image;
        this.selected = selected;
    }

    public int getImage() {
        return image;
    }
}
