/*
 * Answers requests for local media, VR content records, remote file lists, preferences and device
 * details, either as return values or by messages sent through UnityPlayer.UnitySendMessage.
 * onCreate starts a MediaStoreLoader thread and an SD-card scan, and refreshData merges
 * mFileContentsTreeData and mMediaContentsTreeData into mContentsTreeData. getLocalResReturn fills
 * thumbnail paths on that merged list, parks the result in MemoryCache and sends only its key.
 * Slower requests are posted to mHandler as messages that carry a UnityRequest. File lists and URI
 * conversion go through proxy, and each proxy call falls back to an empty array or the input URI
 * when proxy is null or the remote call fails. MediaPlayer and APlayerAndroid callbacks are
 * relayed to the Unity object named in mMediaPlayerFunName.
 */
package com.evrator.homegeneral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.google.unity.GoogleUnityActivity;
import com.evrator.android.app.Logger;
import com.evrator.android.contentcache.ContentDbWriter;
import com.evrator.android.contentcache.VrContentManager;
import com.evrator.android.contentcache.VrDownloadLauncher;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.ipc.IServiceProxy;
import com.evrator.android.logic.login.LoginHelper;
import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.mediastore.MediaStoreMainList;
import com.evrator.android.scan.ScanManager;
import com.evrator.android.utils.StorageVolumeManager;
import com.evrator.android.utils.purchase.PurchaseManager;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends GoogleUnityActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener ,APlayerAndroid.OnBufferListener, APlayerAndroid.OnOpenSuccessListener,
        APlayerAndroid.OnPlayStateChangeListener,APlayerAndroid.OnSeekCompleteListener,APlayerAndroid.OnShowSubtitleListener{
    static final String TAG = HomeActivity.class.getName();
    Context mContext = null;
    /**
     * Values for Message.what: getVrContentAsync posts GET_CONTENT and getLocalResAsync posts
     * GET_LOCAL.
     */
    static final int GET_CONTENT = 0;
    static final int EXIT_APP = 1;
    static final int GET_LOCAL = 2;
    /**
     * Holds the name passed to setMediaPlayerListener or setAPlayerListener, and every player
     * callback uses it as the receiving Unity object. Only the target from the most recent
     * registration is reached.
     */
    private String mMediaPlayerFunName;
    /**
     * Set and cleared by the RemoteServiceConnection that onResume binds, and every caller checks
     * it for null before use.
     */
    IServiceProxy proxy;
    /**
     * The one binding to RemoteService, made on the first resume and released in onDestroy.
     */
    private RemoteServiceConnection connection;

    /**
     * The list read by getLocalResReturn. refreshData rebuilds it from the two lists below, with
     * file entries first.
     */
    private ArrayList<ContentsCoverData> mContentsTreeData = new ArrayList<ContentsCoverData>();
    /**
     * Per-source lists. A change here reaches mContentsTreeData only when refreshData runs again.
     */
    ArrayList<ContentsCoverData> mFileContentsTreeData = new ArrayList<ContentsCoverData>();
    public ArrayList<ContentsCoverData> mMediaContentsTreeData = new ArrayList<ContentsCoverData>();

    private Handler mHandler;

    // 获取图片缩略图
    private void getContentsCoverThumbnail(
            ArrayList<ContentsCoverData> contentsArray) {

        // Only covers that have a cover image id and no existing cover file are queried, so covers
        // already resolved cost no lookup. needUpdate and idList grow in step, so index i names
        // the same cover in both.
        List<String> idList = new ArrayList<String>();
        List<ContentsCoverData> needUpdate = new ArrayList<ContentsCoverData>();
        for (ContentsCoverData contentsCoverData : contentsArray) {
            if ((contentsCoverData.coverImgPath != null && new File(
                    contentsCoverData.coverImgPath).exists())
                    || contentsCoverData.getCoverImageId() == null) {
                continue;
            }
            needUpdate.add(contentsCoverData);
            idList.add(contentsCoverData.getCoverImageId());
        }

        String[] imgFilePathArray = MediaStoreMainList.getInstance()
                .getImagesThumbnailFilePathArray(getApplicationContext(), idList.toArray(new String[idList.size()]));

        // The result is read index by index against needUpdate, so it must keep idList order and
        // be no longer than it. A null slot keeps that cover's old path, and a null array skips
        // every update.
        if (imgFilePathArray != null) {
            for (int i = 0; i < imgFilePathArray.length; i++) {
                if (imgFilePathArray[i] != null) {
                    needUpdate.get(i).coverImgPath = imgFilePathArray[i];
                }
            }
        }

        // Trim large child lists to the first 499 entries
        for(ContentsCoverData tr : contentsArray){
            // Only lists over 500 are cut: a list of 600 becomes 499 entries, while one of exactly
            // 500 stays whole. subList gives a view backed by the original list.
            if(tr.childContentsData != null && tr.childContentsData.size() > 500){
                tr.childContentsData = tr.childContentsData.subList(0, 499);
            }
        }
    }

    /**
     * Returns the live field, not a copy, so a caller that edits the list edits mContentsTreeData.
     */
    private  ArrayList<ContentsCoverData> getLocalResCurrent(){
        Logger.getInstance().d(TAG+"getLocalRes:"+mContentsTreeData.size());
        return mContentsTreeData;
    }

    /**
     * Fills thumbnail paths for a cover's children and snapshots them into childContentsDataArray.
     * Null input, or a null child list, returns the argument untouched. Unlike covers, children
     * are queried even when their id is null.
     */
    private ContentsCoverData getLocalResThumbnailCurrent(ContentsCoverData contentsCoverData){
        if (contentsCoverData != null) {
            if (contentsCoverData.childContentsData != null) {
                List<String> idList = new ArrayList<String>();
                List<ContentsData> needUpdate = new ArrayList<ContentsData>();
                for (ContentsData contentsData : contentsCoverData.childContentsData) {
                    if (contentsData.thumbnailImgPath != null
                            && new File(contentsData.thumbnailImgPath).exists()) {
                        continue;
                    }
                    needUpdate.add(contentsData);
                    idList.add(contentsData.id);
                }
                String[] imgFilePathArray = MediaStoreMainList.getInstance()
                        .getImagesThumbnailFilePathArray(getApplicationContext(),
                                idList.toArray(new String[idList.size()]));

                // Uses the same index pairing as for covers: slot i updates needUpdate.get(i), and
                // a null slot keeps the old path.
                if (imgFilePathArray != null) {
                    for (int i = 0; i < imgFilePathArray.length; i++) {
                        if (imgFilePathArray[i] != null) {
                            needUpdate.get(i).thumbnailImgPath = imgFilePathArray[i];
                        }
                    }
                }
                // The array is built after the paths are set, so it holds the updated entries. Any
                // later change to the list needs another call to show up here.
                contentsCoverData.childContentsDataArray = contentsCoverData.childContentsData
                        .toArray(new ContentsData[contentsCoverData.childContentsData.size()]);
            }

        }
        return contentsCoverData;
    }

    private void loadMediaStore(){
        // The loader runs on a new thread so onCreate is not blocked. Nothing here waits for it or
        // orders it against loadSdcard.
        Thread thread=new Thread(new MediaStoreLoader(this));
        thread.start();
    }

    private void loadSdcard(){
        // init and updateSelectedDir run before isAvailable so that the check uses the directory
        // just selected. When no storage is available, no scan starts and no listener is set.
        StorageVolumeManager storageVolumeManager =StorageVolumeManager.getInstance();
        storageVolumeManager.init(this);
        storageVolumeManager.updateSelectedDir();
        if(storageVolumeManager.isAvailable()){
            Logger.getInstance().d("dbg extSDCard:"+storageVolumeManager.getDir().getAbsolutePath());
            ScanManager scanManager = new ScanManager(this,storageVolumeManager.getDir().getAbsolutePath());
            scanManager.setListener(new SdcardScanListener(this));
            scanManager.load();
        }
    }
    /**
     * Clears the list first and then refills it, so every file entry comes before every media
     * entry. The entries are shared references, not copies.
     */
    final void refreshData(){

        mContentsTreeData.clear();

        mContentsTreeData.addAll(mFileContentsTreeData);
        mContentsTreeData.addAll(mMediaContentsTreeData);
    }

    /**
     * Like every player callback here, it forwards to the object named in mMediaPlayerFunName.
     * APlayer events use method names prefixed with APlayer_, MediaPlayer events do not, and
     * events with two ints are sent as "i;i1".
     */
    @Override
    public void OnShowSubtitle(String s) {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "APlayer_OnShowSubtitle", s);
    }

    public void cancelDownload(String contentId) {
        //TODO 取消下载功能待实现
        Log.d(TAG,"cancelDownload:"+contentId);
    }

    public void contentDownload(String contentId,String title,String url,String savePath,String iconUrl,int type,String extra) {

        Logger.getInstance().d(TAG+"contentHideDownload:" + contentId);
        VrDownloadLauncher.fetchDetailAndDownload(getApplicationContext(),contentId);
    }

    /**
     * Reads up to limit recent contents, refreshes their download states in place and logs each
     * one. A null result from the database is returned as null.
     */
    public VrContent[] getAllVrContent(int limit){
        Logger.getInstance().d(TAG+"getAllVrContent");
        VrContent[] array = ContentDbManager.getInstance().getRecentContents(limit);
        if(array == null){
            array = null;
        }else{
            VrContentManager.refreshDownloadStates(getApplicationContext(),array);
            Logger.getInstance().warnArgs(TAG+"getAllVrContent",array.length);
            for (VrContent vrContent : array){
                Logger.getInstance().warnArgs(TAG+"getAllVrContent",vrContent.toString());
            }
        }
        return array;
    }

    /**
     * Never returns null: a missing proxy, a null remote result and a RemoteException all yield an
     * empty array, so callers can iterate directly.
     */
    FileItemEntity[] getCurFileList(){
        FileItemEntity[] entities;
        try {
            if (proxy != null) {
                entities = proxy.getCurrentFileItems();
                Logger.getInstance().warnArgs("dbg getCurFileList", entities);
                if (entities == null) {
                    entities = new FileItemEntity[0];
                }
            } else {
                entities = new FileItemEntity[0];
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            entities =  new FileItemEntity[0];
        }
        return entities;
    }

    /**
     * Reads the ro.serialno system property by reflection on android.os.SystemProperties. The
     * receiver passed to invoke is ignored because get is static. Any failure is swallowed and
     * null is returned.
     */
    public String getDeviceId_2() {
        String deviceId = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            deviceId = (String) get.invoke(systemProperties, "ro.serialno");
            Logger.getInstance().warnArgs("TAG getDeviceId", deviceId);
        } catch (Exception ignored) {
        }
        Logger.getInstance().warnArgs(TAG, deviceId);
        return deviceId;
    }

    /**
     * Posts a GET_LOCAL message instead of answering here, so the caller returns at once. The
     * target name travels inside the UnityRequest.
     */
    public void getLocalResAsync(String target) {
        Logger.getInstance().warnArgs(TAG, "getLocalResSync start");
        Message msg = new Message();
        msg.what = GET_LOCAL;
        msg.obj = new UnityRequest(this, "", target);
        mHandler.sendMessage(msg);
    }

    /**
     * Covers get their thumbnails and trimmed child lists before childSize is counted, so
     * childSize shows the trimmed size: 499 for a list of 600. Any exception leaves the array
     * null, and "failed" is sent instead of the key.
     */
    public void getLocalResReturn(UnityRequest req) {
        ContentsCoverData[] contentsCoverDataArray = null;
        try {
            ArrayList<ContentsCoverData> contentsCoverDatas = getLocalResCurrent();
            getContentsCoverThumbnail(contentsCoverDatas);
            contentsCoverDataArray = contentsCoverDatas
                    .toArray(new ContentsCoverData[contentsCoverDatas.size()]);
            // childSize is set on the same objects already placed in the array, so the array sees
            // the counts even though toArray ran first.
            for (ContentsCoverData contentsCoverData : contentsCoverDatas) {
                if (contentsCoverData.childContentsData != null) {
                    contentsCoverData.childSize = (contentsCoverData.childContentsData.size());
                }
            }

            Logger.getInstance().warnArgs("TAG getLocalResReturn", contentsCoverDataArray.length + "");
        } catch(Exception e){
            e.printStackTrace();
            Logger.getInstance().infoArgs("TAG getLocalResReturn error", e.toString());
        }

        if(contentsCoverDataArray != null){
            // Only the key is sent, not the data. The value can be fetched once through
            // getSavedObject, and only within 8 seconds of the latest MemoryCache put.
            MemoryCache.getInstance().put(KEY_GET_LOCAL_RES,contentsCoverDataArray);
            UnityPlayer.UnitySendMessage(req.targetName, "getLocalResReturn", KEY_GET_LOCAL_RES);
            Logger.getInstance().warnArgs(TAG , "getLocalResReturn");
        }else{
            UnityPlayer.UnitySendMessage(req.targetName, "getLocalResReturn", "failed");
            Logger.getInstance().warnArgs(TAG , "failed");
        }
    }


    public ContentsCoverData getLocalResThumbnail(ContentsCoverData data){
        Logger.getInstance().warnArgs("TAG get", "getLocalResThumbnail");
        return getLocalResThumbnailCurrent(data);
    }

    /**
     * Serves both as the MemoryCache key and as the success message sent to Unity.
     */
    public static String KEY_GET_LOCAL_RES = "getLocalRes";

    /**
     * Passes the item to proxy.getChildFileItems, with the same empty-array fallbacks as
     * getCurFileList.
     */
    public FileItemEntity[] getNextFileList(FileItemEntity fileItemEntity){
        FileItemEntity[] entities;
        try {
            if(proxy != null){
                entities = proxy.getChildFileItems(fileItemEntity);
                Logger.getInstance().warnArgs("dbg getNextFileList",entities+"");
                if(entities == null){
                    entities =  new FileItemEntity[0];
                }
            }else{
                entities = new FileItemEntity[0];
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            entities = new FileItemEntity[0];
        }
        return entities;
    }

    /**
     * Has the same fallbacks, but calls proxy.getParentFileItems and takes no argument.
     */
    FileItemEntity[] getPrevFileList(){
        FileItemEntity[] entities;
        try {
            if(proxy != null){
                entities = proxy.getParentFileItems();
                Logger.getInstance().warnArgs("dbg getPrevFileList",entities+"");
                if(entities == null){
                    entities = new FileItemEntity[0];
                }
            }else{
                entities = new FileItemEntity[0];
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            entities = new FileItemEntity[0];
        }
        return entities;
    }

    /**
     * A missing key comes back as the empty default given here, never null.
     */
    public  String getSPValue(String key){

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getString(key,"");
    }

    /**
     * Reads the same default preferences as getSPValue, opened through the Application context,
     * and logs the key and value.
     */
    public String getSPValueRemote(String key){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        String s = preferences.getString(key, "");
        Logger.getInstance().d(TAG+"getSPValueRemote"+key+":"+s);
        return s;
    }

    /**
     * Returns a value parked by MemoryCache.put and removes it, so a second call for the same key
     * gets null. It also gets null once the timed clear has run.
     */
    public Object getSavedObject(String key){
        Object data = MemoryCache.getInstance().get(key);
        Logger.getInstance().warnArgs(TAG,"data:"+data);
        return data;
    }

    /**
     * Returns device-wide bytes received since boot, as reported by TrafficStats, which gives -1
     * on devices without support.
     */
    public long getTotalRxBytes(){
        return TrafficStats.getTotalRxBytes();
    }

    public int getUid() throws RemoteException{

        return LoginHelper.getUserId();
    }

    /**
     * Returns this package's versionName, or "unknown" when the package manager cannot find the
     * package.
     */
    public String getVersion() {
        String version;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns null when the id is not in the database. Otherwise the download state is refreshed
     * on the returned object before it is handed back.
     */
    public VrContent getVrContent(String contentId){
        Logger.getInstance().warnArgs(TAG+"getVrContent",contentId);
        VrContent vrContent = ContentDbManager.getInstance().getContentById(contentId);
        if(vrContent != null){
            VrContentManager.refreshDownloadState(getApplicationContext(),vrContent);
        }
        return vrContent;
    }

    public void getVrContentAsync(String contentId, String target) {
        Logger.getInstance().warnArgs(TAG, "getVrContentAsync start"+target);
        Message msg = new Message();
        msg.what = GET_CONTENT;
        msg.obj = new UnityRequest(this, contentId, target);
        mHandler.sendMessage(msg);
    }

    /**
     * Replies with contentId:state:progress. A missing record instead sends "vrContent not found"
     * with the id appended.
     */
    public void getVrContentReturn(UnityRequest req) {
        VrContent vrContent = getVrContent(req.contentId);
        if(vrContent != null){
            int progress=0;
            if(vrContent.getFilesize()>0){
                // Scales downloaded bytes to 999: with 500 of 2000, 999*500/2000 gives 249 after
                // truncation. A file size of 0 or less skips this line and leaves progress at 0.
                progress = (int) (999 * vrContent.getDownloadFilesize() / vrContent.getFilesize());

            }
            UnityPlayer.UnitySendMessage(req.targetName, "getVrContentReturn", vrContent.getContentId()+ ":" + vrContent.getDownloadState() + ":" + progress);
            Logger.getInstance().warnArgs(TAG,"getVrContentReturn"+req.contentId);
        }else{
            UnityPlayer.UnitySendMessage(req.targetName, "getVrContentReturn", "vrContent not found"+req.contentId);
            Logger.getInstance().warnArgs(TAG,"vrContent not found"+req.contentId);
        }
    }

    /**
     * Returns 1 only when a user is logged in and the purchase is delivered, and 0 otherwise.
     */
    public int isContentPurchased(String id) throws RemoteException{
        return LoginHelper.isLoggedIn() && PurchaseManager.getInstance().isDelivered(id) ? 1 : 0;
    }

    /**
     * Scans every installed package for an exact, case-sensitive name match, so the cost grows
     * with the number of installed packages.
     */
    public boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        for(PackageInfo pi : list) {
            if(pi.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public void log(Object...o){

        Logger.getInstance().debugArgs(o);
    }

    @Override
    public void onBuffer(int i) {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "APlayer_onBuffer", String.valueOf(i));

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "onBufferingUpdate", String.valueOf(i));
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "onCompletion", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // mHandler must exist before getVrContentAsync or getLocalResAsync runs, because they post
        // to it without a null check.
        mHandler = new MainHandler(this);

            loadMediaStore();
            loadSdcard();

        Uri data = getIntent().getData();

        // A contentId extra takes precedence over the intent's data URI. launch receives 3 with
        // the id and the path extra, or 1 with the URI string.
        if(getIntent().hasExtra("contentId")){
            String contentId = getIntent().getStringExtra("contentId");
            String path = getIntent().getStringExtra("path");
            Logger.getInstance().warnArgs(TAG ,"path:"+path);

            ContentLauncher.getInstance().launch(mContext,3,contentId,path);

        }else if(data != null){
            String path = data.toString();
            Logger.getInstance().warnArgs(TAG ,"path:"+path);

            // An empty URI string triggers no launch.
            if(!TextUtils.isEmpty(path)){
                ContentLauncher.getInstance().launch(mContext,1,path,"");
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (connection != null) {
            unbindService(connection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {

        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "onInfo", i+";"+i1);
        // Returning true tells MediaPlayer the info event was handled.
        return true;
    }

    @Override
    public void onOpenSuccess() {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "APlayer_onOpenSuccess", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so the analytics session brackets the
        // visible period.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPlayStateChange(int i, int i1) {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "APlayer_onPlayStateChange", i+";"+i1);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "onPrepared", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        Logger.getInstance().warnArgs(TAG,"onResume");
        // Binds once; the binding stays until onDestroy, and the system reconnects it if the
        // service restarts. setPackage makes the intent explicit, which bindService requires on
        // current Android.
        if(connection == null){
            Logger.getInstance().warnArgs("dbg","bindService");
            Intent intent = new Intent();
            intent.setAction("com.evrator.android.app.RemoteService");//服务名
            intent.setPackage("com.evrator.android");//包名区分远程服务
            connection =new RemoteServiceConnection(this);
            bindService(intent,connection,BIND_AUTO_CREATE);
    }
    }

    @Override
    public void onSeekComplete() {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "APlayer_onSeekComplete", "");
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        UnityPlayer.UnitySendMessage(mMediaPlayerFunName, "onSeekComplete", "");
    }

    /**
     * Ends the whole process rather than finishing the activity, so no later lifecycle callback
     * such as onDestroy can be relied on.
     */
    public void quit() {
        Logger.getInstance().infoArgs(TAG,"quit");
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Only an APlayerAndroid is accepted. Anything else is ignored and leaves mMediaPlayerFunName
     * unchanged. This activity becomes each of the player's five listeners, one setter for each
     * APlayerAndroid interface it implements.
     */
    public void setAPlayerListener(Object object, String methodName) {
        if (object instanceof APlayerAndroid) {
            APlayerAndroid aPlayer = (APlayerAndroid) object;
            this.mMediaPlayerFunName = methodName;

            aPlayer.setOnOpenSuccessListener(this);
            aPlayer.setOnPlayStateChangeListener(this);
            aPlayer.setOnBufferListener(this);
            aPlayer.setOnSeekCompleteListener(this);
            aPlayer.setOnShowSubtitleListener(this);
        }
    }

    /**
     * Only a MediaPlayer is accepted. This activity becomes all five of its listeners at once, and
     * the name replaces any earlier target, including one set by setAPlayerListener.
     */
    public void setMediaPlayerListener(Object object, String methodName) {
        if (object instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) object;
            this.mMediaPlayerFunName = methodName;
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        }

    }

    /**
     * commit writes synchronously on the calling thread, and its success result is dropped.
     */
    public void setSPValue(String key, String value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public void setSPValueRemote(String key, String value){
        Logger.getInstance().d(TAG+"setSPValueRemote"+key+":"+value);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Returns whatever proxy.getFileUrl gives for the URI, which may be null. With no proxy,
     * or on a RemoteException, the input URI comes back unchanged.
     */
    public String smbToHttpUri(String uri){

        String httpUri;

        Logger.getInstance().d("dbg smbUriToHTTPUri");
        try {
            if(proxy !=null){
                httpUri = proxy.getFileUrl(uri);
                Logger.getInstance().warnArgs("dbg smbUriToHTTPUri",httpUri);
            }else{
                httpUri =uri;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            httpUri=uri;
        }
        return httpUri;
    }

    /**
     * Builds an explicit intent from the package and class names. startActivity throws
     * ActivityNotFoundException if no such activity exists.
     */
    public void startApp(String packageName,String className){

        Intent intent = new Intent();
        intent.setClassName(packageName,className);
        startActivity(intent);
    }

    /**
     * Returns null when the database has nothing for the type name. Otherwise the download states
     * are refreshed in place first.
     */
    public VrContent[] u3dGetVrContent(String typeName){

        VrContent[] array = ContentDbManager.getInstance().getContentsByTypeName(typeName);
        if(array != null){

            VrContentManager.refreshDownloadStates(getApplicationContext(),array);
            Logger.getInstance().warnArgs(TAG+"u3dGetVrContent:"+typeName,array.length);

        }

        return array;
    }

    public void updateContentTime(String contentId) {
        Logger.getInstance().d(TAG+"updateContentTime"+contentId);
        ContentDbWriter.updateContentTime(contentId);
    }
}
