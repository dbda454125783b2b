/*
 * Keeps one shared purchase state per process: it creates orders on the server, loads the user's
 * purchase record, and answers whether a content item was already delivered. createOrder hands the
 * HTTP result to OrderPostCallback, which passes it to the caller's OrderCallback. loadBuyRecord
 * hands the result to BuyRecordSubscriber, which stores it in buyRecord. isDelivered and addGoods
 * read or change that stored record and do nothing useful until a load has finished.
 */
package com.evrator.android.utils.purchase;

import com.evrator.android.EventBus.EventBusTokenA;
import com.evrator.android.app.Logger;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.network.RetrofitClient;
import com.evrator.android.network.models.BuyRecord;
import com.evrator.android.network.models.Goods;
import com.evrator.android.network.models.NewOrderTask;
import com.evrator.android.utils.LogTagUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买服务
 */
public class PurchaseManager {
    static final String tag = LogTagUtils.getTagForClass(PurchaseManager.class);
    /**
     * Created lazily by getInstance; the second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    private static PurchaseManager instance;
    /**
     * Null means no record is held, either because none has loaded yet or because clearBuyRecord
     * ran; once loaded, BuyRecordSubscriber guarantees its goods list is non-null.
     */
    public BuyRecord buyRecord;

    private PurchaseManager() {
    }

    public static PurchaseManager getInstance() {
        if (instance == null) {
            synchronized (PurchaseManager.class) {
                if (instance == null) {
                    instance = new PurchaseManager();

                }
            }
        }
        return instance;
    }

    /**
     * 创建购买订单
     */
    public void createOrder(int productId, String contentId, String channelId, String contentName, final OrderCallback callback) {
        // The order request always carries exactly one Goods entry, built from the content fields
        // passed in.
        List<Goods> lst = new ArrayList<>(0);
        lst.add(new Goods(contentId, channelId, contentName));
        NewOrderTask task = new NewOrderTask(lst);
        RetrofitClient.getInstance().getVipService()
                .newOrder(productId, task)
                .enqueue(new OrderPostCallback(this, callback));
    }

    /**
     * 添加商品到购买记录中
     */
    public void addGoods(String contentId, String channelId, String name) {

        Goods goods = new Goods(contentId, channelId, name);
        // With no record loaded the new goods are dropped, not queued.
        if (buyRecord != null) {
            buyRecord.goods.add(goods);
        }
    }

    /**
     * 判断视频是否已经购买成功过(已经发货)
     */
    public boolean isDelivered(String contentId) {
        boolean isDelivered = false;

        if (buyRecord != null) {
            for (Goods goods : buyRecord.goods) {
                // contentId must be non-null, because equals is called on it.
                if (contentId.equals(goods.contentId)  ) {
                    isDelivered = true;
                    break;
                }
            }
        } else {
            // While no record is held, this returns false and starts a background load, so a later
            // call can give the real answer.
            reloadBuyRecordIfNeeded();
            Logger.getInstance().debugArgs(tag, "isDeliveredContent failed, mBuyRecord == null");
        }
        return isDelivered;
    }

    /**
     * 获得购买记录
     */
    public void loadBuyRecord() {
        // The user id is read when the request is built; the result goes to BuyRecordSubscriber,
        // which replaces buyRecord.
        RetrofitClient.getInstance().getVipService()
                .getBuyRecord(LoginHelper.getUserId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BuyRecordSubscriber(this));
    }

    public void reloadBuyRecordIfNeeded() {
        // Does nothing when logged out or when a record is already held.
        if (LoginHelper.isLoggedIn() && buyRecord == null) {
            Logger.getInstance().warnArgs(tag, "reloadBUyRecord");
            loadBuyRecord();
        }
    }

    public void clearBuyRecord() {
        buyRecord = null;
        // Makes the same EventBusTokenA call that BuyRecordSubscriber makes after a load, so both
        // clearing and loading are announced the same way.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusTokenA());
    }

}
