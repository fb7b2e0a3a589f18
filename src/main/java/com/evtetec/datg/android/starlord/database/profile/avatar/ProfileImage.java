/*
 * Mutable holder for one profile image record with an id, title, type, resource string and a list
 * of Image entries. None of the setters validate their input, so any field stays null until it is
 * set.
 */
package com.evtetec.datg.android.starlord.database.profile.avatar;

import java.util.List;

public final class ProfileImage {
    private String id;

    /**
     * setImages stores the caller's list reference, so later changes to that list show through
     * getImages.
     */
    private List<Image> images;

    private String resource;

    private String title;

    private String type;

    public final String getId() {
        return this.id;
    }

    public final List<Image> getImages() {
        return this.images;
    }

    public final String getResource() {
        return this.resource;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImages(List<Image> images) {
        this.images = images;
    }

    public final void setResource(String resource) {
        this.resource = resource;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
