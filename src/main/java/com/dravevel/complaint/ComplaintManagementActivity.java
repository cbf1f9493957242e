/*
 * Hosts one tab per permission found under the "ykts" key of the application's role map, each tab
 * showing a ComplaintTobeFragment built from the intent's page type and that permission's code.
 * From creation it also posts a ComplaintEventbus refresh message on EventBus every 60 seconds.
 * Tab index ties the pieces together: tab i, fragment i and permission i line up, and setDot and
 * hideDot address badges by that same index.
 */
package com.dravevel.complaint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.TabEntity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ComplaintManagementActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.comtab)
    CommonTabLayout mTab;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private String mPageType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first, and initViews dereferences headerTitleTV and mTab, so those
        // views must be bound before it runs.
        setContentView(R.layout.activity_complaint_management);
        super.onCreate(savedInstanceState);
        initViews();
        //定时拉页
        Observable
                .interval(0, 60, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The endless interval can be stopped only through this disposable, which
                        // is handed to addDisposable as soon as the subscription starts.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks arrive at 0 s, 60 s, 120 s and so on, the first immediately, and
                        // each posts a fresh message from RxJava's computation scheduler rather
                        // than the main thread.
                        ComplaintEventbus msg = new ComplaintEventbus(false);
                        msg.setRefreshTime(true);
                        EventBus.getDefault().post(msg);
                    }

                });
    }


    private void initViews() {
        // Returns null when the extra is absent, replacing the "" default, and that value is
        // passed to every fragment.
        mPageType = getIntent().getStringExtra("mPageType");
        headerTitleTV.setText(getResources().getString(R.string.complaint_manager_title));
        List<RolePermission> topRolePermission = null;
        // The key is checked first so that a missing entry leaves topRolePermission null and falls
        // through to the logging branch.
        Map<String, List<RolePermission>> roleMap = SmartApplication.getInstance().getRoleMap();
        if (roleMap.containsKey("ykts")) {
            topRolePermission = roleMap.get("ykts");
        }
        if (EmptyUtils.isNotEmpty(topRolePermission)) {
            if (topRolePermission.size() > 0) {
                // Example: three permissions give three tabs named by getName and three fragments
                // keyed by getCode in the same order, so tab 2 shows the third permission's
                // fragment.
                for (int i = 0; i < topRolePermission.size(); i++) {
                    mTabEntities.add(new TabEntity(topRolePermission.get(i).getName(), 0, 0));
                    mFragments.add(ComplaintTobeFragment.getInstance(mPageType, topRolePermission.get(i).getCode()));
                }
                // Given the container id and the fragment list, CommonTabLayout swaps fragments
                // inside fl_content as tabs change.
                mTab.setTabData(mTabEntities, this, R.id.fl_content, mFragments);
                mTab.setCurrentTab(0);
            } else {
                // Both the empty-list case and the missing-key case only log through LogUtils.t
                // and leave the tab bar without data.
                LogUtils.t(this, "请到后台配置处理状态!");
            }
        } else {
            LogUtils.t(this, "请到后台配置处理状态!");
        }
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

    public String getmPageType() {
        return mPageType;
    }

    /**
     * position is a tab index, in the permission order used by initViews.
     */
    public void setDot(int position) {
        mTab.showDot(position);
    }

    public void hideDot(int position) {
        // Clears what setDot showed at the same tab index.
        mTab.hideMsg(position);
    }
}
