/*
 * Emergency alarm menu: ButterKnife binds the header title and routes the alarm, event-list and
 * back views to onViewClicked, which opens the matching screen or closes this one.
 */
package com.dravevel.activity.police;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.scenic.mgc.R;

/**
 * 应急报警主页
 */
public class PoliceMainActivity extends BaseActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_police_main;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("应急报警");
    }

    /**
     * Each case starts a new activity without extras or a result; the list screen loads its own
     * data.
     */
    @OnClick({R.id.tv_police, R.id.tv_police_list, R.id.headerBackIV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_police: //一键报警
                Intent intent = new Intent(PoliceMainActivity.this, OnePoliceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_police_list: //事件列表
                Intent intent2 = new Intent(PoliceMainActivity.this, PoliceListActivity.class);
                startActivity(intent2);
                break;
            case R.id.headerBackIV: //头部返回键
                finish();
                break;
        }
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public IBasePresenter initPresenter() {
        // No presenter; the screen only navigates.
        return null;
    }

}
