/*
 * Search reply that splits matches into video and game lists, keyed by the field names.
 */
package com.evrator.android.network.models;

import java.util.List;

public class SearchResult {
    public List<VrInfo> video_detail;
    public List<VrInfo> game_detail;
}
