/*
 * Turns integer prices, stored in hundredths of the currency unit, into display text. A price of 0
 * is always shown as the free string from resources. Amounts are divided by 100 and printed with
 * two decimals after the currency string from R.string.yuan.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.evrator.android.R;
import com.evrator.android.app.App;

import java.util.Locale;

public class PriceFormatter {

    /**
     * Checks the free case first, so price 0 shows as free even when maxPrice is non-zero. A
     * maxPrice of 0 means there is no range.
     */
    public static CharSequence formatPriceRange(Context context, int price, int maxPrice) {
        if (isFree(price)) {
            // 免费
            return context.getResources().getString(R.string.content_free);
        } else if (price == maxPrice || maxPrice == 0) {
            // 价格相同
            return String.format("%s%.2f", context.getString(R.string.yuan), floatPrice(price));
        } else {
            // 价格区间
            String priceStr = String.format("%s%.2f/%s%.2f",
                    context.getString(R.string.yuan), floatPrice(price),
                    context.getString(R.string.yuan), floatPrice(maxPrice));
            SpannableString spanStr = new SpannableString(priceStr);
            // For example, price 500 and maxPrice 1000 give "<yuan>5.00/<yuan>10.00". Everything
            // after the slash becomes clickable, and everything before it is colored orange.
            spanStr.setSpan(new PriceClickSpan(),
                    priceStr.indexOf('/') + 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 0,
                    priceStr.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanStr;
        }
    }

    public static String formatPrice(int price) {
        if (isFree(price)) {
            return App.getInstance().getString(R.string.content_free);
        } else {
            // Uses the default locale, so the decimal separator can differ from the '.' that
            // formatPriceLocalized always produces.
            return String.format("%s%.2f", App.getInstance().getString(R.string.yuan), floatPrice(price));
        }
    }

    public static String formatPriceLocalized(Context context, int price) {
        if (isFree(price)) {
            return context.getString(R.string.content_free);
        } else {
            // Locale.CHINA fixes '.' as the decimal separator whatever the device locale is.
            return String.format(Locale.CHINA, "%s%.2f", context.getString(R.string.yuan),
                    floatPrice(price));
        }
    }

    public static boolean isFree(int price) {
        return price == 0;
    }

    /**
     * For example, 1999 becomes 19.99. Float precision is enough for the two-decimal output.
     */
    private static float floatPrice(int price) {
        return price / 100f;
    }
}
