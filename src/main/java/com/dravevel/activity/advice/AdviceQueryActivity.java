/*
 * Shows one complaint entry, found by the id passed in the intent, and lets the user submit a
 * handling text for an entry that is still unhandled. initView reads the id and then calls
 * getData. The response sets the status icon and label, and switches between the input area and
 * the saved handling text. The confirm button checks the trimmed input; upData then posts the id,
 * the text, the user's person id and the current time. On success it closes the screen, otherwise
 * it shows the server's message.
 */
package com.dravevel.activity.advice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.SmartApplication;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.TimeUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AdviceQueryActivity extends BaseActivity {


    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;




    @BindView(R.id.advice_xq_tv_1)
    TextView mTvContent;
    @BindView(R.id.advice_xq_tv_2)
    TextView mTvFrom;
    @BindView(R.id.advice_xq_tv_3)
    TextView mTvDanwei;
    @BindView(R.id.advice_xq_tv_4)
    TextView mTvType;
    @BindView(R.id.advice_xq_tv_5)
    TextView mTvPhone;
    @BindView(R.id.advice_xq_tv_6)
    TextView mTvChuliContent;
    @BindView(R.id.y_chuiwei)
    ImageView yChuiwei;
    @BindView(R.id.y_chuiwei_tv)
    TextView yChuiweiTv;
    @BindView(R.id.y_advice_et_content)
    EditText mEtContent;
    @BindView(R.id.ll_quecancle)
    LinearLayout mLLBottom;

    /**
     * Stays 0 if the intent carries no "adaviceId" extra, and both requests then send "0" as the
     * id.
     */
    private int adviceId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advice_query;
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public void initView() {
        headerTitleTV.setText("详情");

        // Key spelling must match what AdviceQhActivity puts in the bundle.
        adviceId = getIntent().getIntExtra("adaviceId", 0);

        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        Api.getInstance(2).getAdviceQuery(SmartApplication.getInstance().getUser_2().getVcode(), adviceId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdviceQuery>() {
                    @Override
                    public void accept(AdviceQuery adviceQuery) throws Exception {
                        if (adviceQuery.getCode() == 0) {
                            // Only status 0 counts as unhandled and shows the input box and bottom
                            // buttons. Any other value, including ones the list screen labels as
                            // unknown, takes the handled branch and shows the handling text
                            // instead.
                            if (adviceQuery.getData().getIshandle() == 0) {
                                yChuiwei.setImageResource(R.mipmap.undo);
                                yChuiweiTv.setText("未处理");

                                mTvChuliContent.setVisibility(View.GONE);
                                mLLBottom.setVisibility(View.VISIBLE);
                                mEtContent.setVisibility(View.VISIBLE);
                            } else {
                                yChuiwei.setImageResource(R.mipmap.yichuli);
                                yChuiweiTv.setText("已处理");

                                mTvChuliContent.setVisibility(View.VISIBLE);
                                mEtContent.setVisibility(View.GONE);
                                mTvChuliContent.setText(adviceQuery.getData().getHandleContent());
                            }

                            mTvContent.setText(adviceQuery.getData().getContent());
                            // Same layout as the list row's time line, but with four spaces before
                            // the source.
                            mTvFrom.setText(adviceQuery.getData().getCreateTime()+"    来自"+adviceQuery.getData().getFrom());
                            mTvDanwei.setText(adviceQuery.getData().getComplaintName());
                            mTvType.setText(adviceQuery.getData().getType());
                            mTvPhone.setText(adviceQuery.getData().getComplaintPhone());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a request failure reaches here; a reply with a non-zero code leaves
                        // the views as the layout defines them, with no message.
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.headerBackIV, R.id.headerTitleTV, R.id.yac_adavicexq_tv_cancle, R.id.yac_adavicexq_tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.yac_adavicexq_tv_cancle:
                finish();
                break;
            case R.id.yac_adavicexq_tv_queding:
                // Trimming makes whitespace-only input count as empty, so it shows the "enter
                // handling content" prompt and sends nothing.
                String content = mEtContent.getText().toString().trim();
                if (EmptyUtils.isNotEmpty(content)) {
                    upData(content);
                } else {

                    ToastUtils.showShortToast("请输入处理内容!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改数据，完成编辑
     *
     * @param content 处理内容
     */
    private void upData(String content) {
        // The id is sent as a string, the same way getData sends it. On code 0 the screen
        // finishes, and AdviceQhActivity's onResume then reloads its counts and list. A non-zero
        // code shows the server's message and keeps the screen open, and a failure shows a network
        // toast.
        Api.getInstance(2).upAdvice(adviceId + "", content, SmartApplication.getInstance().getUser_2().getPersonId(), TimeUtils.getNowTimeString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdviceUp>() {
                    @Override
                    public void accept(AdviceUp adviceUp) throws Exception {
                        if (adviceUp.getCode() == 0) {
                            ToastUtils.showShortToast("处理成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast(adviceUp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }
}
