/*
 * One page of content items, with the total count, the size of this page and its page number.
 */
package com.evrator.android.network.models;

import java.util.List;

public class VrInfoPage {
    public int total_count;
    public int current_size;
    public int current_page;
    public List<VrInfo> detail;
}
