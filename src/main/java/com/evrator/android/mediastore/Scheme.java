/*
 * Kind of a uri string, told by its prefix: "file://" gives FILE, anything else UNKNOWN.
 * crop strips the prefix, so Scheme.FILE.crop("file:///sdcard/a.jpg") gives "/sdcard/a.jpg".
 */
package com.evrator.android.mediastore;

enum Scheme {
    FILE("file"), UNKNOWN("");

    private final String uriPrefix;

    Scheme(String scheme) {
        this.uriPrefix = scheme + "://";
    }

    static Scheme ofUri(String uri) {
        if (uri != null && FILE.belongsTo(uri)) {
            return FILE;
        }
        return UNKNOWN;
    }

    private boolean belongsTo(String uri) {
        return uri.toLowerCase().startsWith(uriPrefix);
    }

    /**
     * A string without this scheme's prefix comes back unchanged.
     */
    String crop(String uri) {
        return belongsTo(uri) ? uri.substring(uriPrefix.length()) : uri;
    }
}
