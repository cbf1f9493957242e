/*
 * Shows the detail screen for one event, reading everything from the starting Intent: a
 * comma-separated record string, a type flag and a JSON text holding a task-point list. onCreate
 * runs initViews first, which reads the type flag, picks which block is visible and fills the
 * RecyclerView from the JSON. initData then splits the record and fills the header or route views
 * depending on that same flag. Both parsing steps catch their own exceptions, so bad input leaves
 * views empty rather than closing the screen.
 */
package com.dravevel.activity.elemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件详情
 */
public class EleTodayOverviewXqActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView mTitle;                 //标题
    @BindView(R.id.xq_img_head)
    ImageView mImgHead;                 //头像
    @BindView(R.id.title_name1)
    TextView mTvname;                  //人员姓名
    @BindView(R.id.title_name2)
    TextView mTvDuty;                  //人员职位
    @BindView(R.id.title_name3)
    TextView mTvPointName;             //采集点名称
    @BindView(R.id.title_name4)
    TextView mTvRoutName;              //路线名称
    @BindView(R.id.title_name5)
    TextView mTvRoutGood;             //路线说明
    @BindView(R.id.title_name6)
    TextView mTvRoutPersion;          //人员采集路线信息
    @BindView(R.id.item_ll_head)
    LinearLayout mllHead;                //头像姓名等
    @BindView(R.id.item_ll_route)
    LinearLayout mllRoute;                //路线
    @BindView(R.id.item_ll_persion)
    LinearLayout mllRoutePersion;           //人员路线信息;
    @BindView(R.id.ele_query_rv)
    RecyclerView mRv;                  //任务点列表
    @BindView(R.id.ll_top)
    LinearLayout mllTop;
    /**
     * Created with null data; it gets its rows only through setNewData at the end of initViews.
     */
    private BaseQuickAdapter<EleQuery, BaseViewHolder> mAdapter;
    /**
     * Raw comma-separated record; initData reads fields by position, e.g. 0 avatar URL, 2 name, 7
     * and 3 joined as duty, 10 route name.
     */
    private String record = "";
    /**
     * Starts as "" but initViews replaces it with the Intent extra, so initData must run after
     * initViews.
     */
    private String type = "";
    private String jsonlist = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ele_today_overview_xq);
        super.onCreate(savedInstanceState);
        // initViews has to come first because it sets type, which initData branches on.
        initViews();
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        try {
            record = getIntent().getStringExtra(Consts.ELEXQ);
            // String.split drops trailing empty fields, so a record like "a,b,,," yields only 2
            // parts; a later split[10] then throws and the catch leaves the remaining views unset.
            String[] split = record.split(",");
            // Type "1" shows the person header and the route name, with split[8] as the route
            // note; any other type hides the header and shows route, note from split[11] and point
            // name instead.
            if (type.equals("1")) {
                mllRoute.setVisibility(View.GONE);
                mllRoutePersion.setVisibility(View.GONE);
                ImgUtils.showImageViewToCircle(this, R.drawable.mis_default_error, split[0], mImgHead);
                mTvname.setText(split[2]);
                mTvDuty.setText(split[7] + split[3]);
                mTvRoutName.setText(split[10]);
                mTvRoutGood.setText(split[8]);
            } else {
                //路线信息
                mTvRoutName.setText(split[10]);
                mTvRoutGood.setText(split[11]);
                //人员路线
                mTvRoutPersion.setText(split[2] + "(" + split[7] + split[3] + ")");
                mllHead.setVisibility(View.GONE);

                mTvPointName.setText(split[5]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化
     */
    private void initViews() {
        mTitle.setText("事件详情");
        jsonlist = getIntent().getStringExtra("jsonlist");
        // This call sits outside any try, so the ELTYPE extra must be present; a null type makes
        // the equals call below throw during onCreate.
        type = getIntent().getStringExtra(Consts.ELTYPE);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Type "1" shows the task-point list and hides the top block; every other value does the
        // reverse.
        if (type.equals("1")) {
            mRv.setVisibility(View.VISIBLE);
            mllTop.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.GONE);
            mllTop.setVisibility(View.VISIBLE);
        }
        mAdapter = new BaseQuickAdapter<EleQuery, BaseViewHolder>(R.layout.item_ele_query, null) {
            @Override
            protected void convert(BaseViewHolder helper, EleQuery item) {
                // An empty or null name shows "未知"; otherwise the row reads "name(planTime)".
                helper.setText(R.id.tv_pointname, EmptyUtils.isNotEmpty(item.getName()) ? (item.getName() + "(" + item.getPlanTime() + ")") : "未知");
                //status 状态1 已取消  2 执行中   3 未开始 4 按期完成 5 延迟完成 6过期未完成
                if (item.getStatus() == 1) {
                    helper.setText(R.id.tv_stuts, "已取消");
                } else if (item.getStatus() == 2) {
                    helper.setText(R.id.tv_stuts, "执行中");
                } else if (item.getStatus() == 3) {
                    helper.setText(R.id.tv_stuts, "未开始");
                } else if (item.getStatus() == 4) {
                    // For statuses 4 and 5 the finish time is appended directly after the label,
                    // with no separator.
                    helper.setText(R.id.tv_stuts, "按期完成" + item.getFinishTime());
                } else if (item.getStatus() == 5) {
                    helper.setText(R.id.tv_stuts, "延迟完成" + item.getFinishTime());
                } else if (item.getStatus() == 6) {
                    helper.setText(R.id.tv_stuts, "过期未完成");
                } else {
                    helper.setText(R.id.tv_stuts, "");
                }
            }
        };
        mRv.setAdapter(mAdapter);
        try {
            // A missing taskInfo key or unparsable jsonlist throws here or at size(), caught
            // below, and the list stays empty.
            JSONArray taskInfo = JSONObject.parseObject(jsonlist).getJSONArray("taskInfo");
            List<EleQuery> taskPoints = new ArrayList<>();
            for (int i = 0; i < taskInfo.size(); i++) {
                JSONObject obj = taskInfo.getJSONObject(i);
                EleQuery bean = new EleQuery();
                // The row's finish time is taken from the "playTime" key.
                bean.setFinishTime(obj.getString("playTime"));
                bean.setName(obj.getString("pointName"));
                // getIntValue gives 0 when status is absent, and 0 matches none of the labels
                // above, so such a row shows no status.
                bean.setStatus(obj.getIntValue("status"));
                bean.setPlanTime(obj.getString("planTime"));
                taskPoints.add(bean);
            }
            mAdapter.setNewData(taskPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.headerBackIV)
    public void onViewClicked() {
        // Closes the screen; bound to the header back button through the generated binding class.
        finish();
    }
}
