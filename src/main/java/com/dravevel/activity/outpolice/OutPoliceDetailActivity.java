/*
 * Shows one record fetched by the id passed in the intent: a status badge and time, a location
 * name, a fixed message built from the time, and an image when the record has a URL. For a record
 * not yet viewed, the update button sends a mark-as-viewed request. On success it posts an
 * EvenBusDetail and closes, so a listening list screen can reload. A failed load shows a toast and
 * closes the screen.
 */
package com.dravevel.activity.outpolice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.outpolice.bean.EvenBusDetail;
import com.dravevel.activity.outpolice.bean.OutDetailEt;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class OutPoliceDetailActivity extends BaseActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.img_je)
    ImageView mImgShow;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.img_tag)
    ImageView imgTag;
    @BindView(R.id.tv_updata)
    TextView tv_updata;
    @BindView(R.id.tv_content)
    TextView mTv_content;
    @BindView(R.id.tv_location)
    TextView mTv_Location;
    @BindView(R.id.ll_img)
    LinearLayout mLl_Bottom;
    /**
     * Record id read from the "OutDetailId" extra. It is used both for the detail request and as
     * the only entry in the update request.
     */
    private String id = "";
    /**
     * Read from the "DetailId" extra with default 0. After a successful update, 1 posts
     * EvenBusDetail(1) and any other value posts EvenBusDetail(0), which OutPoliceAllActivity
     * answers with a refresh.
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_police_detail;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("越界报警详情");
        id = getIntent().getStringExtra("OutDetailId");
        type = getIntent().getIntExtra("DetailId", 0);

        getData();
    }

    private void getData() {
        Api.getInstance(2).getOutDetail(SmartApplication.getInstance().getUser_2().getVcode(),
                id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OutDetailEt>() {
                    @Override
                    public void accept(OutDetailEt outDetailEt) throws Exception {
                        // Only the first element of the response list is shown. Confirm "1" shows
                        // the view time and hides the update button. Any other value shows the
                        // event time and shows the button, so only unviewed records can be marked.
                        if (outDetailEt.getDatas().get(0).getConfirm().equals("1")) {
                            imgTag.setImageResource(R.mipmap.yichuli);
                            tvTag.setText("已查看");
                            tvTime.setText(outDetailEt.getDatas().get(0).getViewTime());
                            tv_updata.setVisibility(View.GONE);
                        } else {
                            imgTag.setImageResource(R.mipmap.undo);
                            tvTag.setText("未查看");
                            tvTime.setText(outDetailEt.getDatas().get(0).getDateTime());
                            tv_updata.setVisibility(View.VISIBLE);
                        }
                        // An empty name or an empty time falls back to a fixed placeholder text
                        // instead of a blank field.
                        mTv_Location.setText(EmptyUtils.isNotEmpty(outDetailEt.getDatas().get(0).getName()) ?
                                outDetailEt.getDatas().get(0).getName() : "未知");
                        mTv_content.setText(EmptyUtils.isNotEmpty(outDetailEt.getDatas().get(0).getDateTime()) ?
                                outDetailEt.getDatas().get(0).getDateTime() + "  有人发生越界行为,请附近人员前往处理." : "未知");

                        // The image row is hidden when there is no URL; otherwise Glide shows the
                        // failure image while loading and if loading fails.
                        if (EmptyUtils.isNotEmpty(outDetailEt.getDatas().get(0).getImageUrl())) {
                            mLl_Bottom.setVisibility(View.VISIBLE);
                            Glide.with(OutPoliceDetailActivity.this)
                                    .load(outDetailEt.getDatas().get(0).getImageUrl())
                                    .placeholder(R.mipmap.comimg_fail_240_180)
                                    .error(R.mipmap.comimg_fail_240_180)
                                    .into(mImgShow);
                        } else {
                            mLl_Bottom.setVisibility(View.GONE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Without data the screen has nothing to show, so it closes after the
                        // toast.
                        ToastUtils.showShortToast("请求出错!");
                        finish();
                    }
                });
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }


    @OnClick({R.id.headerBackIV, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.tv_updata:
                markViewed();
                break;
        }
    }

    private void markViewed() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        Api.getInstance(2).upDataOut(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        // A code of 0 counts as success. The event is posted before finish() so
                        // the list screen can reload while this one closes.
                        if (saveReponse.getCode() == 0) {
                            ToastUtils.showShortToast("更新状态成功!");
                            if (type == 1) {
                                EventBus.getDefault().post(new EvenBusDetail(1));
                            } else {
                                EventBus.getDefault().post(new EvenBusDetail(0));
                            }
                            finish();
                        } else {
                            // A nonzero code or an error keeps the screen open, so the button can
                            // be pressed again.
                            ToastUtils.showShortToast("更新状态失败!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("更新状态失败!");
                    }
                });
    }


    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the detail request that doOnSubscribe registered through addDisposable.
        unDisposable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler for the back and update buttons to
        // this activity.
        ButterKnife.bind(this);
    }
}
