/*
 * Mutable pair of a label string and its count, held in public fields set by the constructor.
 */
package com.evrator.android.models;

public class LabelCount {

    public String label;
    public int count;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
