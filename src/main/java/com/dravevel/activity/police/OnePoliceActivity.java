/*
 * Sends a one-tap alarm made of the typed phone number and the device's current location. initView
 * shows a loading dialog and starts GaoDeLocation. The first fix it reports fills the shared lat,
 * lng, address and adCode fields. Tapping the alarm area checks the phone number and those fields,
 * then upPolice posts them with the user's resource code and the current time, and closes the
 * screen when the reply code is zero. onDestroy stops the location client and disposes any pending
 * request.
 */
package com.dravevel.activity.police;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.services.GaoDeLocation;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.TimeUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class OnePoliceActivity extends BaseActivity {

    @BindView(R.id.userNameET)
    EditText mEtPhone;
    private GaoDeLocation gaoDeLocation;
    /**
     * Lets only the first location callback fill the fields; later fixes are ignored.
     */
    private boolean isFirst = true;
    /**
     * These four stay empty strings until a location result arrives, which is what the
     * alarm-button check tests for.
     */
    private String lat = "";
    private String lng = "";
    private String address = "";
    private String adCode = "";
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_police;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("一键报警");
        initLocation();
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.headerBackIV, R.id.police_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.police_ll:
                String phone = mEtPhone.getText().toString().trim();
                // The request is sent only when every check passes. Otherwise the else-if chain
                // shows one toast for the first failing check: empty phone, then bad format, then
                // missing location.
                if (EmptyUtils.isNotEmpty(phone) && RegexUtils.isMobileExact(phone)
                        && EmptyUtils.isNotEmpty(address)
                        && EmptyUtils.isNotEmpty(adCode)) {
                    upPolice();
                } else if (EmptyUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号!");
                } else if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.showShortToast("请输入正确的手机号!");
                } else if (EmptyUtils.isEmpty(address) || EmptyUtils.isEmpty(adCode)) {
                    ToastUtils.showShortToast("获取当前位置失败!");
                }
                break;
        }
    }

    private void upPolice() {
        // The dialog stays up until one of the two subscriber callbacks dismisses it.
        showLoadingDialog("");
        String phone = mEtPhone.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        if ("魔鬼城".equals("园博园")) {
            Coordinate coordinate = Utils.GaoToTian(Double.parseDouble(lat), Double.parseDouble(lng));
            map.put("lng", "" + coordinate.getLongitude());
            map.put("lat", "" + coordinate.getLatitude());
        } else {
            // The coordinates are sent exactly as the location callback stored them, as decimal
            // strings.
            map.put("lng", lng);
            map.put("lat", lat);
        }
        map.put("address", address);
        map.put("region", adCode);
        map.put("telephone", phone);

        map.put("resourcecode",SmartApplication.getInstance().getUser_2().getResourceCode());
        map.put("reportchannel","2");
        map.put("reportdate", TimeUtils.getNowTimeString());

        Api.getInstance(0).upOnePolice(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        dismissLoadingDialog();
                        // Any non-zero code keeps the screen open and shows the server's message
                        // instead.
                        if (saveReponse.getCode() == 0) {
                            ToastUtils.showShortToast("报警成功!");
                            finish();
                        } else {
                            ToastUtils.showShortToast(saveReponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Runs for any failure in the request stream, and always reports it as a
                    // network problem.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    private void initLocation() {
        showLoadingDialog("请稍后...");
        gaoDeLocation = new GaoDeLocation();
        gaoDeLocation.init(this, new GaoDeLocation.OnGetCurrentLocationLisner() {
            @Override
            public void onResult(String code, String result, double latitude, double longitude, String adcode) {
                LogUtils.e("定位成功", result + latitude + "--" + longitude + adcode);
                // The dialog is dismissed only on the first result, matching the showLoadingDialog
                // call in initLocation.
                if (isFirst) {
                    dismissLoadingDialog();
                    isFirst = false;
                    // A result containing this place name is replaced by a fixed address string;
                    // any other result is stored unchanged.
                    if (result.contains("建安驾校培训基地")) {
                        address = "广西壮族自治区南宁市园博园";
                    } else {
                        address = result;
                    }
                    // The code parameter, not the adcode argument, is stored as adCode and later
                    // sent as "region".
                    adCode = code;
                    lat = latitude + "";
                    lng = longitude + "";
                }
            }

            @Override
            public void onError(String errorMsg) {
                // After an error the location fields remain empty, so a later alarm tap shows the
                // location-failure toast.
                dismissLoadingDialog();
                ToastUtils.showShortToast("定位失败！");
                LogUtils.e("定位失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates before dropping the reference, so no callback writes to a
        // destroyed screen.
        gaoDeLocation.stop();
        gaoDeLocation = null;
        unDisposable();
    }
}
