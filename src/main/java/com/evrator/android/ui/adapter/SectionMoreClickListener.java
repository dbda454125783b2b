/*
 * Handles the section's "more" link: it reports the click with the holder positions and the owning
 * adapter's statSource, then opens a list page built from the section's type, tag, title and
 * disType plus the adapter's pageTag.
 */
package com.evrator.android.ui.adapter;

import android.view.View;

import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfoList;
import com.evrator.android.utils.ContentNavigator;

final class SectionMoreClickListener implements View.OnClickListener {

  final VrSectionHolder section;
  final VrInfoList list;

  SectionMoreClickListener(VrSectionHolder section, VrInfoList list) {
    this.section = section;
    this.list = list;
  }

  @Override public void onClick(View v) {
    StatisticsUtils.getInstance()
        .reportSubcolumnMoreClick(section.getAdapterPosition(), section.owner.statSource, section.getItemPosition());
    ContentNavigator.openListPage(v.getContext(), section.owner.pageTag, list.listType, list.listTag, list.listTitle,
        list.disType, section.owner.statSource, section.getItemPosition());
  }
}
