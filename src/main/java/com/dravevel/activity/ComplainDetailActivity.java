package com.dravevel.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.advice.ComplaintDetail;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.entity.Complain;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ComplainDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.complainProcessIV)
    ImageView complainProcessIV;
    @BindView(R.id.complainProcessTV)
    TextView complainProcessTV;
    @BindView(R.id.beComplainComTV)
    TextView beComplainComTV;
    @BindView(R.id.complainTypeTV)
    TextView complainTypeTV;
    @BindView(R.id.complainPhoneTV)
    TextView complainPhoneTV;
    @BindView(R.id.complainContentTV)
    TextView complainContentTV;
    @BindView(R.id.complainSuggestTV)
    TextView complainSuggestTV;
    @BindView(R.id.complainSuggestLL)
    LinearLayout complainSuggestLL;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.complaintitle)
    TextView mTvTitle;
    @BindView(R.id.complainName)
    TextView mTvName;
    @BindView(R.id.complainSex)
    TextView mTvSex;
    @BindView(R.id.rv_img)
    RecyclerView mImgRv;

    private Complain complain;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    List<String> mImgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain_detail);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("投诉建议详情");
        complain = getIntent().getBundleExtra("bundle").getParcelable("complain");
        LogUtils.i("complain==" + complain);
        getComplainDetail();

        mImgRv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ele_img, mImgList) {

            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                Glide.with(mContext).load(item)
                        .into((ImageView) helper.getView(R.id.item_ele_img));
                helper.getView(R.id.item_ele_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = helper.getPosition();
                        LogUtils.e("-------图片位置" + position);

                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        ArrayList<String> imgList = new ArrayList<>(mImgList);
                        bundle.putStringArrayList("imgList",imgList);

                        ComUtils.hrefActivity(ComplainDetailActivity.this, new BigImgActivity(), bundle);

                    }
                });
            }
        };
        mImgRv.setAdapter(adapter);

    }


    private void getComplainDetail() {

        SmartApplication.getInstance().getUser_2().getVcode();

        Api.getInstance(2).getComplaintInfo(SmartApplication.getInstance().getUser_2().getVcode(), complain.getId() + "")

                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程 处理请求结果
                .subscribe(new Consumer<ComplaintDetail>() {
                    @Override
                    public void accept(ComplaintDetail complaintDetail) throws Exception {
                        ComplaintDetail.DatasBean data = complaintDetail.getDatas().get(0);
                        if (data.getIsHandle() == 0) {
                            complainProcessIV.setImageResource(R.mipmap.complaints_details_icon_unprocessed);
                            complainProcessTV.setText("未处理");
                            complainProcessTV.setTextColor(getResources().getColor(R.color.menuMessageRed));
                        } else {
                            complainProcessIV.setImageResource(R.mipmap.complaints_details_icon_processed);
                            complainProcessTV.setText("已处理");
                        }
                        txt_time.setText(data.getCreateTime());
                        beComplainComTV.setText(data.getBeComplaint());
                        complainTypeTV.setText(data.getType());
                        complainPhoneTV.setText((data.getComplaintphone()));
                        mTvTitle.setText(data.getComplaintTitle());
                        complainContentTV.setText(data.getContent());
                        mTvName.setText(data.getBeComplaint());
                        mTvSex.setText(data.getSex());

                        if (!TextUtils.isEmpty(data.getHandleContent())) {
                            complainSuggestLL.setVisibility(View.VISIBLE);
                            complainSuggestTV.setText(data.getHandleContent());
                        } else {
                            complainSuggestLL.setVisibility(View.GONE);
                        }

                        if (EmptyUtils.isNotEmpty(data.getProof())) {
                            String[] split = data.getProof().split(",");
                            for (int i = 0; i < split.length; i++) {
                                mImgList.add(split[i]);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.t(ComplainDetailActivity.this, "请求出错!");
                    }
                });
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

}
