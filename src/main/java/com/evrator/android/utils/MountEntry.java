/*
 * One /proc/mounts line; it counts as writable removable when it is a vold 179: block device, a
 * fuse mount or vfat, and its options start with rw.
 */
package com.evrator.android.utils;

public class MountEntry {
	public String device;
	public String mountPoint;
	public String fsType;
	public String options;

	public boolean isWritableRemovable() {
		if (!(device.startsWith("/dev/block/vold/179:") || device.startsWith("/dev/fuse") || fsType.equals("vfat")) ||
				!options.startsWith("rw"))
			return false;
		return true;
	}
}
