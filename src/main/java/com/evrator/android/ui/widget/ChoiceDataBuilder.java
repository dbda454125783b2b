/*
 * Fluent builder that collects a title and items for ChoiceData. build hands over its own list
 * rather than a copy, so items added after build also appear in every ChoiceData built earlier;
 * the title is null if never set.
 */
package com.evrator.android.ui.widget;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDataBuilder {

    private CharSequence title;
    private List<String> items;

    public ChoiceDataBuilder() {
        items = new ArrayList<String>();
    }

    public ChoiceData build() {
        return new ChoiceData(title, items);
    }

    public ChoiceDataBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ChoiceDataBuilder addItem(String item) {
        this.items.add(item);
        return this;
    }
}
