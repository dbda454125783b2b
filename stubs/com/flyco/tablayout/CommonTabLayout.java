/*
 * Stands in for FlycoTabLayout's CommonTabLayout: a row of equal-width text tabs, one per entry
 * given to setTabData. The current tab is shown selected (with its selected icon, if any); a click
 * selects that tab and tells the listener, as onTabReselect when it was already current.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Builds each tab as a plain TextView with its icon above the title; unlike FlycoTabLayout's
 * CommonTabLayout, it draws no indicator, underline or dividers.
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list just leaves no tabs here, whereas FlycoTabLayout throws IllegalStateException
     * for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setOnClickListener(new TabClickListener(this, i));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            tab.setSelected(selected);
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
        }
    }

    /** Click on one tab. */
    static class TabClickListener implements View.OnClickListener {
        private final CommonTabLayout owner;
        private final int position;

        TabClickListener(CommonTabLayout owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            owner.onTabClick(position);
        }
    }
}
