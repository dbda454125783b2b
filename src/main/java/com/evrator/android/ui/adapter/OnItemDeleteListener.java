/*
 * Callback that receives the list position of the row whose delete icon was tapped.
 */
package com.evrator.android.ui.adapter;

public interface OnItemDeleteListener {
  void onUninstall(int position);
}
