/*
 * Screen that fetches the user's account details from the VIP service and shows the account name,
 * password and status text. initData starts loadAccountInfo, which shows the empty view and sends
 * the request; the response goes to loadCallback, an AccountCallback that is set when the fragment
 * is constructed.
 */
package com.evrator.android.ui.fragments;

import android.text.TextUtils;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.models.AccountInfo;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.utils.CryptoUtils;
import com.evrator.android.utils.DeviceUtils;
import com.xunlei.common.encrypt.Base64;

import java.net.URLEncoder;

public class AccountInfoFragment extends BaseFragment {

    private static final String TAG = AccountInfoFragment.class.getSimpleName();
    private TextView accountText;
    private TextView passwordText;
    private TextView statusText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_info;
    }

    @Override
    protected void initData() {
        loadAccountInfo();
    }

    @Override
    protected void initViews() {
        accountText = (TextView) findView(R.id.account_text);
        passwordText = (TextView) findView(R.id.password_text);
        statusText = (TextView) findView(R.id.status_text);
        setTitleText(getString(R.string.user_account_info));
    }

    private void loadAccountInfo() {
        showEmpty();
        String deviceId = DeviceUtils.getDeviceId();
        int userId = LoginHelper.getUserId();
        // The id token is built from "userId|deviceId", e.g. user 42 and device "abc" give
        // "42|abc", which is then encrypted, Base64-encoded and URL-encoded before sending.
        String deviceIdCrypto = CryptoUtils.encrypt(userId + "|" + deviceId);
        // URL-encoding keeps Base64's '+', '/' and '=' characters intact when the value goes into
        // the request.
        String encodedId = URLEncoder.encode(new String(Base64.encode(deviceIdCrypto.getBytes())));
        RetrofitClient.getInstance().getVipService().fetchAccountInfo(userId, deviceId, encodedId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(loadCallback);
    }

    void showAccountInfo(AccountInfo info) {
        // An empty or null account or password shows the unknown string instead.
        accountText.setText(TextUtils.isEmpty(info.oculusAccount) ? getString(R.string.unknown) : info.oculusAccount);
        passwordText.setText(TextUtils.isEmpty(info.oculusPwd) ? getString(R.string.unknown) : info.oculusPwd);
        statusText.setText(statusToTextRes(info.status));
    }

    /**
     * Maps status codes -4 to 1 onto string resources; e.g. -3 gives account_status_rented, and
     * any other code leaves the result at unknown.
     */
    public int statusToTextRes(int status) {
        int textRes = R.string.unknown;

        switch (status) {
            case -4:
                textRes = R.string.account_status_formatted;
                break;

            case -3:
                textRes = R.string.account_status_rented;
                break;

            case -2:
                textRes = R.string.account_status_sleeping;
                break;

            case -1:
                textRes = R.string.account_status_running;
                break;

            case 0:
                textRes = R.string.account_status_empty;
                break;

            case 1:
                textRes = R.string.account_status_to_be_allocated;
                break;
        }

        return textRes;
    }

    rx.Observer<okhttp3.ResponseBody> loadCallback = new AccountCallback(this);
}
