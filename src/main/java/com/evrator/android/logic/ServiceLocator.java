/*
 * Caches one lazily created object per class, keyed by class name. The first getService call
 * builds the object through its no-argument constructor and stores it, and later calls return that
 * same object. The typed accessors bind RecommendService to RecommendRepository and BuyDetailApi
 * to BuyDetailPresenter.
 */
package com.evrator.android.logic;

import com.evrator.android.app.Logger;
import com.evrator.android.logic.buydetail.BuyDetailApi;
import com.evrator.android.logic.buydetail.BuyDetailPresenter;
import com.evrator.android.logic.recommend.RecommendRepository;
import com.evrator.android.logic.recommend.RecommendService;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private static Map<String, Object> instances = new HashMap<>();

    public static RecommendService getRecommendService() {
        return getService(RecommendRepository.class);
    }

    public static BuyDetailApi getBuyDetailApi() {
        return getService(BuyDetailPresenter.class);
    }

    public static <T> T getService(Class<T> tClass) {
        T obj = null;
        String key = getServiceKey(tClass);
        if (instances.containsKey(key)) {
            obj = (T) instances.get(key);
        }

        if (obj == null) {
            try {
                // Needs an accessible no-argument constructor. On failure null is returned and
                // nothing is cached, so the next call tries again.
                obj = tClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                Logger.getInstance().infoArgs("LogicServices", e.getMessage());
            }

            if (obj != null) {
                instances.put(key, obj);
            } else {
                Logger.getInstance().infoArgs("LogicServices", String.format("fail to find logic manager %s", key));
            }
        }

        return obj;
    }

    protected static <T> String getServiceKey(Class<T> logicManagerClass) {
        return logicManagerClass.getName();
    }
}
