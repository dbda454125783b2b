/*
 * Browses LAN-shared files. The root view is a four-column grid of file entries saved in the
 * content database, followed by an "add PC" entry. Opening a folder switches to a list and records
 * a FileLocation breadcrumb in pathItems. showComputerDetail posts a LanLoadTask through
 * threadRunner, onBackPressed walks the breadcrumb back, and showRoot restores the root view.
 * Refresh scans the network with LanServer.startScan, and onStop shuts the server down.
 */
package com.evrator.android.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.evrator.android.R;
import com.evrator.android.app.App;
import com.evrator.android.app.Logger;
import com.evrator.android.app.PlayFileService;
import com.evrator.android.db.api.ContentDbManager;
import com.evrator.android.db.model.FileItemEntity;
import com.evrator.android.logic.lanServer.LanServer;
import com.evrator.android.models.FileLocation;
import com.evrator.android.ui.adapter.FileListAdapter;
import com.evrator.android.ui.adapter.TitleListAdapter;
import com.evrator.android.ui.adapter.base.OnItemClickListener;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.widget.FileItemEditDialog;
import com.evrator.android.utils.LockedMainHandler;
import com.evrator.android.utils.NetworkUtils;
import com.evrator.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LanActivity extends BaseCompatActivity {
    private final String tag2 = getClass().getSimpleName();
    /**
     * Root grid entries; loadLocalFiles clears and rebuilds this same list before handing it to
     * the adapter.
     */
    List<FileItemEntity> fileItems = new ArrayList<>();
    private View emptyView;
    FileListAdapter fileAdapter;
    int sessionCode = 98365462;
    String dataKey = "KEY_DATA";
    String pathKey = "KEY_PATH";
    String nameKey = "KEY_NAME";
    String bugKey = "KEY_BUG";
    private LinearLayoutManager listLayoutManager;

    TitleListAdapter pathAdapter;
    /**
     * Breadcrumb whose index 0 is the root entry added in initData; showRoot keeps only that
     * entry, so it must always exist.
     */
    private List<FileLocation> pathItems = new ArrayList<>();

    private GridLayoutManager gridLayoutManager;

    private RecyclerView pathRecyclerView;

    private RecyclerView fileRecyclerView;

    LanServer lanServer;
    LockedMainHandler threadRunner = new LockedMainHandler(new LanMessageHandler(this));

    /**
     * The path click listener goes to the path bar, and the file click listener is the one set on
     * the file list.
     */
    private OnItemClickListener pathClickListener = new LanPathClickListener(this);
    private OnItemClickListener fileClickListener = new LanFileClickListener(this);
    ProgressBar progressBar;

    /**
     * Queues loading of a folder through threadRunner rather than doing it directly.
     */
    final void showComputerDetail(String path, final String name) {
        Logger.getInstance().i("toShowComputerDetail() called with: parentPath = [" + path + "], fileName = [" + name + "]");
        threadRunner.post(new LanLoadTask(this, path, name));
    }


    /**
     * With failed false, the file list is replaced and the location pushed onto the breadcrumb. With
     * non-null data, the breadcrumb is cut after the first equal entry, e.g. [root, A, B] with A
     * loaded again gives index 1 and subList(0, 2) = [root, A].
     */
    void showFiles(List<FileItemEntity> data, String path, String name, boolean failed) {
        if (!failed) {
            fileAdapter.setItems(data);
            pathItems.add(new FileLocation(path, name));
            pathRecyclerView.smoothScrollToPosition(pathItems.size());
            fileRecyclerView.setLayoutManager(listLayoutManager);
            emptyView.setVisibility(View.GONE);
        }
        if (data != null) {
            int index = pathItems.indexOf(new FileLocation(path, name));
            if (index != -1) {
                pathItems = pathItems.subList(0, index + 1);
                pathAdapter.setItems(pathItems);
            }
            fileRecyclerView.setLayoutManager(listLayoutManager);
            pathRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    void showFileOptions(FileItemEntity item) {
        // The dialog is skipped while the paused flag is set, so no fragment is shown after the
        // activity pauses.
        if (!paused) {
            FileItemEditDialog dialog = FileItemEditDialog.newInstance(item);
            dialog.setCallback(new LanItemDialogListener(this, item));
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Returns to the root view: it reloads saved entries, trims the breadcrumb to the root, hides
     * the path bar and switches back to the grid.
     */
    final void showRoot() {
        loadLocalFiles();
        emptyView.setVisibility(View.VISIBLE);
        pathItems = pathItems.subList(0, 1);
        pathAdapter.setItems(pathItems);
        pathRecyclerView.setVisibility(View.GONE);
        fileAdapter.setItems(fileItems);
        fileRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_file;
    }


    public void saveFileItem(FileItemEntity item) {
        ContentDbManager.getInstance().saveFileItem(item);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.lan_share));
    }

    @Override
    public void initData() {
        // Starts PlayFileService along with the screen.
        startService(new Intent(this, PlayFileService.class));
        emptyView = findViewById(R.id.emptyView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        fileRecyclerView = (RecyclerView) findViewById(R.id.file_list);
        pathRecyclerView = (RecyclerView) findViewById(R.id.path_list);
        fileAdapter = new FileListAdapter();
        fileAdapter.setListener(new LanAddClickListener(this));
        fileRecyclerView.setAdapter(fileAdapter);
        gridLayoutManager = new GridLayoutManager(this, 4);
        listLayoutManager = new LinearLayoutManager(this);
        fileRecyclerView.setLayoutManager(gridLayoutManager);

        loadLocalFiles();
        fileAdapter.setItems(fileItems);
        fileAdapter.setOnItemClickListener(fileClickListener);

        pathAdapter = new TitleListAdapter();
        // the root entry has no parent path
        pathItems.add(new FileLocation(null, getString(R.string.lan_share)));
        pathAdapter.setItems(pathItems);
        pathRecyclerView.setAdapter(pathAdapter);
        pathRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pathAdapter.setOnItemClickListener(pathClickListener);

    }

    /**
     * The add entry goes in first and the database files are inserted before it at index 0, so it
     * always ends up last, e.g. two saved files give [f1, f2, add].
     */
    public void loadLocalFiles() {
        fileItems.clear();
        FileItemEntity addItem = new FileItemEntity(App.getInstance().getString(R.string.add_file_share_address), getString(R
                .string.add_file_share_address_hint), false);
        fileItems.add(0, addItem);
        List<FileItemEntity> files = getSavedFileItems();
        fileItems.addAll(0, files);
        fileAdapter.setItems(fileItems);
        fileRecyclerView.setLayoutManager(gridLayoutManager);

    }

    public List<FileItemEntity> getSavedFileItems() {
        return ContentDbManager.getInstance().getFileItems();
    }


    @Override
    public void onBackPressed() {
        // The last breadcrumb entry decides the action: the root name leaves the activity, a
        // parent path loads the parent folder, and a null parent goes back to the root view.
        FileLocation location = pathAdapter.getItem(pathAdapter.getItemCount() - 1);
        if (location != null) {
            if (getString(R.string.lan_share).equals(location.getName())) {
                super.onBackPressed();
                return;
            }

            String path = location.getParentPath();
            if (path != null) {
                showComputerDetail(path, location.getName());
            } else {
                showRoot();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void onHelpClick(View view) {
        LanHelpActivity.start(this);
    }

    public void onRefreshClick(View view) {
        // Scanning needs a network connection; without one only a toast is shown.
        if (!NetworkUtils
                .isConnected(this)) {
            ToastUtils.showToast(R.string.no_lan);
        } else {
            loadLocalFiles();
            progressBar.setVisibility(View.VISIBLE);
            LanServer.startScan(new LanScanListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The LAN server is shut down whenever the activity stops, and refresh connects again.
        LanServer.shutdown();
    }
}
