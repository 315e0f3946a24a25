/*
 * Shows a child settings list passed in by intent. initWidget fits the toolbar under the status
 * bar and makes its back arrow finish. initData sets the title from a string extra and builds a
 * SettingAdapter over a serializable list extra on a LinearLayoutManager. With no intent, the
 * title and list stay unset.
 */
package com.vallelia.cleaner;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.b.common.manager.SettingBean;
import com.cc.base.BaseActivity;
import com.cc.setting.SettingAdapter;
import com.god.clean.speed.clear.R;

import java.util.List;

public class SettingChildActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_setting_child;
    }

    @Override
    protected void initWidget() {
        fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            toolbar.setTitle(intent.getStringExtra(StringDecoder.decode("")));
            // The cast checks only that the extra is a List; its elements are not checked as
            // SettingBean until the adapter reads them. An absent extra passes null to the
            // adapter.
            SettingAdapter settingAdapter = new SettingAdapter(this, (List<SettingBean>) intent.getSerializableExtra(StringDecoder.decode("")));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(settingAdapter);
        }
    }
}
