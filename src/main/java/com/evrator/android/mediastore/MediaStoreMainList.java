/*
 * Builds the gallery's folder list from the Android MediaStore, grouping every image and video row
 * into ContentsCoverData covers keyed by bucket id, each holding ContentsData children with a
 * display type and precomputed view sizes. getContents resets the shared counters folderIndex and
 * ponintIndex, then runs the image query and the video query into the same list, so videos join an
 * image cover whose bucket id matches. A second getContents overload moves the videos into a
 * separate camera list afterwards. Static helpers look up thumbnail files by image id, and the
 * scan methods ask the media scanner to rescan external storage and can rebuild a video-only list
 * when the scan ends.
 */
package com.evrator.android.mediastore;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Thumbnails;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.evrator.android.app.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MediaStoreMainList {
	/**
	 * Log tag passed to every Logger warning in this class.
	 */
	private static final String TAG = MediaStoreMainList.class.getSimpleName();

	/**
	 * Results of checkDcimFolder; the two camera states pin a cover's coverPoint to 0 or 1.
	 */
	private static final int DCIM_FOLDER_STATE_NO = 0;
	private static final int DCIM_FOLDER_STATE_EXTERNAL = 1;
	private static final int DCIM_FOLDER_STATE_SDCARD = 2;

	/**
	 * Camera folder under the public DCIM directory; checkDcimFolder compares a file's parent
	 * directory against it.
	 */
	private static final String DCIM_FOLDER_EXTERNAL = Environment
			.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
			.toString() + "/Camera";
	/**
	 * Fixed removable-card camera path; getContents also tests whether it exists as a directory to
	 * decide where ponintIndex starts.
	 */
	private static final String DCIM_FOLDER_SDCARD = "/storage/extSdCard/DCIM/Camera";

	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a reference to a
	 * partly built object.
	 */
	private static volatile MediaStoreMainList instance = null;
	
	// Directories whose media is left out of the lists.
	private List<String> excludedDirs = new ArrayList<String>();
	
	// projection definition
	private static final String[] projImage = { Images.ImageColumns._ID,
			Images.ImageColumns.DATA, Images.ImageColumns.TITLE,
			Images.ImageColumns.BUCKET_DISPLAY_NAME,
			Images.ImageColumns.DISPLAY_NAME, Images.ImageColumns.DATE_TAKEN,
			Images.ImageColumns.ORIENTATION, Images.ImageColumns.BUCKET_ID,
			Images.ImageColumns.WIDTH, Images.ImageColumns.HEIGHT,
			Images.ImageColumns.MIME_TYPE, Images.ImageColumns.ORIENTATION,
			Images.ImageColumns.SIZE };

	/**
	 * Columns read from each video row; the names must match the getColumnIndex calls in
	 * getContentsToVideo.
	 */
	private static final String[] projVideo = { Video.VideoColumns._ID,
			Video.VideoColumns.DATA, Video.VideoColumns.TITLE,
			Video.VideoColumns.BUCKET_DISPLAY_NAME,
			Video.VideoColumns.DISPLAY_NAME, Video.VideoColumns.DATE_TAKEN,
			Video.VideoColumns.BUCKET_ID, Video.VideoColumns.WIDTH,
			Video.VideoColumns.HEIGHT, Video.VideoColumns.MIME_TYPE };

	/**
	 * Number of covers inserted during the current run; 0 means the next cover goes to index 0,
	 * and later covers go in at this index, after those added earlier in the run. Reset by
	 * getContents and getContentsVideo.
	 */
	private int folderIndex = 0;

	/**
	 * Next coverPoint for a folder that is not one of the two camera folders; it starts at 2 when
	 * the card camera directory exists, otherwise 1.
	 */
	private int ponintIndex = 1;

	/**
	 * Copy of the starting ponintIndex for the latest run, exposed to callers.
	 */
	public int ponintIndexG = 0;

	/**
	 * Adds a directory fragment only once; isExcludedDir matches it as "/fragment/" anywhere in a
	 * path.
	 */
	public void addExcludedDir(String dir){
		if (!excludedDirs.contains(dir)){
			excludedDirs.add(dir);
		}
	}


	/**
	 * Package-private so other code goes through getInstance; the constructor registers the single
	 * default excluded fragment.
	 */
	MediaStoreMainList(){
		super();
		addExcludedDir("xvr/file");
	}

	/**
	 * Returns the camera state only for buckets named "Camera" whose file sits directly in one of
	 * the two camera folders, e.g. "/storage/extSdCard/DCIM/Camera/a.jpg" has parent
	 * "/storage/extSdCard/DCIM/Camera" and yields DCIM_FOLDER_STATE_SDCARD; any other bucket
	 * yields DCIM_FOLDER_STATE_NO.
	 */
	private int checkDcimFolder(String displayName, String folderPath) {
		int ret = DCIM_FOLDER_STATE_NO;
		if (displayName.equals("Camera")) {
			// Cuts the path at its last slash to get the parent directory, which must equal a
			// constant exactly.
			if (folderPath.substring(0, folderPath.lastIndexOf("/")).equals(
					DCIM_FOLDER_EXTERNAL))
				ret = DCIM_FOLDER_STATE_EXTERNAL;
			else if (folderPath.substring(0, folderPath.lastIndexOf("/"))
					.equals(DCIM_FOLDER_SDCARD))
				ret = DCIM_FOLDER_STATE_SDCARD;
		}
		return ret;
	}
	
	/**
	 * Walks every external image row in the order CategoryInfo supplies and passes each kept row
	 * to makeChildDataToImage, which groups it into coverList.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void getContentsToImage(ArrayList<ContentsCoverData> coverList,
			Context context) {

		Cursor imagecursor = context.getContentResolver().query(
				Images.Media.EXTERNAL_CONTENT_URI, projImage, null, null,
				CategoryInfo.getInstance().getCategorySortToImage());

		// A null cursor means the provider gave nothing back; the list is left unchanged.
		if (imagecursor == null)
			return;

		// An empty result still needs its cursor closed before returning, since the do-while below
		// assumes a current row.
		if (!imagecursor.moveToFirst()) {
			imagecursor.close();
			return;
		}

		do {
			String imageId = imagecursor.getString(imagecursor
					.getColumnIndex(Images.Media._ID));
			String imgPath = imagecursor.getString(imagecursor
					.getColumnIndex(Images.Media.DATA));
			final String imgTitle = imagecursor.getString(imagecursor
					.getColumnIndex(Images.Media.TITLE));
			final String folderName = imagecursor.getString(imagecursor
					.getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME));
			final String imgDisplayName = imagecursor.getString(imagecursor
					.getColumnIndex(Images.Media.DISPLAY_NAME));
			final long imgDate = imagecursor.getLong(imagecursor
					.getColumnIndex(Images.Media.DATE_TAKEN));
			final String folderId = imagecursor.getString(imagecursor
					.getColumnIndex(Images.Media.BUCKET_ID));
			final int width = imagecursor.getInt(imagecursor
					.getColumnIndex(Images.Media.WIDTH));
			final int height = imagecursor.getInt(imagecursor
					.getColumnIndex(Images.Media.HEIGHT));
			final String mime_type = imagecursor.getString(imagecursor
					.getColumnIndex(Images.Media.MIME_TYPE));
			final long orientation = imagecursor.getLong(imagecursor
					.getColumnIndex(Images.Media.ORIENTATION));
			final long size = imagecursor.getLong(imagecursor
					.getColumnIndex(Images.Media.SIZE));

			// Row position is stored on each ContentsData so the item can be matched back to this
			// cursor ordering.
			int cursorPos = imagecursor.getPosition();

			// Check whether the image file size is greater than 0
			if (size <= 0) {
				// In a do-while, continue jumps to the moveToNext test, so the zero-size row is
				// skipped and the walk goes on.
				continue;
			}

			// Images inside an excluded directory never reach the list.
			if( isExcludedDir(imgPath) ) {
				continue;
			}

			if( imageId != null ) {
				// call make method..
				makeChildDataToImage(coverList, cursorPos, imageId, imgPath,
						imgTitle, folderName, imgDisplayName, imgDate,
						folderId, width, height, mime_type, orientation, 0,
						size, 0, context);
			}
		} while (imagecursor.moveToNext());
		// Closed only after the last row has been read, because every column value is copied out
		// inside the loop.
		imagecursor.close();
	}

	/**
	 * Same grouping as the image walk, but with no size filter; each video gets a thumbnail path
	 * from BitmapUtils, and that path becomes the cover image.
	 */
	private void getContentsToVideo(ArrayList<ContentsCoverData> coverList,
			Context context) {
		Cursor videocursor = context.getContentResolver().query(
				Video.Media.EXTERNAL_CONTENT_URI, projVideo, null, null,
				CategoryInfo.getInstance().getCategorySortToVideo());

		if (videocursor == null)
			return;

		if (!videocursor.moveToFirst()) {
			videocursor.close();
			return;
		}

		do {
			String videoId = videocursor.getString(videocursor
					.getColumnIndex(Video.VideoColumns._ID));
			String videoPath = videocursor.getString(videocursor
					.getColumnIndex(Video.VideoColumns.DATA));
			final String videoTitle = videocursor.getString(videocursor
					.getColumnIndex(Video.VideoColumns.TITLE));
			final String folderName = videocursor.getString(videocursor
					.getColumnIndex(Video.VideoColumns.BUCKET_DISPLAY_NAME));
			final String videoDisplayName = videocursor.getString(videocursor
					.getColumnIndex(Video.VideoColumns.DISPLAY_NAME));
			final long videoDate = videocursor.getLong(videocursor
					.getColumnIndex(Video.VideoColumns.DATE_TAKEN));
			final String folderId = videocursor.getString(videocursor
					.getColumnIndex(Video.VideoColumns.BUCKET_ID));
			final int width = videocursor.getInt(videocursor
					.getColumnIndex(Video.VideoColumns.WIDTH));
			final int height = videocursor.getInt(videocursor
					.getColumnIndex(Video.VideoColumns.HEIGHT));
			final String mimeType = videocursor.getString(videocursor
					.getColumnIndex(Video.VideoColumns.MIME_TYPE));

			int cursorPos = videocursor.getPosition();

			// Stays null for rows without an id; such rows are not added at all.
			String videoThumbnailPath = null;

			if( isExcludedDir(videoPath) ) {
				continue;
			}

			if( videoId != null ) {
				// Produced before the cover is built because setVideoContentsCoverData stores it
				// as coverImgPath and each child keeps it as thumbnailImgPath.
				videoThumbnailPath = BitmapUtils
						.getInstance()
						.setThumbnail(null, videoId,
								videoTitle, videoPath);

				// Category 0 is passed, so setVideoContentsData marks these items as type 1.
				makeChildDataToVideo(coverList, cursorPos, videoId,
						videoPath, videoTitle, folderName, videoDisplayName,
						videoThumbnailPath, videoDate, folderId, width, height,
						mimeType, 0);
			}} while (videocursor.moveToNext());
		videocursor.close();
	}

	/**
	 * Builds a comma-separated list of len question marks for an SQL IN clause, e.g. len 3 gives
	 * "?,?,?"; callers must pass at least 1.
	 */
	static String makePlaceholders(int len) {
		StringBuilder sb = new StringBuilder(len * 2 - 1);
		sb.append("?");
		for (int i = 1; i < len; i++) {
			sb.append(",?");
		}
		return sb.toString();
	}

	
	/**
	 * Returns the DATA path of the first thumbnail row for imageId, or null when the id is empty,
	 * the query gives no cursor, or no thumbnail row exists.
	 */
	@SuppressWarnings("deprecation")
	public static String getImageThumbnailFilePath(Context context, String imageId) {
		String imageThumbnailFilePath = null;
		if(TextUtils.isEmpty(imageId) == false) {
			String[] thumbColums = {
					Images.Media._ID,
					Images.Thumbnails.IMAGE_ID,
					Images.Media.DATA,
					Images.Media.WIDTH,
					Images.Media.HEIGHT
			};
			
			// The id is bound as a selection argument rather than joined into the SQL text.
			Cursor mediaCursor = context.getContentResolver().query(Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbColums, "image_id =?", new String [] {imageId}, null);
			
			if(mediaCursor == null) {
				return null;
			}
			
			if(mediaCursor.moveToFirst()) {
				imageThumbnailFilePath = mediaCursor.getString(mediaCursor.getColumnIndex(Images.Media.DATA));	
			}
			mediaCursor.close();
		}
		
		return imageThumbnailFilePath;
	}	
	
	/**
	 * Looks up thumbnails for many images in one query and returns an array aligned with imageIds,
	 * so result[i] belongs to imageIds[i] and stays null when that image has no thumbnail row.
	 * Returns null for empty input or an empty result.
	 */
	public static String[] getImagesThumbnailFilePathArray(Context context, String [] imageIds) {
		if(imageIds == null || imageIds.length ==0) {
			return null;		
		}
		
		for(String imageIdTemp : imageIds) {
			Logger.getInstance().d("imageIds:" + imageIdTemp);
		}
	
		String[] thumbColums = {
				Thumbnails._ID,
				Thumbnails.IMAGE_ID,
				Thumbnails.DATA,
				Thumbnails.WIDTH,
				Thumbnails.HEIGHT
		};
		
		int paramCount = imageIds.length;
		
		// One placeholder per id, and the ids themselves are bound as whereArgs, e.g. two ids give
		// "image_id IN (?,?)".
		String whereClause = Thumbnails.IMAGE_ID + " IN (" + makePlaceholders(paramCount) + ")";
		String[] whereArgs = imageIds;
		// Rows arrive newest thumbnail first; when an image has several thumbnails, each later row
		// overwrites the slot, so the row with the lowest _id ends up in the array.
		String orderBy = " _id DESC";
		
		Cursor mediaCursor = context.getContentResolver().query(Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbColums, whereClause, whereArgs , orderBy);
		
		if(mediaCursor == null) {
			return null;
		}
		
		if(mediaCursor.moveToFirst() == false) {
			mediaCursor.close();
			return null;
		}else {
			Logger.getInstance().d("cursor count" + mediaCursor.getColumnCount());
		}
			
		String [] imageThumbnailFilePathArray;
		
		// Sized to the input rather than the row count so that positions match imageIds.
		imageThumbnailFilePathArray = new String[imageIds.length];
		do {
			String imageThumbnailFilePath = mediaCursor.getString(mediaCursor.getColumnIndex(Images.Media.DATA));
			String imageId = mediaCursor.getString(mediaCursor.getColumnIndex(Thumbnails.IMAGE_ID));
			// Linear search for the input slot; with duplicate ids in the input only the first
			// matching index is filled.
			int matchIndex = -1;
			for(int index = 0; index < imageIds.length; index = index + 1) {
				String imageIdTemp = imageIds[index];
				if(imageIdTemp.equals(imageId) == true) {
					matchIndex = index;
					break;
				}
			}
			
			if(matchIndex != -1) {
				imageThumbnailFilePathArray[matchIndex] = imageThumbnailFilePath;
			}
			
		}while(mediaCursor.moveToNext());
		mediaCursor.close();
		return imageThumbnailFilePathArray;
	}
	
	/**
	 * Lazily creates the single instance; the synchronized block with a second null check makes
	 * sure concurrent first calls build only one.
	 */
	public static MediaStoreMainList getInstance() {
		if (instance == null) {
			synchronized (MediaStoreMainList.class) {
				if (instance == null)
					instance = new MediaStoreMainList();
			}
		}
		return instance;
	}

	private boolean isDir(String path) {
		File file = new File(path);
		if (file.isDirectory()) {
			return true;
		}
		return false;
	}

	/**
	 * Wraps each entry in slashes so "xvr/file" matches "/sdcard/xvr/file/a.jpg" but not
	 * "/sdcard/xvr/files/a.jpg".
	 */
	private boolean isExcludedDir(String path){
		for( String dir: excludedDirs ) {
			String checkDir = String.format("/%s/", dir);
			if (path.contains(checkDir)) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Adds one image either to the existing cover with the same folderId or as a new cover. The
	 * first item of a run creates a cover at index 0; later new folders go in at folderIndex, so
	 * covers keep the order in which their first item appeared. Example: rows in folders X, Y, X
	 * give [X, Y] with X holding two children.
	 */
	private void makeChildDataToImage(ArrayList<ContentsCoverData> contentList,
			int cursorPos, String thubmId, String filePath, String imgTitle,
			String folderName, String imgDisplayName, long imgDate,
			String folderId, int width, int height, String mime_type,
			long orientation, int shot360, long size, int category,
			Context context) {
		boolean same = false;
		if (folderIndex != 0) {
			for (int i = 0; i < contentList.size(); i++) {
				// Linear search over all covers, including those created by the image pass when
				// videos are added, which is how a folder's images and videos share one cover.
				if (contentList.get(i).coverFolderId.equals(folderId)) {
					contentList.get(i).childContentsData
							.add(setImageContentsData(cursorPos, thubmId,
									imgTitle, imgDisplayName, folderName,
									filePath, imgDate, folderId, width, height,
									mime_type, orientation, shot360, size,
									category, context));
					same = true;
					break;
				} else
					continue;
			}
			if (same != true) {
				// The bound check keeps the insert index valid for ArrayList.add; if it fails, the
				// item is not added.
				if (folderIndex <= contentList.size()) {
					contentList.add(
							folderIndex,
							setImageContentsCoverData(cursorPos, thubmId,
									imgTitle, imgDisplayName, folderName,
									filePath, imgDate, folderId, width, height,
									mime_type, orientation, shot360, size,
									category, context));
					folderIndex++;
				}
			}
		} else {
			// Only the first item of a run lands here; the list is not searched, so an existing
			// cover with the same id is not reused for it.
			contentList.add(
					0,
					setImageContentsCoverData(cursorPos, thubmId, imgTitle,
							imgDisplayName, folderName, filePath, imgDate,
							folderId, width, height, mime_type, orientation,
							shot360, size, category, context));
			folderIndex++;
		}
	}

	/**
	 * Video counterpart of makeChildDataToImage, sharing folderIndex with the image pass so that
	 * its new covers follow those the images created.
	 */
	private void makeChildDataToVideo(ArrayList<ContentsCoverData> contentList,
			int cursorPos, String thubmId, String filePath, String title,
			String folderName, String displayName, String coverImgPath,
			long date, String coverFolderId, int width, int height,
			String mimeType, int category) {
		boolean same = false;
		if (folderIndex != 0) {
			for (int i = 0; i < contentList.size(); i++) {
				if (contentList.get(i).coverFolderId.equals(coverFolderId)) {
					contentList
							.get(i)
							.childContentsData
							.add(setVideoContentsData(cursorPos, thubmId,
									title, displayName, folderName,
									coverImgPath, filePath, date, coverFolderId,
									width, height, mimeType, category));
					same = true;
					break;
				} else
					continue;
			}
			if (same != true) {
				if (folderIndex <= contentList.size()) {
					contentList.add(
							folderIndex,
							setVideoContentsCoverData(cursorPos, thubmId,
									title, displayName, folderName,
									coverImgPath, filePath, date, coverFolderId,
									width, height, mimeType, category));
					folderIndex++;
				}
			}
		} else {
			contentList
					.add(0,
							setVideoContentsCoverData(cursorPos, thubmId,
									title, displayName, folderName,
									coverImgPath, filePath, date, coverFolderId,
									width, height, mimeType, category));
			folderIndex++;
		}
	}

	/**
	 * Builds a new cover whose first child is this image; the image's file path is passed as the
	 * cover image path.
	 */
	private ContentsCoverData setImageContentsCoverData(int cursorPos,
			String thumId, String title, String displayName,
			String folderName, String coverImgPath, long date,
			String coverFolderId, int width, int height, String mimeType,
			long orientation, int shot360, long size, int category,
			Context context) {
		ContentsCoverData coverData = new ContentsCoverData();
		// check sdcard or external
		if (checkDcimFolder(folderName, coverImgPath) == MediaStoreMainList.DCIM_FOLDER_STATE_EXTERNAL) {
			// Main camera folder always gets point 0 and the name "Camera", no matter which bucket
			// appears first.
			coverData.coverPoint = 0;
			coverData.coverFolderName = "Camera";
		} else if (checkDcimFolder(folderName, coverImgPath) == MediaStoreMainList.DCIM_FOLDER_STATE_SDCARD) {
			coverData.coverPoint = 1;
			coverData.coverFolderName = "Camera/SDcard";
		} else {
			// Every other folder takes the next counter value in order of first appearance, e.g.
			// with the card folder present the first two such folders get 2 and 3.
			coverData.coverPoint = ponintIndex++;
			coverData.coverFolderName = folderName;
		}
		coverData.coverTitle = title;
		coverData.coverFolderId = coverFolderId;

		coverData.childContentsData = new ArrayList<ContentsData>();
		coverData.childContentsData.add(setImageContentsData(cursorPos,
				thumId, title, displayName, folderName,
				coverImgPath, date, coverFolderId, width, height, mimeType,
				orientation, shot360, size, category, context));
		return coverData;
	}

	/**
	 * Fills one image item: recovers missing dimensions, picks a display type, then computes the
	 * view sizes from the final width and height.
	 */
	private ContentsData setImageContentsData(int cursorPos, String id,
			String title, String fileName, String folderName, String filePath,
			long date, String folderId, int width, int height,
			String mime_type, long orientation, int shot360, long size,
			int category, Context context) {
		ContentsData contentsData = new ContentsData();
		contentsData.id = id;
		
		if(width == 0 || height == 0) {
			if(filePath.endsWith(".golf") && filePath.endsWith(".golf")) {
				Logger.getInstance().warnArgs(TAG, "golf Image : width:"+width+", height:"+height + ", imgPath:"+filePath);
				Logger.getInstance().warnArgs(TAG, "Image W/H empty!! width:"+width+", height:"+height + ", imgPath:"+filePath);	
				contentsData.type = ContentsData.TYPE_IMG;
			}
			// Decodes only the bounds, so outWidth and outHeight are filled without allocating
			// pixels; a failure is logged and the dimensions stay 0.
			try {
				Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				opts.inJustDecodeBounds = true;

				BitmapFactory.decodeFile(filePath, opts );
				width = opts.outWidth;
				height = opts.outHeight;		
			}catch (Throwable t) {
				Logger.getInstance().warnArgs(TAG, t.getMessage());
			}
			
			// Falls back to 640 by 640 so the view-size helpers below always get nonzero sizes.
			if(width == 0 || height == 0) {
				width = 640;
				height = 640;
			}
			
			Logger.getInstance().warnArgs(TAG, "Image W/H empty!! width:"+width+", height:"+height + ", imgPath:"+filePath);	
			contentsData.type = ContentsData.TYPE_IMG;	
		}else {
			// Type rules in order: category 2640 gives 2, shot360 of 1 gives 5, a size that
			// BitmapUtils judges 180-panorama gives 3, otherwise 0. getContentsToImage passes 0
			// for both, so on that path only 3 or 0 can result.
			if (category == 2640)
				contentsData.type = ContentsData.TYPE_IMG_360;
			else if (shot360 == 1)
				contentsData.type = ContentsData.TYPE_IMG_360_SURROUND;
			else if( BitmapUtils.getInstance().isPanorama180(width, height, orientation)) {
				contentsData.type = ContentsData.TYPE_IMG_180;
			}else {
				contentsData.type = ContentsData.TYPE_IMG;
			}		
		}
		
		
		// Only type 3 gets panorama sizes, fitted to bounds of 5540 by 1100; every other type
		// stores 0 for both.
		if(contentsData.type == ContentsData.TYPE_IMG_180) {
			// 180 뷰를 처리하기 위해서 Width, Height의 값을 구한다.
			BitmapUtils.ViewSize imageViewSize = BitmapUtils.getInstance().getPanorama180ViewSize(
					ContentsData.PANORAMA_180_VIEW_WIDTH_MAX,
					ContentsData.PANORAMA_180_VIEW_HEIGHT_MAX,
					width, height);
			contentsData.panoramaWidth = imageViewSize.resultW;
			contentsData.panoramaHeight = imageViewSize.resultH;	
			Logger.getInstance().warnArgs(TAG, "Image Panorama180 : width:"+contentsData.panoramaWidth+", height:"+contentsData.panoramaHeight + ", imgPath:"+filePath);
		}else {
			contentsData.panoramaWidth = 0;
			contentsData.panoramaHeight = 0;			
		}
		


		contentsData.title = title;
		contentsData.cursorPos = cursorPos;
		contentsData.fileName = fileName;
		contentsData.folderId = folderId;
		contentsData.folderName = folderName;
		contentsData.filePath = filePath;
		contentsData.date = date;
		contentsData.width = width;
		contentsData.height = height;

		// Detail sizes are fitted to bounds of 920 by 640 and include rotated variants; they use
		// the dimensions after any fallback.
		BitmapUtils.ViewSize imageViewSize = BitmapUtils.getInstance().getDetailViewSize(
				ContentsData.DETAIL_VIEW_WIDTH_MAX,
				ContentsData.DETAIL_VIEW_HEIGHT_MAX,
				width, height, 0L);
		contentsData.detailWidth = imageViewSize.resultW;
		contentsData.detailHeight= imageViewSize.resultH;		
		contentsData.detailWidthRotate = imageViewSize.rotateResultW;
		contentsData.detailHeightRotate = imageViewSize.rotateResultH;

		contentsData.mime_type = mime_type;
		contentsData.orientation = orientation;
		contentsData.size = size;

		return contentsData;
	}

	/**
	 * Builds a new cover whose first child is this video; camera folders get fixed points 0 and 1
	 * like images do.
	 */
	private ContentsCoverData setVideoContentsCoverData(int cursorPos,
			String typeId, String title, String displayName,
			String folderName, String coverImgPath, String filePath, long date,
			String coverFolderId, int width, int height, String mimeType,
			int category) {
		ContentsCoverData coverData = new ContentsCoverData();
		// check sdcard or external
		if (checkDcimFolder(folderName, filePath) == MediaStoreMainList.DCIM_FOLDER_STATE_EXTERNAL) {
			coverData.coverPoint = 0;
			coverData.coverFolderName = "Camera";
		} else if (checkDcimFolder(folderName, filePath) == MediaStoreMainList.DCIM_FOLDER_STATE_SDCARD) {
			coverData.coverPoint = 1;
			coverData.coverFolderName = "Camera/SDcard";
		} else {
			// Shares the counter with image covers, so point numbers continue across both passes
			// of one run.
			coverData.coverPoint = ponintIndex++;
			coverData.coverFolderName = folderName;
		}

		coverData.coverFolderId = coverFolderId;
		coverData.coverTitle = title;
		coverData.coverImgPath = coverImgPath;

		coverData.childContentsData = new ArrayList<ContentsData>();
		coverData.childContentsData.add(setVideoContentsData(cursorPos, typeId,
				title, displayName, folderName, coverImgPath, filePath, date,
				coverFolderId, width, height, mimeType, category));
		return coverData;
	}

	/**
	 * Fills one video item; category 1 gives type 4, anything else type 1.
	 */
	private ContentsData setVideoContentsData(int cursorPos, String id,
			String title, String fileName, String folderName,
			String thumbnailImgPath, String filePath, long date,
			String folderId, int width, int height, String mime_type,
			int category) {
		ContentsData videoData = new ContentsData();
		if (category == 1)
			videoData.type = ContentsData.TYPE_VIDEO_360;
		else
			videoData.type = ContentsData.TYPE_VIDEO;
		videoData.id = id;
		videoData.cursorPos = cursorPos;
		videoData.title = title;
		videoData.fileName = fileName;
		videoData.folderId = folderId;
		videoData.folderName = folderName;
		videoData.thumbnailImgPath = thumbnailImgPath;
		videoData.filePath = filePath;
		videoData.date = date;
		
		// Missing video dimensions are not probed from the file; they fall straight back to 640 by
		// 640.
		if(width == 0 || height == 0) {
			Logger.getInstance().warnArgs(TAG, "Video : width:"+width+", height:"+height+", fileName:"+fileName);
			width = 640;
			height = 640;
		}
		
		videoData.width = width;
		videoData.height = height;

		// Same 920 by 640 bounds as images, but without the rotated sizes.
		BitmapUtils.ViewSize videoViewSize = BitmapUtils.getInstance().getDetailViewSize(
				ContentsData.DETAIL_VIEW_WIDTH_MAX,
				ContentsData.DETAIL_VIEW_HEIGHT_MAX,
				width, height);
		videoData.detailWidth = videoViewSize.resultW;
		videoData.detailHeight = videoViewSize.resultH;

		videoData.mime_type = mime_type;

		return videoData;
	}

	/**
	 * Must run before any cover is built, because the counters decide cover insert positions and
	 * point numbers. Images are read before videos, so image folders are ordered first.
	 */
	public void getContents(ArrayList<ContentsCoverData> contentList,
			Context context) {
		// initialization for first
		folderIndex = 0;
		// The card camera folder reserves point 1 only when it exists, so other folders start at
		// 2; otherwise they start at 1.
		if (isDir(DCIM_FOLDER_SDCARD))
			ponintIndex = 2;
		else
			ponintIndex = 1;
		ponintIndexG = ponintIndex;

		// Goes through getInstance, so with the singleton in use both passes share the counters
		// set above.
		MediaStoreMainList.getInstance().getContentsToImage(contentList,
				context);
		MediaStoreMainList.getInstance().getContentsToVideo(contentList,
				context);
	}
	
	/**
	 * Builds the full list, then splits it: videos move into cameraList under covers that copy the
	 * source cover's metadata, and a cover left with no children is removed from contentList.
	 */
	public void getContents(ArrayList<ContentsCoverData> contentList, ArrayList<ContentsCoverData> cameraList, Context context) {
		getContents(contentList, context);
		
		// Move videos into cameraList and remove them (and emptied folders) from contentList.
		for( Iterator<ContentsCoverData> it = contentList.iterator(); it.hasNext(); ) {
			ContentsCoverData data = it.next();
			ContentsCoverData vData = null;
			// Iterator removal is used on both lists so that removing while looping does not throw
			// ConcurrentModificationException.
			Iterator<ContentsData> iti = data.childContentsData.iterator();
			while(iti.hasNext()) {
				ContentsData d = iti.next();
				if(d.isVideo()) {
					// At most one cameraList cover is created per source cover, and only when that
					// cover holds a video.
					if(vData == null){
						vData = new ContentsCoverData();
						vData.coverFolderId = data.coverFolderId;
						vData.coverFolderName = data.coverFolderName;
						vData.coverImgPath = data.coverImgPath;
						vData.coverPoint = data.coverPoint;
						vData.coverTitle = data.coverTitle;
						vData.childContentsData = new ArrayList<ContentsData>();
					
						cameraList.add(vData);
					}	
					vData.childContentsData.add(d);
					iti.remove();
	
					// Once the last child has moved, the outer iterator drops the cover; the inner
					// loop then ends because the list is empty.
					if( data.childContentsData.size() == 0 ){
						it.remove();
					}
				}
			}
		}
	}

	/**
	 * Same counter reset as getContents, but fills the list with videos only.
	 */
	public synchronized void getContentsVideo(ArrayList<ContentsCoverData> contentList, Context context) {
		// initialization for first
		folderIndex = 0;
		if ( isDir(DCIM_FOLDER_SDCARD) ) {
			ponintIndex = 2;
		}else {
			ponintIndex = 1;
		}
		ponintIndexG = ponintIndex;
		MediaStoreMainList.getInstance().getContentsToVideo(contentList, context);
	}

	/**
	 * Receives the video-only list built after a scan finishes.
	 */
	public interface OnScanFinishListener
	{
		public void onScanFinish(ArrayList<ContentsCoverData> contentsCoverDataList);
	}
	
	/**
	 * Asks the media scanner to rescan the external storage root; the callback only logs the
	 * scanned path and its uri.
	 */
	public void scanFile(Context context) {
		MediaScannerConnection.scanFile(context,
				new String[] { Environment.getExternalStorageDirectory().toString()}, null, new OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						Logger.getInstance().debugArgs("ExternalStorage", "Scanned " + path + ":");
						Logger.getInstance().debugArgs("ExternalStorage", "-> uri=" + uri);
					}
					
				});
	}
	
	/**
	 * After the scan completes, rebuilds a fresh video-only list and hands it to the listener.
	 * This changes the shared counters, so it should not overlap another getContents run on this
	 * instance.
	 */
	public void scanFileWithListener(final Context context, final OnScanFinishListener listener) {
		MediaScannerConnection.scanFile(context, new String[] { Environment.getExternalStorageDirectory().toString()}, null, new OnScanCompletedListener() {
			
			@Override
			public void onScanCompleted(String path, Uri uri) {
				// A new list each time, so the listener never receives items from an earlier run.
				ArrayList<ContentsCoverData> videoCoverArray = new ArrayList<ContentsCoverData>();
				getContentsVideo(videoCoverArray, context);
				listener.onScanFinish(videoCoverArray);
			}
		});
	}
}
