/*
 * Shows the detail page of one VR game and drives its single action button. The launching Intent
 * carries a serialized VrInfo whose contentId starts an asynchronous detail load, and bindDetail
 * fills the header, screenshots, extra info and developer rows from the result. The
 * DownloadProgressBar acts as the page's only action control. updateDownloadButton rebuilds its
 * text and click listener from purchase state, the installed package version and the download
 * database. It runs again on resume and whenever refresh, download or install events arrive.
 * Purchases go through PurchaseManager and CashierActivity, and helper listener classes receive
 * this activity and call back into its package-visible members.
 */
package com.evrator.android.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evrator.android.EventBus.InstallEvent;
import com.evrator.android.EventBus.RefreshEvent;
import com.evrator.android.R;
import com.evrator.android.app.Logger;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.VrContent;
import com.evrator.android.download.DownloadItemEvent;
import com.evrator.android.download.DownloadItemInfo;
import com.evrator.android.download.DownloadTaskManager;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.logic.ServiceLocator;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.network.models.VrInfoDetail;
import com.evrator.android.ui.adapter.StringListAdapter;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.widget.ChoiceData;
import com.evrator.android.ui.widget.ChoiceDataBuilder;
import com.evrator.android.ui.widget.CustomTextView;
import com.evrator.android.ui.widget.DetailsView;
import com.evrator.android.ui.widget.DownloadProgressBar;
import com.evrator.android.ui.widget.EdgeOffsetDecoration;
import com.evrator.android.ui.widget.ExpandableTextView;
import com.evrator.android.ui.widget.StarRatingView;
import com.evrator.android.utils.AppLauncher;
import com.evrator.android.utils.DisplayUtils;
import com.evrator.android.utils.NumberChecker;
import com.evrator.android.utils.PriceFormatter;
import com.evrator.android.utils.TimeFormatUtil;
import com.evrator.android.utils.purchase.PurchaseManager;
import com.xunlei.download.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GameDetailActivity extends BaseCompatActivity {

    /**
     * Key under which start() stores the VrInfo and handleIntent reads it back, so both sides
     * always use the same value.
     */
    private static String extraKey = "KEY_EXTRA";
    View developerRow;
    private StarRatingView ratingView;
    private ExpandableTextView introductionView;
    private CustomTextView modesView;
    private CustomTextView needHardwareView;
    private CustomTextView onlineView;
    private CustomTextView versionView;
    private RecyclerView recyclerView;
    private CustomTextView authorView;
    private ImageView headerIcon;
    private StringListAdapter adapter;
    private DetailsView detailsView;
    ScrollView scrollView;
    private TextView titleView2;
    private RoundedImageView coverImage;
    private TextView fileSizeView;
    private LinearLayout containerLayout;
    DownloadProgressBar downloadProgressBar;
    private View extraInfoRow;
    private View developerButtonRow;
    private View versionLogRow;
    private ImageView statusIcon;
    VrInfoDetail vrDetail;
    String contentId;
    private String title;

    /**
     * Fixed request code for every cashier launch; GameActivityResultListener receives the result.
     */
    private final int requestCode = 1000;

    /**
     * Hides the content with showEmpty before opening CashierActivity for the current vrDetail, so
     * vrDetail must be non-null when a purchase action reaches this point.
     */
    void startCashier(int action, String url) {
        showEmpty();
        startActivityForResultWithCallback(CashierActivity.createIntent(activity, vrDetail, action, url), requestCode,
                new GameActivityResultListener(this));
    }

    /**
     * Creates a purchase order; GamePurchaseCallback gets the same type so the outcome can be
     * matched to the requested purchase kind.
     */
    void buyGoods(int type, String name, String detail, String createTime) {
        Logger.getInstance().warnArgs(tag, "buy goods:" + name);
        PurchaseManager.getInstance().createOrder(type, name, detail, createTime, new GamePurchaseCallback(this, type));

    }

    public static void start(Context context, VrInfo vrInfo) {
        Intent intent = new Intent(context, GameDetailActivity.class).putExtra(extraKey, vrInfo);
        context.startActivity(intent);
    }

    /**
     * A null detail leaves the page untouched, and the scroll view stays hidden from
     * onContentInflated. Title, introduction and cover come from item, but the screenshots, author
     * and the helper methods read the vrDetail field, so that field must already hold the same
     * detail.
     */
    void bindDetail(VrInfoDetail item) {
        if (item != null) {
            titleView2.setText(item.title);
            scrollView.setVisibility(View.VISIBLE);

            introductionView.setText(item.introduction);
            // The score is a string and is parsed only when NumberChecker accepts it, so a missing
            // or non-numeric score keeps the previous rating instead of making Float.parseFloat
            // throw.
            if (NumberChecker.isNumeric(item.score)) {
                ratingView.setRating(Float.parseFloat(item.score));
            }
            ImageLoader.getInstance().loadTransformedImage(this, item.icon, coverImage, new GameIconLoadListener(this));
            // Runs here because updateDownloadButton does nothing until vrDetail is set.
            updateDownloadButton();
            adapter.setOnItemClickListener(new GameScreenshotClickListener(this));
            adapter.setItems(vrDetail.pictures);
            bindSizeAndRequirements();
            bindExtraInfo();
            bindDeveloperAndLog();
            authorView.setText(getString(R.string.content_info_author, vrDetail.author));

        }

    }

    /**
     * Binds every view field from the inflated layout; initData calls it first, so any method
     * touching these fields must run afterwards.
     */
    private void findViews() {

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ratingView = (StarRatingView) findViewById(R.id.ratingView);
        introductionView = (ExpandableTextView) findViewById(R.id.introduction);
        modesView = (CustomTextView) findViewById(R.id.modesText);
        headerIcon = (ImageView) findViewById(R.id.headerIcon);
        needHardwareView = (CustomTextView) findViewById(R.id.oculusText);
        onlineView = (CustomTextView) findViewById(R.id.onlineText);
        versionView = (CustomTextView) findViewById(R.id.sizeVersionText);
        recyclerView = (RecyclerView) findViewById(R.id.image_list);
        detailsView = (DetailsView) findViewById(R.id.details);
        authorView = (CustomTextView) findViewById(R.id.author);
        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        extraInfoRow = findViewById(R.id.extraInfoRow);
        developerButtonRow = findViewById(R.id.developerRow);
        developerRow = findViewById(R.id.developerView);
        versionLogRow = findViewById(R.id.versionRow);
        coverImage = (RoundedImageView) findViewById(R.id.coverImage);
        statusIcon = (ImageView) findViewById(R.id.statusIcon);
        titleView2 = (TextView) findViewById(R.id.titleView2);
        fileSizeView = (TextView) findViewById(R.id.fileSizeText);
        downloadProgressBar = (DownloadProgressBar) findViewById(R.id.downloadProgressBar);
    }


    /**
     * Hides the content and asks the logic manager for the detail of contentId;
     * GameDetailLoadCallback handles the reply, and both first inflation and retry come through
     * here.
     */
    private void loadDetail() {
        showEmpty();
        ServiceLocator.getRecommendService().loadVrDetail(contentId, 1, new GameDetailLoadCallback(this));
    }

    private void bindSizeAndRequirements() {
        fileSizeView.setText(DisplayUtils.formatFileSize(vrDetail.fileSize));
        // The second row joins the formatted size and the version with a slash, giving
        // "<size>/<version>".
        versionView.setText(String.format("%s/%s", DisplayUtils.formatFileSize(vrDetail.fileSize), vrDetail.version));
        needHardwareView.setText(vrDetail.isNeedHardware() ? R.string.need_hardware : R.string.do_not_need_hardware);
        needHardwareView.setCompoundDrawablesWithIntrinsicBounds(vrDetail.isNeedHardware() ? R.mipmap.oculus_icon :
                R.mipmap.oculus_icon_no, 0, 0, 0);
        if (vrDetail.isOnline()) {
            onlineView.setText(R.string.need_network);
        } else {
            onlineView.setText(R.string.no_need_network);
        }

        onlineView.setCompoundDrawablesWithIntrinsicBounds(vrDetail.isOnline() ? R.mipmap.online_icon : R.mipmap
                        .online_icon_no,
                0, 0, 0);

    }

    /**
     * Builds six title/value rows only when extraInfo exists. List-valued fields go through
     * toString, so they appear in their collection's default text form.
     */
    private void bindExtraInfo() {
        List<ChoiceData> dataList = new ArrayList<>();
        if (vrDetail.extraInfo != null) {
            dataList.add(new ChoiceDataBuilder().setTitle(getString(R.string.game_modes))
                    .addItem(vrDetail
                            .extraInfo
                            .game_modes
                            .toString())
                    .build());
            dataList.add(new ChoiceDataBuilder().setTitle(getString(R.string.category))
                    .addItem(vrDetail
                            .extraInfo
                            .category)
                    .build());
            dataList.add(new ChoiceDataBuilder().setTitle(getString(R.string.genre_names))
                    .addItem(vrDetail
                            .extraInfo
                            .genre_names
                            .toString())
                    .build());
            dataList.add(new ChoiceDataBuilder().setTitle(getString(R.string.age_rating))
                    .addItem(vrDetail
                            .extraInfo
                            .age_rating)
                    .build());
            dataList.add(new ChoiceDataBuilder().setTitle(getString(R.string.release_date))
                    .addItem(TimeFormatUtil.formatDate
                            (vrDetail
                                    .extraInfo
                                    .release_date)

                    )
                    .build());
            dataList.add(new ChoiceDataBuilder().setTitle(getString(R.string.languages))
                    .addItem(vrDetail
                            .extraInfo
                            .languages.toString())
                    .build());
            detailsView.setDetails(dataList);
        }
        // Visibility is set outside the null check, so every rebind shows or hides the row to
        // match the current detail.
        extraInfoRow.setVisibility(vrDetail.extraInfo == null ? View.GONE : View.VISIBLE);
    }


    private void bindDeveloperAndLog() {
        // Each row is hidden when its backing data is null, so a detail without developer or
        // version log hides those entries.
        developerButtonRow.setVisibility(vrDetail.developer == null ? View.GONE : View.VISIBLE);
        versionLogRow.setVisibility(vrDetail.version_log == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the last translated download status; it is overwritten only when a download record
     * exists for this content and otherwise keeps its old value.
     */
    int downloadStatus = -1290876;

    /**
     * Gathers four facts first: installed, installed version, purchase state and the download
     * record. It then picks one mode in priority order: buy, in-progress download, open or update
     * when installed, and install or download otherwise. Each branch sets its own click listener.
     */
    final void updateDownloadButton() {
        if (vrDetail != null) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            boolean downloaded = false;
            boolean upToDate = false;
            boolean isDownloading = false;
            boolean canPlay = AppLauncher.isPackageInstalled(activity,
                    vrDetail.packageName);

            // upToDate is true when the installed version is not below vrDetail.version; true
            // leads to the Open button and false to Update.
            if (canPlay) {
                upToDate = !AppLauncher.isVersionNameBelow(
                        activity, vrDetail.packageName, vrDetail.version);
            }

            // Buying is needed only for a priced game that PurchaseManager has not marked as
            // delivered.
            boolean needBuy = !PriceFormatter.isFree(vrDetail.pay) && !PurchaseManager.getInstance().isDelivered(vrDetail.contentId);

            // The download record is found through content row, then download id, then task
            // manager; if either lookup misses, all three flags keep their false defaults.
            VrContent vrContent = ContentDbManager.getInstance().getContentById(vrDetail.contentId);
            if (vrContent != null) {
                DownloadItemInfo item = DownloadTaskManager.getInstance(activity).getDownloadItemInfo(vrContent
                        .getDownloadId());
                if (item != null) {
                    Log.e(tag, "updateStatus:  curStatus= " + (item.status == DownloadManager.STATUS_SUCCESSFUL));
                    // The raw status is translated into the STATUS_ constants the switch below
                    // compares against.
                    int status = DownloadManager.translateStatus(item.status);
                    downloadStatus = status;
                    if (downloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
                        // an unfinished download keeps the progress view and its own click handler
                        isDownloading = true;
                        long totalBytes = item.totalBytes;
                        long currentBytes = item.currentBytes;
                        // Integer percent with the multiply done in long first, e.g. 25,000,000 of
                        // 100,000,000 bytes gives 2,500,000,000 / 100,000,000 = 25; an unknown total
                        // gives 0.
                        long progress = totalBytes > 0 ? currentBytes * 100L / totalBytes : 0;
                        long reason = DownloadManager.getReason(item.status);
                        downloadProgressBar.setProgress(progress);
                        switch (status) {
                            case DownloadManager.STATUS_PENDING:
                                downloadProgressBar.showProgressMode();
                                downloadProgressBar.setCurrentText(getString(R.string.waiting));
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                downloadProgressBar.showProgressMode();
                                downloadProgressBar.setProgressText(getString(R.string.downloading), progress);
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                downloadProgressBar.showProgressMode();
                                downloadProgressBar.setCurrentText(R.string.continue_download);
                                break;
                            case DownloadManager.STATUS_FAILED:
                                downloadProgressBar.showProgressMode();
                                downloadProgressBar.setCurrentText(getString(R.string.download_btn_name_retry));
                                break;
                            default:
                                break;
                        }
                        // The listener gets this content and the download reason so the click can
                        // act on this exact download.
                        downloadProgressBar.setOnClickListener(new DownloadActionClickListener(this, vrContent, reason));
                    } else if (!AppLauncher.isVersionLowerThan(vrContent.getVersionName(), vrDetail.version)
                            && new File(item.filePath).exists()) {
                        // A finished download counts as ready to install only when
                        // isVersionLowerThan(stored version name, detail version) is false and the
                        // file at filePath still exists.
                        downloaded = true;
                    }
                }
            }

            // Checked before the download state, so an unpaid priced game always shows its price
            // and replaces any listener set above.
            if (needBuy) {
                Log.e(tag, "updateStatus:  needBuy");
                downloadProgressBar.showButtonMode();
                downloadProgressBar.setCurrentText(PriceFormatter.formatPriceRange(activity, vrDetail.pay, vrDetail.originPay));
                downloadProgressBar.setOnClickListener(new GameBuyClickListener(this));
            } else if (!isDownloading) {
                // Reached only when there is no unfinished download, which keeps its progress view
                // and listener.
                if (canPlay) {
                    if (upToDate) {
                        downloadProgressBar.showButtonMode();
                        downloadProgressBar.setCurrentText(R.string.open);
                        downloadProgressBar.setOnClickListener(new GameLaunchClickListener(this));
                    } else {

                        downloadProgressBar.showButtonMode();
                        downloadProgressBar.setCurrentText(R.string.update);
                        downloadProgressBar.setBackgroundResource(R.drawable.vr_button_3_selector);
                        downloadProgressBar.setOnClickListener(new GameUpdateClickListener(this));
                    }
                } else {
                    // Not installed: a usable downloaded file offers Install, and anything else
                    // offers a fresh download.
                    if (downloaded) {
                        downloadProgressBar.showButtonMode();
                        downloadProgressBar.setCurrentText(R.string.install);
                        Log.e(tag, "updateStatus:  downloaded");
                        downloadProgressBar.setOnClickListener(new GameInstallClickListener(this, vrContent));
                    } else {
                        downloadProgressBar.showButtonMode();
                        downloadProgressBar.setCurrentText(R.string.downlaod);
                        downloadProgressBar.setOnClickListener(new GameDownloadClickListener(this));
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without the extra, contentId stays null and no show statistic is reported.
        VrInfo vrInfo = (VrInfo) intent.getSerializableExtra(extraKey);
        if (vrInfo != null) {
            contentId = vrInfo.contentId;
            title = vrInfo.title;
            StatisticsUtils.getInstance().reportGameDetailShow(title);
        }
    }

    @Override
    public void initViews() {
        setTitle(R.string.game_details);
    }

    @Override
    public void initData() {
        // Must come before the adapter setup, since recyclerView is assigned there.
        findViews();
        Resources res = getResources();
        adapter = new StringListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int indent = res.getDimensionPixelSize(R.dimen.history_indent);
        recyclerView.addItemDecoration(new EdgeOffsetDecoration(0, indent, indent));

        inflateExtraViews();
    }


    @Override
    protected void onContentInflated() {
        super.onContentInflated();
        // Keeps the content hidden until a loaded detail makes bindDetail show it.
        scrollView.setVisibility(View.GONE);
        loadDetail();
    }

    @Override
    protected void onRetry() {
        loadDetail();
    }

    public void onDeveloperInfoClick(View view) {
        // Dereferences developer, which is non-null whenever bindDeveloperAndLog made the
        // developer row visible.
        DeveloperActivity.start(activity, vrDetail.author, vrDetail.developer.website_url);
    }

    @Subscribe
    public void onEventBackgroundThread(RefreshEvent event) {
        // The reload touches views, so it is posted to the UI thread.
        runOnUiThread(new GameDetailReloadRunnable(this));
    }

    @Override
    @Subscribe
    public void onEventBackgroundThread(DownloadItemEvent event) {
        super.onEventBackgroundThread(event);
        // Maps the download id back to a content row and refreshes only when it belongs to this
        // page's contentId; downloads of other games are ignored.
        VrContent vrContent = ContentDbManager.getInstance().getContentByDownloadId(event.item.id);
        if (vrContent != null) {
            Log.e(tag, "onEventBackgroundThread: " + vrContent.getContentId() + " mitemid =" + contentId);
        }
        if (vrContent != null && vrContent.getContentId().equals(contentId)) {
            Logger.getInstance().i("refresh detail");
            runOnUiThread(new GameRefreshRunnable(this));
        }
    }

    @Subscribe
    public void onEventMainThread(InstallEvent event) {
        Log.e(tag, "onEventMainThread: " + event.getMessage() + " id=" + event.getEventId());
        // Only install or removal of this game's package triggers a refresh; the vrDetail null
        // check guards the package-name comparison while the detail is still loading.
        if ((event.getEventId() == InstallEvent.EventId.Installed || event.getEventId() == InstallEvent.EventId.Removed)
                && vrDetail != null && event.getMessage().equals
                (vrDetail.packageName)) {
            Logger.getInstance().i("refresh install " + InstallEvent.EventId.Installed + event.getMessage());
            runOnUiThread(new GameDetailRefreshRunnable(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the button on every return, such as after installing outside the app or
        // coming back from the cashier.
        updateDownloadButton();
    }

    public void onVersionClick(View view) {
        // Opens the version notes with the detail's version_log text.
        startActivity(VersionNotesActivity.createIntent(activity, vrDetail.version_log));
    }


}
