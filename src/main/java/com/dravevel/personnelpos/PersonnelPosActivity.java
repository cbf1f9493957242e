/*
 * Shows staff positions on a map alongside a scrollable list. getData fetches people for the
 * current status and search name, fills the list adapter and places one marker per person.
 * addMarkersToMap then fits the camera around all markers. Tapping a marker fills a bottom dialog
 * from the person stored on it; both the dialog and each list row can dial the person's phone or
 * open TrajectoryMapActivity with their id. The search field, its clear button and the Enter key
 * all change mSearchName and fetch again, and aMap is shared by every map step.
 */
package com.dravevel.personnelpos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.trajectory.TrajectoryMapActivity;
import com.dravevel.common.TagConstant;
import com.dravevel.entity.ElePersonBean;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.PhoneUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.CircleImageView;
import com.dravevel.view.dialog.BaseDialog;
import com.dravevel.view.imgselect.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Listens to Enter on the search field and to marker taps on the map.
 */
public class PersonnelPosActivity extends BaseFragmentActivity implements View.OnKeyListener, AMap.OnMarkerClickListener {
    @BindView(R.id.list_view)
    ContentRecyclerView mRv;
    private AMap aMap;
    private UiSettings mUiSettings;
    @BindView(R.id.mapMV)
    MapView mapMV;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    private TextView mTvOverlay;
    private CircleImageView mHeadImg;
    private TextView mPersionName, mPersionPhone, mPersionAdress, mPersionDuty;
    /**
     * Phone and id of the person last shown in the marker dialog, read later by that dialog's call
     * and track buttons.
     */
    private String mStrPersionPhone = "", mCurentPersionId = "";
    /**
     * mStatus comes from the launching intent and mSearchName from the search box; both are sent
     * with every getData request, and an empty name asks for everyone.
     */
    private String mStatus = "", mSearchName = "";
    @BindView(R.id.searchET)
    EditText searchET;
    private BaseDialog mPersionDialog;
    private BaseQuickAdapter<ElePersonBean.DatasBean, BaseViewHolder> mAdapter;
    @BindView(R.id.text_foot)
    TextView text_foot;
    @BindView(R.id.contact_cancel)
    TextView tvSearch;
    /**
     * The order matters: aMap must exist before initViews centres the camera, and mAdapter must
     * exist before getData's result calls setNewData on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personnel_pos);
        super.onCreate(savedInstanceState);
        // MapView needs each activity lifecycle call passed on to it, starting here and continuing
        // in onResume, onPause, onSaveInstanceState and onDestroy.
        mapMV.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapMV.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类
            mUiSettings.setZoomControlsEnabled(false);//隐藏放大缩小
            mUiSettings.setCompassEnabled(true);//显示指南针
            aMap.setOnMarkerClickListener(this);//设置标记点击事件
        }
        initDialog();
        initAdapter();
        initViews();
        getData();
        initSearchListener();


    }

    /**
     * Shows the clear button only while the box has text, so clearing it programmatically also
     * hides the button.
     */
    private void initSearchListener() {
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s)) {
                    tvSearch.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    tvSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the marker-detail dialog once and keeps references to its text and image views, which
     * onMarkerClick refills on every tap.
     */
    private void initDialog() {
        mPersionDialog = new BaseDialog(this);
        mPersionDialog.contentView(R.layout.dialog_persion_posiong).gravity(Gravity.BOTTOM).animType(BaseDialog.AnimInType.BOTTOM).layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).canceledOnTouchOutside(true);
        mPersionName = mPersionDialog.findViewById(R.id.bpop_nameymain);
        mHeadImg = mPersionDialog.findViewById(R.id.img_head);
        mPersionPhone = mPersionDialog.findViewById(R.id.bopphone);
        mPersionAdress = mPersionDialog.findViewById(R.id.loation_bop);
        mPersionDialog.findViewById(R.id.bpop_perlocation_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersionDialog.dismiss();
            }
        });
        mPersionDialog.findViewById(R.id.tv_guiji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is parsed as an int for the track screen and is skipped when empty, for
                // example before any marker has been tapped.
                if (EmptyUtils.isNotEmpty(mCurentPersionId)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("persionid", Integer.valueOf(mCurentPersionId));

                    Intent intent = new Intent(PersonnelPosActivity.this, TrajectoryMapActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        mPersionDuty = mPersionDialog.findViewById(R.id.tv_type);
        mPersionDialog.findViewById(R.id.bpop_img_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail dialog closes first, so only the confirm dialog stays on screen.
                mPersionDialog.dismiss();
                if (EmptyUtils.isNotEmpty(mStrPersionPhone)) {
                    DialogUtil.showDialog(PersonnelPosActivity.this, "", "是否要拨打" + mStrPersionPhone, new DialogUtil.CallBack() {
                        @Override
                        public void dialogCallBack(boolean isOk) {
                            if (isOk) {
                                PhoneUtils.dial(mStrPersionPhone);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive through setNewData in getData.
        mAdapter = new BaseQuickAdapter<ElePersonBean.DatasBean, BaseViewHolder>(R.layout.item_persion_posiong, null) {
            @Override
            protected void convert(BaseViewHolder helper, ElePersonBean.DatasBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_type, item.getDepartment() + "(" + item.getDuty() + ")");
                // Missing phone or position falls back to a placeholder label instead of an empty
                // line.
                helper.setText(R.id.tv_phone, "联系电话 :  " + (EmptyUtils.isNotEmpty(item.getPhone()) ? item.getPhone() : "暂无"));
                helper.setText(R.id.tv_adress, "当前位置 :  " + (EmptyUtils.isNotEmpty(item.getPosition()) ? item.getPosition() : "暂无"));
                Glide.with(mContext).load(item.getHeadPortrait()).into((ImageView) helper.getView(R.id.img_head));
                //拨打电话！！
                helper.setOnClickListener(R.id.img_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the phone bound to this row's item, so the confirm dialog can't
                        // pick up another row's number.
                        if (EmptyUtils.isNotEmpty(item.getPhone())) {
                            DialogUtil.showDialog(PersonnelPosActivity.this, "", "是否要拨打" + item.getPhone(), new DialogUtil.CallBack() {
                                @Override
                                public void dialogCallBack(boolean isOk) {
                                    if (isOk) {
                                        PhoneUtils.dial(item.getPhone());
                                    }
                                }
                            });
                        }
                    }
                });
                helper.setOnClickListener(R.id.tv_guiji, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EmptyUtils.isNotEmpty(item.getPersonId())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("persionid", Integer.valueOf(item.getPersonId()));

                            Intent intent = new Intent(PersonnelPosActivity.this, TrajectoryMapActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // The header is added before the adapter is attached, so it sits above all person rows.
        View head = getLayoutInflater().inflate(R.layout.include_persion_location_head, null, false);
        mAdapter.addHeaderView(head);
        mRv.setAdapter(mAdapter);
    }

    private void initViews() {

        // getStringExtra gives null when the launching intent has no such extra, and that value is
        // passed straight to the request.
        mStatus = getIntent().getStringExtra("mLocationStatus");
        mScrollLayout.setMinOffset(0);
        // The panel can be dragged from the top (offset 0) down to half the screen height, and
        // shrinks to a 100 dp strip when exited.
        mScrollLayout.setMaxOffset((int) (ScreenUtils.getScreenHeight(this) * 0.5));
        mScrollLayout.setExitOffset(ScreenUtils.dip2px(this, 100));
        //设置是否支持收起
        mScrollLayout.setIsSupportExit(true);
        //设置是否允许横滑
        mScrollLayout.setAllowHorizontalScroll(true);

        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);

        //收缩
        mScrollLayout.setToExit();
        mScrollLayout.getBackground().setAlpha(0);

        //将视角移动到中心点
        centerMap();

        //设置搜索监听
        searchET.setOnKeyListener(this);

    }

    /**
     * Fades the panel background while it is dragged and shows the footer tab once it is fully
     * collapsed.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            if (currentProgress >= 0) {
                // Progress is scaled to 0–255 and inverted: at progress 0.4, precent is 102 and
                // alpha becomes 153; values above 1 are clamped to 255, giving alpha 0.
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }

                mScrollLayout.getBackground().setAlpha(255 - (int) precent);
            }

            // Any drag hides the footer tab, and onScrollFinished shows it again only in the EXIT
            // state.
            if (text_foot.getVisibility() == View.VISIBLE) {
                text_foot.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {

            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                text_foot.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onChildScroll(int top) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        mapMV.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mapMV.onPause();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            // Collapses the list panel so the bottom dialog isn't covered.
            mScrollLayout.scrollToExit();
            // The marker's object is the person set in addMarkersToMap, so every marker on the map
            // carries one.
            ElePersonBean.DatasBean bean = (ElePersonBean.DatasBean) marker.getObject();
            mPersionName.setText(bean.getName());
            mPersionPhone.setText("联系电话 : " + bean.getPhone());
            // Stored for the dialog's call and track buttons, which act on the last tapped person.
            mStrPersionPhone = bean.getPhone();
            mPersionAdress.setText("当前位置 : " + bean.getPosition());
            mCurentPersionId = bean.getPersonId();
            mPersionDuty.setText(bean.getDepartment() + "(" + bean.getDuty() + ")");
            Glide.with(this).load(bean.getHeadPortrait()).into(mHeadImg);
            mPersionDialog.show();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapMV != null) {
            mapMV.onDestroy();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapMV.onSaveInstanceState(outState);
    }

    @OnClick({R.id.img_back, R.id.text_foot, R.id.contact_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_foot:
                mScrollLayout.setToOpen();
                break;
            case R.id.contact_cancel:
                //点击一键清除
                searchET.setText("");
                mSearchName = "";
                getData();
                break;

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        // Acts only on key release, so a single press of Enter searches once. Returning false lets
        // the field still handle the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            Utils.hideInputWindow();
            startSearch();
        }
        return false;
    }

    //搜索
    public void startSearch() {
        String text = searchET.getText().toString();
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            LogUtils.t(this, "请输入搜索关键字");
            return;
        }
        mSearchName = text;
        getData();
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. The loading
     * dialog shown here is dismissed by both the success path and the error path.
     */
    private void getData() {
        showDialogForLoading();
        String account = SPUtil.getString("acc");
        // The user's vcode and the saved "acc" account go with status and name; the subscription
        // is passed to addDisposable as soon as it starts.
        Api.getInstance(2).getElePersonLocationQionghai(SmartApplication.getInstance().getUser_2().getVcode(), mStatus, mSearchName, account).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ElePersonBean>() {
            @Override
            public void accept(ElePersonBean elePersonBean) throws Exception {
                dimisDiaLog();
                // Every marker, on screen or not, is removed before the new set is added.
                aMap.clear();
                // The panel is hidden when the list is empty and shown otherwise. The adapter and
                // markers are refreshed either way.
                if (elePersonBean.getDatas().size() > 0) {
                    mScrollLayout.setVisibility(View.VISIBLE);

                } else {
                    mScrollLayout.setVisibility(View.GONE);
                }
                mAdapter.setNewData(elePersonBean.getDatas());
                addMarkersToMap(elePersonBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the map is not cleared, so markers from an earlier successful load
                // stay visible.
                mScrollLayout.setVisibility(View.GONE);
                dimisDiaLog();
                ToastUtils.showLongToast("网络异常请检查网络!");
            }
        });
    }

    /**
     * Adds one marker per person, each built from a custom view and carrying its person as the
     * marker object. The camera then animates to a box around all of them.
     */
    private void addMarkersToMap(ElePersonBean bean) {
        // 确保取到了人员数据
        if (!EmptyUtils.isNotEmpty(bean.getDatas()) || bean.getDatas().size() <= 0) {
            LogUtils.e("获取数据失败");
            return;
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        double lat;
        double lng;
        for (int i = 0; i < bean.getDatas().size(); i++) {

            if("魔鬼城".equals("邛泸")){
                lat = Double.valueOf(bean.getDatas().get(i).getLat());
                lng = Double.valueOf(bean.getDatas().get(i).getLon());
            }else {
                lat = Double.valueOf(bean.getDatas().get(i).getLatitude());
                lng = Double.valueOf(bean.getDatas().get(i).getLongitude());
            }


            // Coordinates arrive as strings and are parsed with Double.valueOf.
            LatLng mCurrentlat = new LatLng(lat,lng);

            // Each position widens the bounds, so the final camera covers every marker.
            boundsBuilder.include(mCurrentlat);
            // The title is just the index in the list, for example "0" for the first person.
            Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getMyView(bean.getDatas().get(i).getName(), bean.getDatas().get(i).getType()))).title(i + "").position(mCurrentlat).draggable(false));
            marker.setObject(bean.getDatas().get(i));
        }
        // The 100 is padding in pixels around the bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
    }

    /**
     * 需要加载的图标样式
     */
    protected View getMyView(String txt, String type) {
        // Inflates a fresh view per call, so each marker gets its own icon with the given name and
        // a type-based image. mTvOverlay ends up pointing at the last one built.
        View view = getLayoutInflater().inflate(R.layout.item_person_overlay, null);
        mTvOverlay = view.findViewById(R.id.item_person_tv);
        ImageView mImgTag = view.findViewById(R.id.item_person_img);
        mImgTag.setImageResource(TagConstant.getMarkerByType(type));
        mTvOverlay.setText(txt);
        return view;
    }


    /**
     * 居中显示
     */

    public void centerMap() {
        // Centres on the user's stored latitude and longitude at zoom 14. Parse failures are
        // caught and printed, leaving the camera where it was.
        try {
            double lat = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLatitude());
            double lng = Double.parseDouble(SmartApplication.getInstance().getUser_2().getLongitude());
            changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void changeCamera(CameraUpdate update) {

        // Moves at once, without animation, unlike the bounds fit after loading.
        aMap.moveCamera(update);

    }
}
