/*
 * Reads /proc/mounts once, when an instance is created, into a list of MountEntry records, and
 * maps a file to the mount whose mount point is its nearest ancestor.
 */
package com.evrator.android.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

class MountInfoParser {
	/**
	 * Filled during construction; on a read error the list keeps whatever lines were parsed before
	 * it, possibly none.
	 */
	List<MountEntry> mountEntries = readMountEntries();

	private static List<MountEntry> readMountEntries() {
		FileReader fr = null;
		BufferedReader br = null;
		List<MountEntry> mountEntries = new ArrayList<>(20);
		try {
			fr = new FileReader("/proc/mounts");
			br = new BufferedReader(fr);
			String line;

			while ((line = br.readLine()) != null) {
				// Fields are split on single spaces; lines with fewer than four fields are skipped
				// and only device, mount point, type and options are kept.
				String[] tokens = line.split(" ");
				if  (tokens != null && tokens.length >= 4) {
					MountEntry mountEntry = new MountEntry();

					mountEntry.device = tokens[0];
					mountEntry.mountPoint = tokens[1];
					mountEntry.fsType = tokens[2];
					mountEntry.options = tokens[3];

					mountEntries.add(mountEntry);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			try {
				if (br != null)
					br.close();
				if (fr != null)
					fr.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mountEntries;
	}

	public MountEntry findEntryForFile(File file) {
		if (mountEntries == null || file == null)
			return null;

		String path;

		path = file.getAbsolutePath();
		// Walks up from the absolute path, e.g. /storage/sdcard1/Android, then /storage/sdcard1,
		// /storage and /, returning the first exact match, so the deepest mount wins.
		while (true) {
			for (MountEntry mountEntry : mountEntries) {
				if (path.equals(mountEntry.mountPoint)) {
					return mountEntry;
				}
			}

			file = file.getParentFile();
			if (file == null)
				break;
			path = file.getAbsolutePath();
		}

		// Null when no ancestor, root included, is a mount point.
		return null;
	}

	public List<MountEntry> getMountEntries() {
		return mountEntries;
	}
}
