package com.alnezo.newmoneyphoto;

/**
 * One frame in the frame list: the drawable id of its picture.
 */
public class ItemObject {

    private int photo;

    public ItemObject(int photo) {
        this.photo = photo;
    }

    public int getPhoto() {
        return photo;
    }
}
