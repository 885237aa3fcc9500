package com.alnezo.newmoneyphoto;

/**
 * One row of the more-apps list: its name, its icon's drawable id and the link a tap opens.
 */
public class MoreAppItemObject {

    private String name;
    private int photo;
    private String link;

    public MoreAppItemObject(String name, int photo, String link) {
        this.name = name;
        this.photo = photo;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public int getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }
}
