/*
 * Package metadata entry, used both as an element of the query body and in the reply list.
 */
package com.evrator.android.network.models;

public class PackageInfoDetail {
    public String packagename;
    public long filesize;
    public String version;
    public String type;
    public String subposter;
    public String subtitle;
}
