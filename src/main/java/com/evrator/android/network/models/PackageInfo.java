/*
 * Reply to the package info query, listing PackageInfoDetail entries under package_info.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageInfo extends BaseResult {

    @SerializedName("package_info")
    public List<PackageInfoDetail> infoList;
}
