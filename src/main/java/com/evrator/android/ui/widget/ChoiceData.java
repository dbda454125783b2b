/*
 * Holds a title and a list of item strings. The list is stored and returned as given, so later
 * changes by whoever holds it show through getItems.
 */
package com.evrator.android.ui.widget;

import java.util.List;

public class ChoiceData {

    private final CharSequence title;
    private final List<? extends String> items;

    public ChoiceData(CharSequence title, List<? extends String> items) {
        this.title = title;
        this.items = items;
    }

    public CharSequence getTitle() {
        return title;
    }

    public List<? extends String> getItems() {
        return items;
    }
}
