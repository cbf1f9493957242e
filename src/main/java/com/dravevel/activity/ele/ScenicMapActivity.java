/*
 * Shows a scenic-area map screen with a header whose back icon closes the activity, one image that
 * opens a full-screen viewer when tapped, and a three-column grid of resource names and counts.
 * initView wires up the header and the image, builds the grid adapter, and only then starts the
 * network request. Each successful response appends its items to resourceList. The adapter holds
 * that same list, so a notify call is enough to show them.
 */
package com.dravevel.activity.ele;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.entity.ResourceBean;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.EmptyUtils;
import com.dravevel.view.SuperTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区地图
 */
public class ScenicMapActivity extends com.dravevel.base.BaseActivity {


    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightTV)
    TextView headerRightTV;
    @BindView(R.id.stv_waite_task)
    SuperTextView stvWaiteTask;
    @BindView(R.id.ac_electron_an_rv)
    RecyclerView acElectronAnRv;
    @BindView(R.id.iv_scenic_plgz)
    ImageView ivScenicPlgz;

    /**
     * The adapter keeps a reference to this exact list. It must only be mutated, never reassigned,
     * or the grid would stop showing what getData adds.
     */
    List<ResourceBean.DatasBean> resourceList = new ArrayList<>();
    /**
     * Stays null until initAdapter runs. getData's success callback dereferences it.
     */
    BaseQuickAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenic_map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        headerTitleTV.setText("景区地图");
        headerBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load("").
                error(R.mipmap.comimg_fail_240_180).placeholder(R.drawable.icon_state_img_loading).into(ivScenicPlgz);
        // The order matters: the adapter must exist before getData, because its callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        getData();

    }


    @Override
    public IBasePresenter initPresenter() {
        // Returns no presenter; the screen calls Api directly.
        return null;
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }


    @SuppressLint("CheckResult")
    public void getData() {
        // Asks for resources by the current user's vcode. The work runs on an IO thread and the
        // result comes back on the main thread, where the adapter may be touched. The error
        // consumer is empty, so a failure leaves the grid unchanged.
        Api.getInstance(2).getResource(SmartApplication.getInstance().getUser_2().getVcode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResourceBean>() {
                    @Override
                    public void accept(ResourceBean resourceBean) throws Exception {
                        // Only code 0 is handled; any other code leaves the list untouched.
                        if (resourceBean.getCode() == 0) {

                            // Items are appended rather than replacing the list, so each extra
                            // call to getData adds the returned entries again.
                            if (EmptyUtils.isNotEmpty(resourceBean.getDatas()) && resourceBean.getDatas().size() > 0)
                            {
                                resourceList.addAll(resourceBean.getDatas());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public void initAdapter() {
        // Three cells per row.
        acElectronAnRv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<ResourceBean.DatasBean, BaseViewHolder>(R.layout.item_scenic_map,
                resourceList) {
            @Override
            protected void convert(BaseViewHolder helper, ResourceBean.DatasBean item) {
                // Concatenating with "" turns the number into text, so setText shows it instead of
                // taking it as a string resource id.
                helper.setText(R.id.tv_scenic_map_count, item.getNum()+"");
                helper.setText(R.id.tv_scenic_map_name, item.getName());

            }
        };

        acElectronAnRv.setAdapter(adapter);
    }

    /**
     * ButterKnife's binding forwards taps on the iv_scenic_plgz image to this method.
     */
    @OnClick({  R.id.iv_scenic_plgz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scenic_plgz:
                Bundle bundle = new Bundle();
                // Position 0 is the only index in the one-element image list built below.
                bundle.putInt("position", 0);
                ArrayList<String> mImgList = new ArrayList<String>();
                mImgList.add("");

                bundle.putStringArrayList("imgList", mImgList);
                // Hands the bundle with its position and imgList keys to ComUtils.hrefActivity
                // along with a BigImgActivity instance.
                ComUtils.hrefActivity(this, new BigImgActivity(), bundle);
                break;
        }
    }
}
