/*
 * Shows the details of one electronic safety-monitoring event. It reads an event id and status
 * from the launching intent, sends them through RequestData.getEventListXQ, and fills a status
 * header and a four-column image grid from the JSON reply. onCreate must call initData before
 * getData so the request carries the intent values. Tapping an image opens BigImgActivity.
 */
package com.dravevel.activity.ele;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.entity.EleManagerXq;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子安监--事件详情
 */

public class EleAnListXqActivity extends BaseFragmentActivity {

    /**
     * Empty defaults until initData copies the intent extras in; both values are passed unchanged
     * to the request.
     */
    private String id="",status="";
    @BindView(R.id.headerBackIV)
    ImageView mImgBack;
    @BindView(R.id.headerTitleTV)
    TextView mTitleTV;
    @BindView(R.id.img_ischuli)
    ImageView mImgTop;
    @BindView(R.id.tv_statue)
    TextView mTvTop;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before anything else so the bound header, status and grid views exist
        // when initViews and the response callback use them.
        setContentView(R.layout.activity_ele_an_list_xq);
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        getData();
    }

    private void initViews() {
        mTitleTV.setText("详情");
    }

    private void getData() {
        // The header and grid are filled only inside onSuccess; a failed request leaves the
        // layout's default contents.
        RequestData.getEventListXQ(id, status, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    EleManagerXq beanXq= JSONObject.parseObject(response,EleManagerXq.class);
                    // Status 1 means handled, -1 means unhandled, and any other value, for example
                    // 0, is shown as unassigned with the unhandled icon.
                    if(beanXq.getData().getStatus()==1){
                        mImgTop.setImageResource(R.mipmap.yichuli);
                        mTvTop.setText("已处理");
                    }else if(beanXq.getData().getStatus()==-1){
                        mImgTop.setImageResource(R.mipmap.icon_weichuli);
                        mTvTop.setText("未处理");
                    }else {
                        mImgTop.setImageResource(R.mipmap.icon_weichuli);
                        mTvTop.setText("未分配");
                    }
                    // The accessory field is a comma-separated list of image addresses:
                    // "a.jpg,b.jpg" gives two grid cells, a value without commas gives one, and an
                    // empty string gives one empty entry.
                    String imgs=beanXq.getData().getEventAccessory();
                    final String[] split = imgs.split(",");
                    List<String> mDatas=new ArrayList<>();
                    for(int i=0;i<split.length;i++){
                        mDatas.add(split[i]);
                    }
                    // A new layout manager and adapter are built on each successful reply, so the
                    // grid always reflects the latest response.
                    mRvImg.setLayoutManager(new GridLayoutManager(EleAnListXqActivity.this, 4));
                    BaseQuickAdapter<String,BaseViewHolder> imgAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ele_img,mDatas) {
                        @Override
                        protected void convert(BaseViewHolder helper, final String item) {
                            // Each cell loads its address into the item image, with the error
                            // drawable as fallback.
                            ImgUtils.showImageView(EleAnListXqActivity.this,R.drawable.mis_default_error,item, helper.getView(R.id.item_ele_img));
                            helper.setOnClickListener(R.id.item_ele_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle=new Bundle();
                                    // The tapped image's address is handed to the full-size viewer
                                    // under the key "ImgStr".
                                    bundle.putString("ImgStr",item);
                                    ComUtils.hrefActivity(EleAnListXqActivity.this,new BigImgActivity(),bundle);
                                }
                            });

                        }
                    };
                    mRvImg.setAdapter(imgAdapter);

                }catch (Exception e){
                    // A null field or unparsable reply stops the update at the failing step; the
                    // exception is only logged.
                    LogUtils.e(e.toString());
                }

                // The raw reply is logged whether or not parsing succeeded.
                LogUtils.e(response);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void initData() {
        try {
            // getStringExtra returns null for a missing extra, which replaces the empty default.
            id=getIntent().getStringExtra(Consts.EleId);
            status=getIntent().getStringExtra(Consts.EleStuts);
        }catch (Exception e){
            LogUtils.e(e.toString());
        }

    }


    /**
     * The header back arrow closes this screen.
     */
    @OnClick(R.id.headerBackIV)
    public void onViewClicked() {
        finish();
    }
}
