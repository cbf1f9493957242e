/*
 * Shows a four-column grid of group names read from a JSON string passed in the intent, with one
 * entry highlighted, and returns the tapped position to the caller. initViews builds the adapter
 * over mDatas, then initData fills mDatas from the extras and refreshes it, so initViews has to
 * run first. A tap finishes the activity with result code 101 and the position in the extras; the
 * cancel view finishes without setting a result.
 */
package com.dravevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.scenic.mgc.R;

import java.util.ArrayList;
import java.util.List;

public class MoreVideoActivity extends BaseFragmentActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private List<String> mDatas;

    private String mJson = "";
    /**
     * Position to highlight, taken from the "itemid" extra; it is 0 when the extra is absent.
     */
    private int selectedIndex = 0;
    /**
     * Sent as the result code along with a picked position, so the caller has to check for 101
     * rather than RESULT_OK.
     */
    private final int RESULT_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_video);
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    private void initViews() {
        mDatas = new ArrayList<>();
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video_more, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The item whose position equals the "itemid" extra is drawn in the main color, the
                // others (recycled views too) in the layout's text color.
                if (selectedIndex == helper.getPosition()) {
                    helper.setTextColor(R.id.btn_video, getResources().getColor(R.color.main));
                } else {
                    helper.setTextColor(R.id.btn_video, getResources().getColor(R.color.text));
                }
                helper.setText(R.id.btn_video, item);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The key is spelled "videopostion", and the caller has to read that exact key.
                bundle.putInt("videopostion", position);
                intent.putExtras(bundle);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        rv.setAdapter(mAdapter);
    }

    private void initData() {
        try {
            mJson = getIntent().getStringExtra("videojson");
            selectedIndex = getIntent().getIntExtra("itemid", 0);
            // Expects an object whose "datas" array holds objects with a "groupName"; names are
            // added in array order, so a returned position indexes that array.
            JSONObject object = JSONObject.parseObject(mJson);
            JSONArray datasArray = object.getJSONArray("datas");
            for (int i = 0; i < datasArray.size(); i++) {
                String name = datasArray.getJSONObject(i).getString("groupName");
                mDatas.add(name);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
