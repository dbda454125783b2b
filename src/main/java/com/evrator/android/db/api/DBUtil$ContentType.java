/*
 * Lists content types; queries store and match each one by its constant name, such as "video".
 */
package com.evrator.android.db.api;

public enum DBUtil$ContentType {
    video("video"),
    game("game"),
    hide("hide"),;

    private final String label;

    DBUtil$ContentType(String label2) {
        this.label = label2;
    }
}
