/*
 * Event wrapper carrying one task's DownloadItemInfo from a what=0 handler message.
 */
package com.evrator.android.download;

public class DownloadItemEvent {
	public DownloadItemInfo item;
}
