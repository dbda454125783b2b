/*
 * Empty event created for what=1 messages, when a changed URI names no task id.
 */
package com.evrator.android.download;

public class DownloadRefreshEvent {
}
