/*
 * Screen that shows a developer's name and a details section holding a single url entry. start
 * passes both strings as extras, handleIntent copies them into fields, and initData puts them into
 * the layout.
 */
package com.evrator.android.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.ui.base.BaseCompatActivity;
import com.evrator.android.ui.widget.ChoiceData;
import com.evrator.android.ui.widget.ChoiceDataBuilder;
import com.evrator.android.ui.widget.DetailsView;

import java.util.ArrayList;
import java.util.List;

public class DeveloperActivity extends BaseCompatActivity {
    private String developer;
    private String url;

    /**
     * Takes an Activity, so startActivity needs no new-task flag, and the extra_fragment_name
     * extra carries this class's name.
     */
    public static void start(Activity context, String developer, String url) {
        Intent intent = new Intent(context, DeveloperActivity.class);
        intent.putExtra("extra_fragment_name", DeveloperActivity.class.getName());
        intent.putExtra("developer", developer);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Both fields stay null when the extras are absent.
        developer = intent.getStringExtra("developer");
        url = intent.getStringExtra("url");
    }

    @Override
    public void initViews() {
        setTitle(R.string.developer_title);
    }

    @Override
    public void initData() {
        TextView developerText = (TextView) findViewById(R.id.developer_name);
        // Both views are null-checked, so a layout without one of them simply skips that part.
        if (developerText != null) {
            developerText.setText(developer);
        }
        DetailsView detailsView = (DetailsView) findViewById(R.id.details_view);
        List<ChoiceData> datas = new ArrayList<>();
        // Builds one ChoiceData titled with developer_details whose single item is url, passed as
        // is even when null.
        datas.add(new ChoiceDataBuilder().setTitle(getResources().getString(R.string.developer_details)).addItem(url).build());
        if (detailsView != null) {
            detailsView.setDetails(datas);
        }
    }
}
