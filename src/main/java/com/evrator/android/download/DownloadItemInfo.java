/*
 * Mutable holder for one task row, filled column by column from download query cursors.
 */
package com.evrator.android.download;

public class DownloadItemInfo {
	public long currentBytes;
	public long totalBytes;
	public String uri;
	public int status;
	public long id;
	public String filePath;
	public String mimeType;
	public long downloadSpeed;
}
