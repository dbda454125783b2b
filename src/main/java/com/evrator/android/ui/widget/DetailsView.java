/*
 * Vertical list of text rows, one per ChoiceData, each showing the title and its items joined by a
 * separator through an HTML format string. setDetails reuses existing children by index and
 * inflates a row only where none exists yet; rows beyond the list are removed.
 */
package com.evrator.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrator.android.R;

import java.util.List;

public class DetailsView extends LinearLayout {

    private int itemLayoutRes;
    private int separatorResId;
    private int formatResId;

    public DetailsView(Context context) {
        super(context);
        initDefaults();
    }

    public DetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public DetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    private void initDefaults() {
        itemLayoutRes = R.layout.item_list_details;
        separatorResId = R.string.separator_items;
        formatResId = R.string.title_details_full;
        setOrientation(VERTICAL);
    }

    public void setDetails(List<ChoiceData> details) {
        Resources res = getContext().getResources();
        String itemSeparator = res.getString(separatorResId);
        int count = details.size();
        for (int i = 0; i < count; i++) {
            ChoiceData detail = details.get(i);
            TextView itemView = (TextView) getChildAt(i);
            // getChildAt returns null past the last child, so rows are inflated only on the first
            // call or when the list grows. Inflating against this parent without attaching keeps
            // the layout params from the XML, and addView then appends the row.
            if (itemView == null) {
                itemView = (TextView) LayoutInflater.from(getContext()).inflate(itemLayoutRes, this, false);
                addView(itemView);
            }
            // Items ["A","B"] become "A", separator, "B", which goes into the format string along
            // with the title; the result is parsed as HTML.
            itemView.setText(Html.fromHtml(res.getString(formatResId, detail.getTitle(),
                    TextUtils.join(itemSeparator, detail.getItems()))));
        }
        // Rows left from a longer list would keep showing its details.
        removeViews(count, getChildCount() - count);
    }
}
