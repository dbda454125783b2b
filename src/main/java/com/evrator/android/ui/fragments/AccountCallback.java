/*
 * Turns the result of an account-info request into UI for AccountInfoFragment. onError hides
 * the fragment's empty view, logs the error and shows a network-error toast. onNext takes the text
 * from string(), Base64-decodes it and decrypts it with CryptoUtils. It then reads three fields from
 * the resulting JSON into an AccountInfo and passes that to showAccountInfo.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.network.models.AccountInfo;
import com.evrator.android.utils.CryptoUtils;
import com.evrator.android.utils.ToastUtils;
import com.xunlei.common.encrypt.Base64;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

class AccountCallback implements Observer<ResponseBody> {
    final AccountInfoFragment fragment;

    AccountCallback(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        this.fragment.hideEmpty();
        Logger.getInstance().error("myth getAccount" + throwable.toString());
        ToastUtils.showToast(R.string.network_error);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // The empty view is hidden before any decoding, so it goes away even when decoding or
            // parsing then fails into a catch branch.
            this.fragment.hideEmpty();
            // The decoded bytes become a String in the platform default charset before decryption,
            // and an IOException raised in this block shows the get_account_info_failed toast.
            String accountStr = CryptoUtils.decrypt(new String(Base64.decode(responseBody.string())));
            AccountInfo account = new AccountInfo();
            JSONObject jObject = new JSONObject(accountStr);
            // optString and optInt never throw for a missing key: an absent field becomes an empty
            // string or 0, so only text that is not valid JSON reaches the JSONException branch.
            account.oculusAccount = jObject.optString("oculus_account");
            account.oculusPwd = jObject.optString("oculus_pwd");
            account.status = jObject.optInt("status");
            this.fragment.showAccountInfo(account);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.get_account_info_failed);
        } catch (JSONException e2) {
            e2.printStackTrace();
            ToastUtils.showToast(R.string.json_parse_error);
        }
    }

    @Override
    public void onCompleted() {
    }
}
