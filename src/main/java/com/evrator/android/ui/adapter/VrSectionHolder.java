/*
 * Binds one home-list section: a title, a "more" link and a vertical list of cells built two items
 * per row. bindData clears the container and rebuilds every cell on each bind, and buildCell fills
 * the left half always and the right half only when a second item exists. Clicks go to
 * VideoDetailClickListener for the left item, PairDetailClickListener for the right one and
 * SectionMoreClickListener for the link. Images load through the owning adapter's fragment.
 */
package com.evrator.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.network.models.VrInfoList;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.evrator.android.utils.DisplayUtils;
import com.evrator.android.utils.TimeFormatUtil;

class VrSectionHolder extends BaseViewHolder<VrInfoList> {

  private TextView titleView;
  private TextView moreView;
  private LinearLayout listContainer;
  /**
   * The owning adapter; its fragment scopes image loading and its statSource is read by the click
   * listeners.
   */
  final HomeListAdapter owner;

  public VrSectionHolder(HomeListAdapter adapter, View itemView) {
    super(adapter, itemView);
    owner = adapter;
  }

  /**
   * Inflates one row. right may be null, which leaves the right half with its layout defaults and
   * no click handler.
   */
  private View buildCell(VrInfo left, VrInfo right) {
    View c = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_section_list_cell, null);
    ImageLoader.getInstance()
        .loadFragmentImage(owner.fragment, left.poster, (ImageView) c.findViewById(R.id.item_left_poster));
    c.findViewById(R.id.item_left).setOnClickListener(new VideoDetailClickListener(this, left));
    ((TextView) c.findViewById(R.id.item_left_title)).setText(left.title);
    ((TextView) c.findViewById(R.id.item_left_desc)).setText(left.brief);
    // A zero duration or size shows an empty string rather than a formatted zero.
    String duration = left.duration != 0 ? TimeFormatUtil.formatDuration(left.duration) : "";
    ((TextView) c.findViewById(R.id.item_left_time)).setText(duration);
    String size = left.fileSize == 0 ? "" : DisplayUtils.formatFileSize(left.fileSize);
    ((TextView) c.findViewById(R.id.item_left_size)).setText(size);

    if (right != null) {
      ImageLoader.getInstance()
          .loadFragmentImage(owner.fragment, right.poster, (ImageView) c.findViewById(R.id.item_right_poster));
      ((TextView) c.findViewById(R.id.item_right_title)).setText(right.title);
      ((TextView) c.findViewById(R.id.item_right_desc)).setText(right.brief);
      String time = right.duration != 0 ? TimeFormatUtil.formatDuration(right.duration) : "";
      ((TextView) c.findViewById(R.id.item_right_time)).setText(time);
      String s = right.fileSize == 0 ? "" : DisplayUtils.formatFileSize(right.fileSize);
      ((TextView) c.findViewById(R.id.item_right_size)).setText(s);
      c.findViewById(R.id.item_right).setOnClickListener(new PairDetailClickListener(this, left, right));
    }

    return c;
  }

  @Override public void initViews(View view) {
    titleView = (TextView) view.findViewById(R.id.section_title);
    moreView = (TextView) view.findViewById(R.id.section_more);
    listContainer = (LinearLayout) view.findViewById(R.id.section_list);
  }

  @Override protected void bindData(VrInfoList section) {
    titleView.setText(section.listTitle);
    moreView.setOnClickListener(new SectionMoreClickListener(this, section));
    // Holders are recycled, so old cells must be removed first or rows would pile up across
    // binds.
    listContainer.removeAllViews();
    if (section.vrInfoList != null) {
      int n = section.vrInfoList.size();
      // Steps by two: with 5 items the rows are (0,1), (2,3) and (4, null), and the last one takes
      // the else branch.
      for (int i = 0; i < n; i = i + 2) {
        if ((n - i) >= 2) {
          listContainer.addView(buildCell(section.vrInfoList.get(i), section.vrInfoList.get(i + 1)));
        } else {
          listContainer.addView(buildCell(section.vrInfoList.get(i), null));
        }
      }
    }
  }
}
