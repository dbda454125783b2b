/*
 * Adapter for the download list, split by sticky headers into unfinished and finished groups at a
 * boundary index. Rows use DownloadHolder, and headers use TitleHolder and show each group's
 * count. The list must hold all unfinished items before the finished ones, with boundary set to
 * their count.
 */
package com.evrator.android.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrator.android.R;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.ui.adapter.base.BaseListAdapter;
import com.evrator.android.ui.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.xunlei.download.DownloadManager;

public class DownloadListAdapter extends BaseListAdapter<DownloadItemInfo, BaseViewHolder>
    implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

  /**
   * Index of the first finished row. Until setBoundary is called it is 0, so every row falls under
   * the finished header.
   */
  private int boundary;
  Activity activity;

  public DownloadListAdapter(Activity activity) {
    this.activity = activity;
  }

  /**
   * Turns a download status code into a label; any code outside the five listed gives "unknown".
   */
  final String statusName(int status) {
    String ret;
    switch (status) {
      case DownloadManager.STATUS_PENDING:
        ret = "pending";
        break;
      case DownloadManager.STATUS_RUNNING:
        ret = "downloading";
        break;
      case DownloadManager.STATUS_SUCCESSFUL:
        ret = "completed";
        break;
      case DownloadManager.STATUS_FAILED:
        ret = "failed";
        break;
      case DownloadManager.STATUS_PAUSED:
        ret = "paused";
        break;
      default:
        ret = "unknown";
        break;
    }
    return ret;
  }

  @Override public BaseViewHolder createViewHolder(View view, int viewType) {
    return new DownloadHolder(this, view);
  }

  public TitleHolder createHeaderViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(activity).inflate(R.layout.view_list_title, parent, false);
    return new TitleHolder(this, view);
  }

  @Override public int getLayoutId(int viewType) {
    return R.layout.view_download_item;
  }

  public void setBoundary(int boundary) {
    this.boundary = boundary;
  }

  /**
   * With 7 items and a boundary of 3, positions 0 to 2 get header 0 and positions 3 to 6 get
   * header 1.
   */
  @Override public long getHeaderId(int position) {
    return position >= boundary ? 1 : 0;
  }

  @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    return createHeaderViewHolder(parent);
  }

  @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHeader((TitleHolder) holder, position);
  }

  /**
   * The unfinished title is formatted with boundary and the finished one with the remaining count,
   * which is 4 in that example.
   */
  public void bindHeader(TitleHolder holder, int position) {
    if (getHeaderId(position)==0) {
      holder.titleText.setText(
          String.format(activity.getResources().getString(R.string.title_unfinished), boundary));
    } else {
      holder.titleText.setText(
          String.format(activity.getResources().getString(R.string.title_finished),
              getItemCount() - boundary));
    }
  }
}
