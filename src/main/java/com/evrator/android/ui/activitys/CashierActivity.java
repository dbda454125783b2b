/*
 * Checkout screen that shows a goods poster, name and localized price, and lets the user pick one
 * of two payment options before paying for an order. createIntent packs the order data into
 * extras, and initData reads them back and wires the views. selectPayType keeps the two check
 * boxes exclusive while recording the choice in payType. payWithWeChat and
 * payWithAlipay call showEmpty and then start a WeChat or Alipay payment for the
 * stored userId and orderId, and onResume calls hideEmpty.
 */
package com.evrator.android.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.network.models.VrInfoDetail;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.widget.CustomTextView;
import com.evrator.android.utils.LogTagUtils;
import com.evrator.android.utils.PaymentHelper;
import com.evrator.android.utils.PriceFormatter;

public class CashierActivity extends BaseCompatActivity {
    private static final String TAG = LogTagUtils.getTagForClass(CashierActivity.class);
    CustomTextView payButton;
    ImageView goodsImage;
    TextView amountText;
    TextView goodsNameText;
    ViewGroup firstPayLayout;
    CheckBox firstPayCheck;
    ViewGroup secondPayLayout;
    CheckBox secondPayCheck;
    String orderId;
    int userId;
    int payType = 0;

    /**
     * initData dereferences getExtras() without a null check, so the activity must be started with
     * extras like those put here, and missing int extras read as 0.
     */
    public static Intent createIntent(Context context, VrInfoDetail vrInfoDetail, int userId, String orderId) {
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra("KEY_AMOUNT", vrInfoDetail.pay);
        intent.putExtra("KEY_GOODS_NAME", vrInfoDetail.title);
        intent.putExtra("KEY_GOODS_IMAGE_URL", vrInfoDetail.poster);
        intent.putExtra("KEY_USERID", userId);
        intent.putExtra("KEY_ORDERID", orderId);
        intent.putExtra("KEY_CONTENG_ID", vrInfoDetail.contentId);
        return intent;
    }

    /**
     * Type 0 checks the first option and 1 the second. Any other value leaves both check boxes as
     * they were but is still stored, so selectPayType(2) sets payType to 2 with the view
     * unchanged.
     */
    void selectPayType(int type) {
        if (type == 0) {
            firstPayCheck.setChecked(true);
            secondPayCheck.setChecked(false);
        } else if (type == 1) {
            secondPayCheck.setChecked(true);
            firstPayCheck.setChecked(false);
        }
        payType = type;
    }

    private void findViews() {
        firstPayCheck = (CheckBox) findViewById(R.id.first_pay_check_btn);
        secondPayLayout = (ViewGroup) findViewById(R.id.second_pay_item);
        secondPayCheck = (CheckBox) findViewById(R.id.second_pay_check_btn);
        payButton = (CustomTextView) findViewById(R.id.cashier_pay_button);
        goodsImage = (ImageView) findViewById(R.id.goods_poster);
        amountText = (TextView) findViewById(R.id.goods_amount);
        goodsNameText = (TextView) findViewById(R.id.goods_name);
        firstPayLayout = (ViewGroup) findViewById(R.id.first_pay_item);
        setTitle(R.string.cashier_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // Looks up every view and sets the title, so it must run before any of the views below are
        // used.
        findViews();
        Bundle bundle = getIntent().getExtras();
        bundle.getString("KEY_CONTENG_ID");
        int amount = bundle.getInt("KEY_AMOUNT");
        amountText.setText(PriceFormatter.formatPriceLocalized(this, amount));
        goodsNameText.setText(bundle.getString("KEY_GOODS_NAME"));
        String imageUrl = bundle.getString("KEY_GOODS_IMAGE_URL");
        // A missing poster URL leaves the image view untouched.
        if (imageUrl != null) {
            ImageLoader.getInstance().loadImage(this, imageUrl, goodsImage);
        }
        orderId = bundle.getString("KEY_ORDERID");
        userId = bundle.getInt("KEY_USERID");
        firstPayLayout.setOnClickListener(new CashierClickListener(this));
        secondPayLayout.setOnClickListener(new CashierPayClickListener(this));
        payButton.setOnClickListener(new CashierButtonClickListener(this));
        // Starts with the first payment option selected, matching the default payType.
        selectPayType(0);
    }

    final void payWithWeChat() {
        showEmpty();
        PaymentHelper.payWithWeChat(userId, orderId, new CashierPayResultCallback(this));
    }

    final void payWithAlipay() {
        showEmpty();
        PaymentHelper.payWithAlipay(this, userId, orderId, new AlipayResultCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the state set by showEmpty whenever the activity comes back to the foreground.
        hideEmpty();
    }

}
