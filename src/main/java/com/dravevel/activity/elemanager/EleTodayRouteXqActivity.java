/*
 * Shows one route's details: a person header from a comma-separated Intent record and a list of
 * route points fetched by task id. initViews reads the extras, fills the header and builds an
 * adapter backed by mDatas; onCreate then calls getData with the task id, whose success callback
 * appends the response rows to mDatas and refreshes the adapter. Failures in the request or
 * parsing leave the list empty.
 */
package com.dravevel.activity.elemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.entity.EleUnfinishRout;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.Consts;
import com.dravevel.util.ImgUtils;

import java.util.ArrayList;
import java.util.List;

public class EleTodayRouteXqActivity extends BaseFragmentActivity {

    @BindView(R.id.headerTitleTV)
    TextView mTvTitle;
    @BindView(R.id.ac_electron_routxq_rv)
    RecyclerView mRv;   //列表
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.y_tv_name)
    TextView yTvName;
    @BindView(R.id.y_tv_duty)
    TextView yTvDuty;
    @BindView(R.id.y_tv_route)
    TextView yTvRoute;
    private BaseQuickAdapter<EleUnfinishRout.DatasBean, BaseViewHolder> mAdapter;
    /**
     * Shared with the adapter as its backing list, so rows added in getData appear after
     * notifyDataSetChanged.
     */
    private List<EleUnfinishRout.DatasBean> mDatas;
    /**
     * Set in initViews; getData must be called after it, otherwise it receives 0.
     */
    private int taskid;
    private String record = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_eletodayroute_xq);
        super.onCreate(savedInstanceState);
        initViews();
        getData(taskid);
    }

    /**
     * 初始化
     */
    private void initViews() {
        mDatas = new ArrayList<>();
        // Defaults to 0 when the TASKID extra is missing.
        taskid = getIntent().getIntExtra(Consts.TASKID, 0);
        record = getIntent().getStringExtra(Consts.ELEXQ);
        // Not wrapped in a try, so the ELEXQ extra must exist and have at least 11 fields after
        // split drops trailing empties, or onCreate throws.
        String[] split = record.split(",");
        ImgUtils.showImageViewToCircle(this, R.drawable.mis_default_error, split[0], mImgHead);
        yTvName.setText(split[2]);
        // Duty text is field 7 followed directly by field 3, same layout as the overview screen's
        // record.
        yTvDuty.setText(split[7] + split[3]);
        yTvRoute.setText(split[10]);
        mTvTitle.setText("事件详情");
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BaseQuickAdapter<EleUnfinishRout.DatasBean, BaseViewHolder>(R.layout.item_unroutexq, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, EleUnfinishRout.DatasBean item) {
                helper.setText(R.id.yyy_ytv_name, item.getName());
                //3 未巡检，其余已巡检
                if (item.getStatus() == 3) {
                    helper.setImageResource(R.id.img_top, R.mipmap.yorange);
                    helper.setTextColor(R.id.yyy_ytv_time, getResources().getColor(R.color.orige));
                    helper.setText(R.id.yyy_ytv_time, item.getSaveTime() + "  未巡检");
                } else {
                    helper.setText(R.id.yyy_ytv_time, item.getSaveTime() + "  已经巡检");
                }
            }
        };
        mRv.setAdapter(mAdapter);
    }

    /**
     * 获取数据
     *
     * @param taskid 任务id
     */
    private void getData(int taskid) {
        RequestData.getAllTaskInfo(taskid, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {

                try {
                    // Any parse error or a null datas list throws inside the try and is only
                    // logged.
                    EleUnfinishRout bean = JSONObject.parseObject(response, EleUnfinishRout.class);
                    // An empty result skips the refresh, leaving the list as it was.
                    if (bean.getDatas().size() > 0) {
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            // Rows are appended, not replaced, so calling getData again would
                            // duplicate the list.
                            mDatas.add(bean.getDatas().get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.headerBackIV)
    public void onViewClicked() {
        finish();
    }
}
