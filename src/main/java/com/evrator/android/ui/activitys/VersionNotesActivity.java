/*
 * Lists the VersionLog entries passed in through the intent. createIntent packs the list under
 * "version_notes", handleIntent reads it back, and initData shows it in a vertical RecyclerView
 * with a footer divider.
 */
package com.evrator.android.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrator.android.R;
import com.evrator.android.network.models.VersionLog;
import com.evrator.android.ui.adapter.VersionLogAdapter;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.widget.FooterDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class VersionNotesActivity extends BaseCompatActivity {

    private ArrayList<VersionLog> versionLogs;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
     * ClassCastException.
     */
    public static Intent createIntent(Activity activity, List<VersionLog> versionLogs) {
        return new Intent(activity, VersionNotesActivity.class)
                .putParcelableArrayListExtra("version_notes", (ArrayList<VersionLog>) versionLogs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_notes;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra leaves versionLogs null, and initData passes that null on to the
        // adapter.
        versionLogs = getIntent().getParcelableArrayListExtra("version_notes");
    }

    @Override
    public void initViews() {
        setTitle(R.string.profile_version_notes);
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new FooterDividerDecoration(getResources()));

        VersionLogAdapter adapter = new VersionLogAdapter();
        // The data is set before the adapter is attached, so the first layout already has the
        // rows.
        adapter.setItems(versionLogs);
        recyclerView.setAdapter(adapter);
    }
}
