/*
 * Account reply model: the BaseResult status fields plus a uid and Oculus credentials, with the
 * snake_case JSON keys mapped by SerializedName.
 */
package com.evrator.android.network.models;

import com.google.gson.annotations.SerializedName;

public class AccountInfo extends BaseResult {
    public String uid;
    @SerializedName("oculus_account")
    public String oculusAccount;
    @SerializedName("oculus_pwd")
    public String oculusPwd;
    public int status;
}
