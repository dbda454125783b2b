/*
 * The main screen's page container: a plain ViewPager, declared in activity_main_tab.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class XvrViewPager extends ViewPager {

    public XvrViewPager(Context context) {
        super(context);
    }

    public XvrViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
