/*
 * Hosts a single fragment chosen by class name in an intent extra. start builds the intent, and
 * handleIntent reads the extras before content inflation. initData then puts the fragment into the
 * layout's root container under the tag "main", which onDestroy removes.
 */
package com.evrator.android.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.evrator.android.R;

public class CommonActivity extends BaseCompatActivity {
    private String fragmentName;
    private String fragmentCategory;
    private Bundle fragmentArguments;
    private String fragmentTitle;

    public static void start(Context context, String fragmentClassName) {
        start(context, fragmentClassName, null);
    }

    /**
     * Caller extras are merged into the same intent and later become the fragment's arguments.
     * NEW_TASK is added for non-activity contexts, which Android requires when starting an
     * activity from them.
     */
    public static void start(Context context, String fragmentClassName, Bundle args) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("fragmentName", fragmentClassName);
        if (args != null) {
            intent.putExtras(args);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        fragmentName = intent.getStringExtra("fragmentName");
        fragmentTitle = intent.getStringExtra("fragmentTitle");
        fragmentCategory = intent.getStringExtra("fragmentCategory");
        // All extras, including the fragmentName entry itself, become the fragment arguments.
        fragmentArguments = intent.getExtras();
        if (TextUtils.isEmpty(fragmentName)) {

        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        replaceMainFragment();
    }

    /**
     * Runs from initData during onCreate, after handleIntent has set fragmentName.
     * Fragment.instantiate creates the class by reflection, so the name must denote a Fragment
     * with a public no-argument constructor. Committing with state loss allowed avoids an
     * exception if state was already saved, but the transaction may then be lost.
     */
    protected void replaceMainFragment() {
        //获取到FragmentManager，在V4包中通过getSupportFragmentManager，而在系统中原生的则是getFragmentManager()

        FragmentManager manager = getSupportFragmentManager();
        //创建一个Fragment事务
        FragmentTransaction transaction = manager.beginTransaction();
        //用fragmentName指定的Fragment替换容器中的内容
        transaction.replace(R.id.root, Fragment.instantiate(this, fragmentName, fragmentArguments), "main");
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag("main");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        super.onDestroy();
    }
}
