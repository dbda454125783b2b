/*
 * Shows the account screen: avatar, nickname, a login button and a three-column grid of menu
 * cards, plus an options menu with logout. Login state arrives through EventBus as LoginStatus
 * events, registered in initData and unregistered in onDestroy. Each event switches the header
 * between the logged-in view built by refreshUserInfo and the logged-out view. Card taps go to
 * MineMenuClickListener, which relies on the card order set in initViews.
 */
package com.evrator.android.ui.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evrator.android.EventBus.LoginStatus;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.models.LabelCount;
import com.evrator.android.ui.adapter.IconTextAdapter;
import com.evrator.android.ui.base.BaseFragment;
import com.evrator.android.utils.ToastUtils;
import com.evrator.android.utils.purchase.PurchaseManager;
import com.xunlei.common.member.XLUserInfo;
import com.xunlei.common.member.XLUserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private RoundedImageView avatarView;
    private TextView nicknameView;
    private Button logoutButton;
    private RecyclerView menuRecycler;

    private void refreshUserInfo() {
        // Switches the header to the logged-in look by hiding logoutButton, the view bound to
        // mine_login, and showing the nickname.
        logoutButton.setVisibility(View.GONE);
        nicknameView.setVisibility(View.VISIBLE);
        String nick = XLUserUtil.getInstance().getCurrentUser().getStringValue(XLUserInfo.USERINFOKEY.NickName);
        nicknameView.setText(nick);
        String imgUrl = XLUserUtil.getInstance().getCurrentUser().getStringValue(XLUserInfo.USERINFOKEY.ImgURL);
        // An empty or null URL keeps whatever image the avatar already shows.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().loadFragmentImage(this, imgUrl, avatarView);
        }
        avatarView.setBorderWidth(R.dimen.px2);
        avatarView.setBorderColor(getResources().getColor(R.color.mineViewBorder));
        Logger.getInstance().warnArgs("kite head img", imgUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initViews() {
        IconTextAdapter iconAdapter = new IconTextAdapter();
        List<LabelCount> labels = new ArrayList<>();

        // card_name gives one title per card and must have no more entries than icons; a seventh
        // name would throw ArrayIndexOutOfBoundsException. The resulting positions 0 to 5 are what
        // MineMenuClickListener switches on.
        String[] name = getResources().getStringArray(R.array.card_name);
        int[] icons = new int[]{
                R.drawable.vd_lobby,
                R.drawable.vd_setting,
                R.drawable.vd_connect_ble,
                R.drawable.vd_setting1,
                R.drawable.vd_attach,
                R.drawable.vd_lock_app};
        for (int i = 0; i < name.length; i++) {
            labels.add(new LabelCount(name[i], icons[i]));
        }
        iconAdapter.setItems(labels);
        // Three columns, so six cards form two rows.
        menuRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        menuRecycler.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new MineMenuClickListener(this));
        // A logged-out start keeps the layout's default header.
        if(LoginHelper.isLoggedIn()) {
            refreshUserInfo();
        }
    }

    @Override
    protected void initData() {
        // initViews uses menuRecycler and the other views, so it only works after initData.
        avatarView = (RoundedImageView) findView(R.id.mine_avatar);
        logoutButton = (Button) findView(R.id.mine_login);
        menuRecycler = (RecyclerView) findView(R.id.mine_menu);
        nicknameView = (TextView) findView(R.id.mine_nickname);
        logoutButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        getActivity().setTitle(R.string.mine);
        // Needed for onCreateOptionsMenu to be called, which adds the logout item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View v) {
        // Only mine_login has a case; other clicks routed here do nothing.
        switch (v.getId()) {
            case R.id.mine_login:
                // The empty view stays up while login runs; the LoginStatus handler or onResume
                // hides it again.
                showEmpty();
                LoginHelper.wxLogin(getActivity());
                StatisticsUtils.getInstance().reportLoginClick();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mine, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declared without a thread mode, so EventBus delivers this on the posting thread; the method
     * name does not change that. Success refreshes the header and reports 1, failure reports 0,
     * and logout restores the logged-out header and clears the purchase record.
     */
    @Subscribe
    public void onEventMainThread(LoginStatus event) {
        if(event.isLoginSuccess()) {
            hideEmpty();
            refreshUserInfo();
            StatisticsUtils.getInstance().reportLoginSucc(1);
        } else if(event.isLoginFailed()) {
            hideEmpty();
            StatisticsUtils.getInstance().reportLoginSucc(0);
        } else if(event.isLogout()) {
            ToastUtils.showMessage("登出成功");
            logoutButton.setVisibility(View.VISIBLE);
            nicknameView.setVisibility(View.GONE);
            avatarView.setImageResource(R.mipmap.logo);
            avatarView.setBorderWidth(0f);
            PurchaseManager.getInstance().clearBuyRecord();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.mine_logout) {
            // Logout is only attempted when logged in, but the click is reported either way.
            if(LoginHelper.isLoggedIn()) {
                LoginHelper.logout();
            }
            StatisticsUtils.getInstance().reportLogoutClick();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears an empty view left over from an earlier login attempt when the user comes back.
        hideEmpty();
    }
}
