/*
 * The clickable part of a price range from PriceFormatter: the upper price after the slash. It
 * keeps the link look (link color, underline) and does nothing of its own on a click.
 */
package com.evrator.android.utils;

import android.text.style.ClickableSpan;
import android.view.View;

class PriceClickSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
    }
}
