package com.solrenor.im.view;

/**
 * One letter of a {@link LetterSelector}: its text and whether it is the selected one.
 */
public class LetterData {
    private String data;
    private boolean selected;

    public LetterData(String data, boolean selected) {
        this.data = data;
        this.selected = selected;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
