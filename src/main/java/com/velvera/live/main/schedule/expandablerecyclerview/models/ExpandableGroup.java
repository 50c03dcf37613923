/*
 * Holds a title and a list that items are appended to. getItemCount is what the expandable adapter
 * uses to size the group's rows.
 */
package com.velvera.live.main.schedule.expandablerecyclerview.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of child items of an expandable list; the items are added one by one.
 */
public class ExpandableGroup<T> {
    private String title;
    private final List<T> items = new ArrayList<>();

    public ExpandableGroup() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list, so changes made through it also change getItemCount.
     */
    public List<T> getItems() {
        return items;
    }

    public void addItems(T item) {
        items.add(item);
    }

    public int getItemCount() {
        return items.size();
    }
}
