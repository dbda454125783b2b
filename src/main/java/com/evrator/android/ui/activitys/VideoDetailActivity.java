/*
 * Shows the details of one VR video and lets the user preview it in place or open the full player.
 * handleIntent reads the VrInfo and source label, and initData binds the views and asks the logic
 * manager for the current episode's detail. The result comes back through the static bridge
 * methods to showDetail, which fills the title, size, pixel, level tag, cover, introduction and
 * episode grid. playPreview plays in place by VR layout, the play and stereo
 * buttons pass the content to VideoPlayerActivity, and onStop reports the played duration.
 */
package com.evrator.android.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.logic.ImageLoader;
import com.evrator.android.logic.ServiceLocator;
import com.evrator.android.logic.StatisticsUtils;
import com.evrator.android.network.models.VrInfo;
import com.evrator.android.network.models.VrInfoDetail;
import com.evrator.android.ui.adapter.TabAdapter;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.widget.ExpandableTextView;
import com.evrator.android.ui.widget.EvraTorVideoView;
import com.evrator.android.ui.widget.OnLoadEventListener;
import com.evrator.android.utils.DisplayUtils;
import com.evrator.android.utils.TimeFormatUtil;
import com.evrator.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseCompatActivity {
    /**
     * Extra keys shared by start and handleIntent; changing one without the other breaks the
     * hand-off.
     */
    private static String VIDEO_INFO_KEY = "EXTRA_KEY";
    private static String VIDEO_FROM_KEY = "KEY_EXTRA_VIDEO_FROM";
    EvraTorVideoView videoView;
    SeekBar progressBar;
    TextView timeText;
    TabAdapter episodeAdapter;
    private CheckBox favoriteBox;
    private View playOptionsView;
    private TextView durationText;
    private TextView sizeText;
    private TextView pixelText;
    private TextView levelTag;
    private ExpandableTextView introText;
    private TextView titleText;
    private TextView vrTag;
    private TextView levelText;
    private ImageView coverImage;
    private RecyclerView episodeList;
    private VrInfo videoInfo;
    private VrInfoDetail videoDetail;
    /**
     * Episode requested on first load and on every retry; starts at 1.
     */
    int currentEpisode = 1;
    private String fromSource;

    /**
     * Created with the activity and attached in findViews and setPlayingSilently.
     */
    private CompoundButton.OnCheckedChangeListener favoriteChecker = new VideoDetailCheckedListener(this);

    private OnLoadEventListener loadListener = new VideoDetailPlayerListener(this);

    /**
     * Shows the loading state, then asks for the detail of the given episode by
     * videoInfo.contentId; VideoDetailLoadCallback receives the result.
     */
    void loadEpisode(int episode) {
        showEmpty();
        ServiceLocator.getRecommendService().loadVrDetail(videoInfo.contentId, episode, new VideoDetailLoadCallback(this));
    }

    public static void start(Context context, VrInfo info, String from) {
        // VrInfo travels as a Serializable extra, so the object passed must be serializable.
        context.startActivity(new Intent(context, VideoDetailActivity.class).putExtra(VIDEO_INFO_KEY, info).putExtra(VIDEO_FROM_KEY, from));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        videoInfo = (VrInfo) intent.getSerializableExtra(VIDEO_INFO_KEY);
        fromSource = intent.getStringExtra(VIDEO_FROM_KEY);
        // videoInfo is used right away here and later in loadEpisode, so the VrInfo extra must
        // be present.
        StatisticsUtils.getInstance().reportVideoDetailShow(videoInfo.title);
    }

    @Override
    public void initViews() {
        setTitle(R.string.detail);
    }

    @Override
    public void initData() {
        // Binds the views first, because loadEpisode's loading state and showDetail both use
        // them.
        findViews();
        loadEpisode(currentEpisode);
        inflateExtraViews();
    }

    void showDetail(final VrInfoDetail detail) {
        // A null detail leaves the screen unchanged; a detail without downloadUrl shows the
        // no-data view and is not stored, so videoDetail keeps its previous value.
        if (detail == null) {
            return;
        }
        if (detail.downloadUrl == null) {
            showLoading();
            return;
        }
        this.videoDetail = detail;
        // Pauses rendering and brings back the play options and cover until a preview starts.
        videoView.pauseRendering();
        setPlayOptionsVisible(true);
        timeText.setText(R.string.loading_tips);
        titleText.setText(detail.title);
        // show duration
        durationText.setText(TimeFormatUtil.formatDuration(detail.duration));
        // show file size
        sizeText.setText(DisplayUtils.formatFileSize(detail.fileSize));
        // A size of 0 hides the size label rather than showing an empty size.
        sizeText.setVisibility(detail.fileSize != 0 ? View.VISIBLE : View.GONE);
        // show pixel
        pixelText.setText(detail.pixel);
        pixelText.setVisibility(!TextUtils.isEmpty(detail.pixel) ? View.VISIBLE : View.GONE);
        // show level
        String[] levelList = getResources().getStringArray(R.array.video_level_array);
        // level indexes video_level_array; negative or too-large values hide the tag. For example,
        // level 2 with a four-item array shows item 2.
        if (detail.level >= 0 && detail.level < levelList.length) {
            levelTag.setText(levelList[detail.level]);
            levelTag.setVisibility(View.VISIBLE);
        } else {
            levelTag.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(this, detail.poster, coverImage, R.drawable.loading_bg_5_3);
        introText.setText(detail.introduction);
        levelText.setText(detail.getLevelString());
        // show episode list
        List<String> episodeList = new ArrayList<>();
        // A display value of 1 hides the grid. Otherwise the first cell is a header label followed
        // by 1 to display-1, so display 4 gives the header, 1, 2, 3, and display 0 gives only the
        // header.
        if (detail.display != 1) {
            episodeList.add("选集");
            for (int i = 1; i < detail.display; i++) {
                episodeList.add(String.valueOf(i));
            }
            episodeAdapter.setItems(episodeList);
        } else {
            this.episodeList.setVisibility(View.GONE);
        }

        // The item listener is set even when the grid is hidden.
        episodeAdapter.setOnItemClickListener(new VideoDetailItemClickListener(this));
        if (!this.videoDetail.isVrVideo()) {
            vrTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRetry() {
        loadEpisode(currentEpisode);
    }

    void setPlayOptionsVisible(boolean show) {
        // tag comes from the base activity.
        Log.e(tag, "setPlayOptVisible: +" + show);
        playOptionsView.setVisibility(show ? View.VISIBLE : View.GONE);
        coverImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void setPlayingSilently(boolean playing) {
        // Detaches favoriteChecker before setChecked so the change made in code does not fire it,
        // then attaches it again.
        favoriteBox.setOnCheckedChangeListener(null);
        favoriteBox.setChecked(playing);
        favoriteBox.setOnCheckedChangeListener(favoriteChecker);
    }

    /**
     * Binds every view and wires its listener. Only favoriteBox and videoView are null-checked;
     * the others are used directly, so the layout must contain them.
     */
    private void findViews() {
        favoriteBox = (CheckBox) findViewById(R.id.favorite);
        if (favoriteBox != null) {
            favoriteBox.setOnCheckedChangeListener(favoriteChecker);
        }
        sizeText = (TextView) findViewById(R.id.size);
        pixelText = (TextView) findViewById(R.id.pixel);
        levelTag = (TextView) findViewById(R.id.level);
        progressBar = (SeekBar) findViewById(R.id.progress);
        timeText = (TextView) findViewById(R.id.time);
        progressBar.setOnSeekBarChangeListener(new VideoDetailSeekListener(this));
        playOptionsView = findViewById(R.id.playOptions);
        videoView = (EvraTorVideoView) findViewById(R.id.video_view);
        if (videoView != null) {
            videoView.setOnLoadEventListener(loadListener);
        }
        titleText = (TextView) findViewById(R.id.title);
        vrTag = (TextView) findViewById(R.id.vr_tag);
        levelText = (TextView) findViewById(R.id.level_txt);
        coverImage = (ImageView) findViewById(R.id.video_cover);
        durationText = (TextView) findViewById(R.id.duration);
        episodeList = (RecyclerView) findViewById(R.id.episode_list);
        introText = (ExpandableTextView) findViewById(R.id.expand_text_view);
        // Seven episode cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        episodeList.setLayoutManager(manager);
        episodeAdapter = new TabAdapter();
        episodeList.setAdapter(episodeAdapter);
    }

    /**
     * Plays in place. If the video is already playing, only the options are hidden; an initialised
     * player resumes; otherwise the URL loads as up-down VR, normal VR or 3D by the detail's type.
     * Any exception, including videoDetail still being null, ends in a play-failed toast.
     */
    final void playPreview() {
        try {
            if (this.videoView.isPlaying()) {
                setPlayOptionsVisible(false);
            } else if (this.videoView.isInits()) {
                this.videoView.playVideo();
            } else if (this.videoDetail.isVrVideo()) {
                if (this.videoDetail.isUpDownVrVideo()) {
                    this.videoView.loadOnLineUpDownVrVideo(this.videoDetail.downloadUrl);
                } else if (this.videoDetail.isNormalVrVideo()) {
                    this.videoView.loadOnLineNormalVrVideo(this.videoDetail.downloadUrl);
                }
            } else {
                Log.e(tag, "onPreviewClick: three dimen");
                this.videoView.loadOnLineThreeDimVideo(this.videoDetail.downloadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.play_failed);
        }
    }

    private void startPreview() {
        setPlayOptionsVisible(false);
        // favoriteChecker is attached at this point, so checking the box here fires it.
        favoriteBox.setChecked(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unchecking here also fires favoriteChecker.
        favoriteBox.setChecked(false);
    }

    public void onPlayClick(View view) {
        // Needs a loaded videoDetail; before showDetail stores one, this call throws.
        VideoPlayerActivity.playContent(activity, videoDetail.contentId, videoDetail.downloadUrl);
        StatisticsUtils.getInstance().reportDetailButtonClick("video", videoDetail.title, "play");
    }

    public void onPreviewClick(View view) {
        startPreview();
        if (videoInfo != null) {
            StatisticsUtils.getInstance().reportDetailButtonClick("video", videoInfo.title, "preview");
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the detail saved under "VR_INFO_DATA" and the player state, then runs the base
        // restore.
        if (savedInstanceState != null) {
            videoDetail = (VrInfoDetail) savedInstanceState.getSerializable("VR_INFO_DATA");
            videoView.onRestoreState(savedInstanceState);
        }
        Log.e(tag, "onRestoreInstanceState: ");
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null if no detail has been loaded yet.
        outState.putSerializable("VR_INFO_DATA", videoDetail);
    }

    public void onStereoClick(View view) {
        // Shuts down the in-page player, launches the full player with the same content and closes
        // this screen.
        videoView.shutDownMedia();
        VideoPlayerActivity.playContent(activity, videoDetail.contentId, videoDetail.downloadUrl);
        finish();
    }


    final void updateProgressText() {
        // The position is divided by 1000 before formatting, e.g. 83500 becomes 83, and the text
        // reads "position / total".
        String speed = TimeFormatUtil.formatDuration(videoView.getCurrentPosition() / 1000L);
        String allTime = TimeFormatUtil.formatDuration(videoDetail.duration);
        timeText.setText(new StringBuilder().append(speed).append(" / ").append(allTime).toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports videoView.getDuration together with the source label from the intent.
        StatisticsUtils.getInstance().reportVideoPlayDuration(fromSource, videoView.getDuration());
    }

}
