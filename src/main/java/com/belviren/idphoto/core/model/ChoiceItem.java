package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * One entry of a chooser: an id and the text shown for it.
 */
public class ChoiceItem implements Serializable {
    public int id;
    public String text;

    public ChoiceItem() {
    }

    public ChoiceItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
