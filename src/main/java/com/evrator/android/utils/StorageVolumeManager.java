/*
 * Lazily created singleton that picks a removable storage volume other than primary external
 * storage and caches it. init must run first: it stores the StorageManager and the primary
 * external root, then calls updateSelectedDir. With a StorageManager, volume paths are read by
 * reflection, kept only if mounted, and the first one that differs from the primary root wins.
 * Without one, /proc/mounts entries and then a few fixed directories are checked against the
 * primary mount. isAvailable and getDir only read the cached result.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class StorageVolumeManager {
	private static StorageVolumeManager instance;

	/**
	 * Creates the instance on first call, taking the lock only while it is still null.
	 */
	public static StorageVolumeManager getInstance() {
		if (instance == null)
			synchronized (StorageVolumeManager.class) {
				if (instance == null)
					instance = new StorageVolumeManager();
			}
		return instance;
	}

	private StorageVolumeManager() { }

	/**
	 * 使用API判断是否挂载
	 */
	private boolean isVolumeMounted(String mountPoint) throws Exception {
		// Throws for a null mount point or when init has not stored a StorageManager.
		if (mountPoint == null || storageManager == null)
			throw new IllegalArgumentException();

		boolean result = false;

		// getMethod throws rather than returning null when the method is absent, and that
		// exception reaches the caller.
		Method getVolumeState = storageManager.getClass().getMethod("getVolumeState", String.class);
		if (getVolumeState != null) {
			Object state = getVolumeState.invoke(storageManager, mountPoint);
			// Only the exact MEDIA_MOUNTED state counts, so read-only or other states give false.
			result = Environment.MEDIA_MOUNTED.equals(state);
		}

		return result;
	}

	private List<File> candidateDirs = null;
	private MountInfoParser mountParser;
	private MountEntry primaryMountEntry;

	private File findExternalSdCard() {
		// Needs findFallbackDir to have set mountParser and primaryMountEntry first.
		if (mountParser == null || primaryMountEntry == null)
			throw new IllegalArgumentException();

		if (candidateDirs == null) {
			candidateDirs = new ArrayList<>();
			candidateDirs.add(new File(externalRoot, "external_sd"));
			candidateDirs.add(new File("/storage/extSdCard"));
			candidateDirs.add(new File("/storage/sdcard1"));
			candidateDirs.add(new File("/mnt/sdcard2"));
		}

		for (File file : candidateDirs) {
			if (!file.canRead())
				continue;

			MountEntry mountEntry = mountParser.findEntryForFile(file);

			// Same skip rule as findFallbackDir: a candidate on the primary device or mount point,
			// a fuse mount at the primary mount point, or the emulated legacy path is the primary
			// storage under another name.
			if ((mountEntry.device.startsWith("/dev/fuse") &&
					mountEntry.mountPoint.equals(primaryMountEntry.mountPoint)) ||
					mountEntry.device.equals(primaryMountEntry.device) ||
					mountEntry.mountPoint.equals(primaryMountEntry.mountPoint) ||
					mountEntry.mountPoint.startsWith("/storage/emulated/legacy")) {
				continue;
			}

			if (mountEntry.isWritableRemovable())
				return file;
		}

		return null;
	}

	private StorageManager storageManager;
	private File externalRoot;

	public void init(Context context) {
		// Runs once; later calls do nothing because externalRoot is already set.
		if (externalRoot == null) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				try {
					storageManager = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			externalRoot = Environment.getExternalStorageDirectory();

			updateSelectedDir();
		}
	}

	public void updateSelectedDir() {
		// Recomputes the choice each time, so calling it again picks up volumes mounted or removed
		// since init.
		selectedDir = null;

		if (storageManager != null) {
			selectedDir = findRemovableStorageDir();
		} else {
			selectedDir = findFallbackDir();
		}
	}

	private File selectedDir;

	public File findRemovableStorageDir() {
		if (storageManager == null) {
			throw new IllegalArgumentException();
		}

		// Get the mounted volume paths as a List
		List<File> volumes = null;

		try {
			Method getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
			if (getVolumePaths != null) {
				String[] paths = (String[]) getVolumePaths.invoke(storageManager);
				if (paths != null) {
					volumes = new ArrayList<>(paths.length);

					for (String path : paths) {
						File file = new File(path);
						// An exception from isVolumeMounted jumps to the catch below, leaving only
						// the volumes added so far.
						if (isVolumeMounted(path))
							volumes.add(file);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (volumes != null) {

			for (File volume : volumes) {
				// Compared by absolute path, so the primary root is skipped even when listed
				// first.
				if (volume.getAbsolutePath().equals(externalRoot.getAbsolutePath()))
					continue;
				// Select the first volume that is not the primary external storage
				return volume;
			}

		}

		return null;
	}

	/**
	 * @return External storage directory, or {@code null} if none is found.
	 */
	public File findFallbackDir() {
		// Parses /proc/mounts afresh on each call and finds the mount that holds the primary root.
		mountParser = new MountInfoParser();
		primaryMountEntry = mountParser.findEntryForFile(externalRoot);



		for (MountEntry entry : mountParser.getMountEntries()) {
			if (
			// skip the primary storage and its emulated views
					(entry.device.startsWith("/dev/fuse") &&
							entry.mountPoint.equals(primaryMountEntry.mountPoint)
					)
							|| entry.device.equals(primaryMountEntry.device) || entry.mountPoint.equals(primaryMountEntry.mountPoint)
							|| entry.mountPoint.startsWith("/storage/emulated/legacy")) {
				continue;
			}
			// The first writable removable entry that is not the primary storage and whose mount
			// point is readable is chosen.
			if (entry.isWritableRemovable()) {
				File file = new File(entry.mountPoint);
				if (!file.canRead())
					continue;

				return file;
			}
		}



		// Falls back to fixed candidate directories, then clears the parser state so
		// findExternalSdCard can't run without a new parse.
		File file = findExternalSdCard();

		mountParser = null;
		primaryMountEntry = null;
		return file;
	}

	/**
	 * 外置SD卡是否可用
     */
	public boolean isAvailable() {
		// True exactly when getDir would return a non-null directory.
		if (selectedDir != null) {
			return true;
		}
		return false;
	}



	/**
	 * Get selected external storage directory.
	 * @return The external storage directory, or {@code null} if external storage is not found.
	 */
	public File getDir() {
		return selectedDir;
	}

}
