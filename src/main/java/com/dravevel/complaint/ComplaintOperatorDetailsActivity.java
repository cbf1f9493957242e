/*
 * Shows one complaint record handed over in the launching Intent and lets the user act on it
 * according to its processing status. onCreate binds the layout, then initViews reads the id and
 * page-type extras, builds the attachment strip and the history list, and setDetails fills every
 * field from the serialized bean and picks which panels are visible. Button clicks lead either to
 * checkFeedBack, which sends a state of 5 or 4 with a text, or to checkCommit, which uploads any
 * chosen video and images first and then calls commitAll. A successful request posts a
 * ComplaintEventbus(true) on the default EventBus; commitAll closes the page after any reply,
 * while checkFeedBack closes it only on code 0. mDataDeails, mId and the two phone strings are set
 * during setup and read later by the click handlers.
 */
package com.dravevel.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.common.CommonUtils;
import com.dravevel.complaint.adapter.ComplaintResultMultipleAdapter;
import com.dravevel.complaint.adapter.ResultMultipleItem;
import com.dravevel.complaint.entity.ComplainList;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.http.Api;
import com.dravevel.http.FileUpload;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.imgselect.ImageSelectionView;
import com.dravevel.view.stateload.MultipleStatusView;
import com.zhihu.matisse.Matisse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 投诉处理 操作详情页面
 */

public class ComplaintOperatorDetailsActivity extends BaseFragmentActivity {


    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mStateView;
    @BindView(R.id.tv_detail_type)
    TextView mTopType;
    @BindView(R.id.tv_name)
    TextView mTitle;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_come)
    TextView mCome;
    @BindView(R.id.tv_complaintcode)
    TextView mComplaintcode;
    @BindView(R.id.tv_complainttime)
    TextView mComplainttime;
    @BindView(R.id.tv_bei_people)
    TextView tv_bei_people;
    @BindView(R.id.tv_complantuser)
    TextView mComplantUser;
    @BindView(R.id.tv_complaintuserphone)
    TextView mComplantUserPhone;
    @BindView(R.id.compalint_detail_rv)
    RecyclerView mImgRv;
    @BindView(R.id.operator_result_rv)
    RecyclerView mOperatorRv;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_person_head)
    LinearLayout ll_person_head;
    @BindView(R.id.compalint_detail_img_head)
    ImageView mImgProcessHead;
    @BindView(R.id.tv_process_username)
    TextView mTvProcessUser;
    @BindView(R.id.remaks_imgselectedview)
    ImageSelectionView remaksImgselectedview;
    @BindView(R.id.va_commit_type)
    ViewAnimator mVaBottomType;
    @BindView(R.id.ll_clz_num)
    LinearLayout ll_clz_num;
    @BindView(R.id.tv_clz_num)
    TextView tv_clz_num;
    @BindView(R.id.tv_phone_call)
    TextView tv_phone_call;
    @BindView(R.id.tv_clz_type)
    TextView tv_clz_type;


    /**
     * Complaint bean read from the "mComplaintBean" extra in setDetails; commitAll and
     * checkFeedBack read its status and data version, so it has to be non-null before a submit or
     * feedback button is pressed.
     */
    private ComplainList.DataBean mDataDeails;
    /**
     * Phone of the assigned handler, filled only for status "2" when the bean has one; while it is
     * empty the call button shows a toast instead of a dialog.
     */
    private String mProcessPhoneStr = "";

    /**
     * Complainant phone, copied in setDetails when present; tapping ll_phone while it is empty
     * shows a toast.
     */
    private String mPhone = "";

    /**
     * Adapter for the horizontal attachment strip over mImgList; built in initAdapter before
     * setTopImgAndVideo feeds it.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Everything shown in the strip: the complaint video first when there is one, then each image
     * URL.
     */
    private ArrayList<String> mImgList = new ArrayList<>();
    /**
     * Image URLs alone, in strip order, handed to the big-image viewer so its positions do not
     * count the video.
     */
    private ArrayList<String> mImgOnlyList = new ArrayList<>();

    /**
     * Set when the complaint has a video, telling the strip's click handler that adapter positions
     * run one ahead of mImgOnlyList.
     */
    private boolean isHaveVideo = false;
    private ComplaintResultMultipleAdapter mRecordsAdapter;
    /**
     * History rows appended by notifAdapter, after which mRecordsAdapter is notified.
     */
    private List<ResultMultipleItem> mRecordsList;

    /**
     * Complaint id from the "mComplaintId" extra, sent with every feedback and commit request.
     */
    private String mId = "";
    /**
     * Read from the "mComplaintPagetype" extra before initRecordsAdapter runs, so the records
     * adapter receives it.
     */
    private String mPageType = "";
    private String mCommitContent = "";
    private String mCommitPerson = "";
    private String mCommitProcessingUser = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because the binder looks the ids up
        // in the inflated view tree; both run before super.onCreate here.
        setContentView(R.layout.activity_complaint_operator_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("投诉详情");
        mId = getIntent().getStringExtra("mComplaintId");
        mPageType = getIntent().getStringExtra("mComplaintPagetype");
        // Both adapters must exist before setDetails. It calls mAdapter.setNewData and fills
        // mRecordsList. Without them an NPE is thrown and swallowed by setDetails' catch, leaving
        // the page half filled.
        initAdapter();
        initRecordsAdapter();
        setDetails();
    }

    /**
     * inititmg adapter
     */
    private void initAdapter() {
        mImgRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with no data; setTopImgAndVideo supplies the list once the bean is
        // read.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint_detail_img, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The thumbnail load runs for both kinds of entry; the branch below only decides
                // which views show and what a tap does.
                ImgUtils.showImageView(mContext, R.mipmap.comimg_fail_240_180, item, helper.getView(R.id.detail_img));
                // A URL ending in ".mp4" is treated as the video entry, and a tap passes that URL
                // to CommonUtils.goToVideoPlayer.
                if (item.endsWith(".mp4")) {
                    helper.setVisible(R.id.detail_video_play, true);
                    helper.setVisible(R.id.detail_img, false);
                    // Listeners are set again on every bind because holders are recycled; a stale
                    // listener would act on an earlier item's URL.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.goToVideoPlayer(ComplaintOperatorDetailsActivity.this, item, false, "视频播放");
                        }
                    });
                } else {
                    helper.setVisible(R.id.detail_video_play, false);
                    helper.setVisible(R.id.detail_img, true);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on an image do nothing when mImgOnlyList is empty.
                            if (EmptyUtils.isNotEmpty(mImgOnlyList) && mImgOnlyList.size() > 0) {
                                // Example: a video plus images a and b gives strip positions 0, 1,
                                // 2; tapping b at position 2 becomes index 1 in mImgOnlyList,
                                // which is b.
                                int position = helper.getAdapterPosition();
                                // 视频排在第一位，图片下标需减去视频
                                if (isHaveVideo)
                                    position--;
                                CommonUtils.gotoBigimgPage(ComplaintOperatorDetailsActivity.this, position, mImgOnlyList);
                            }
                        }
                    });

                }
            }
        };
        mImgRv.setAdapter(mAdapter);
    }

    /**
     * initRecordsAdapter rv
     */
    private void initRecordsAdapter() {
        // Vertical scrolling is turned off for this list, so it does not handle vertical drags
        // itself.
        mOperatorRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecordsList = new ArrayList<>();
        // mPageType has to be read from the Intent already, which initViews does before calling
        // this method.
        mRecordsAdapter = new ComplaintResultMultipleAdapter(mRecordsList, this, mPageType);
        mOperatorRv.setAdapter(mRecordsAdapter);
    }

    private void setDetails() {
        try {
            // If the extra is missing, nothing below runs and the views keep their layout
            // defaults.
            mDataDeails = (ComplainList.DataBean) this.getIntent().getSerializableExtra("mComplaintBean");
            if (EmptyUtils.isNotEmpty(mDataDeails)) {
                tv_clz_type.setText(CommonUtils.getConfirmType(mDataDeails.getConfirmType()));


                //判断投诉状态 如果是待反馈   显示处理人员信息
                if (mDataDeails.getProcessingStatus().equals("2")) {
                    // Status "2": the remark box and handler header are shown, and the header is
                    // hidden again when photo, department and name are all empty.
                    remaksImgselectedview.setVisibility(View.VISIBLE);
                    ll_person_head.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isEmpty(mDataDeails.getHeadPortrait()) && EmptyUtils.isEmpty(mDataDeails.getDeptName()) && EmptyUtils.isEmpty(mDataDeails.getName())) {
                        ll_person_head.setVisibility(View.GONE);
                    } else {
                        ll_person_head.setVisibility(View.VISIBLE);
                        ImgUtils.showImageViewToCircle(this, R.mipmap.gld_clz_nomal, mDataDeails.getHeadPortrait(), mImgProcessHead); //显示处理人员头像
                        String department;
                        if (EmptyUtils.isNotEmpty(mDataDeails.getDeptName()))
                            department = mDataDeails.getDeptName();
                        else
                            department = "游客";
                        String userName;
                        if (EmptyUtils.isNotEmpty(mDataDeails.getUserName()))
                            userName = mDataDeails.getUserName();
                        else
                            userName = "未知姓名";
                        // With no department and no user name the line reads 游客  未知姓名, with two
                        // spaces between the parts.
                        mTvProcessUser.setText(department + "  " + userName);
                        if (EmptyUtils.isNotEmpty(mDataDeails.getPhone())) {//处理人员电话
                            mProcessPhoneStr = mDataDeails.getPhone();
                        } else {
                            // Without a handler phone the call button is hidden and
                            // mProcessPhoneStr stays empty.
                            tv_phone_call.setVisibility(View.GONE);
                        }
                    }
                } else if (mDataDeails.getProcessingStatus().equals("3")) {//已反馈 显示处理记录
                    // Status "3": records are listed, the remark box and header are hidden, and
                    // the bottom ViewAnimator switches to its second child.
                    notifAdapter();
                    remaksImgselectedview.setVisibility(View.GONE);
                    ll_person_head.setVisibility(View.GONE);//隐藏头像位置
                    mVaBottomType.setDisplayedChild(1);//底部显示反馈按钮、
                } else if (mDataDeails.getProcessingStatus().equals("4")) {//不满意
                    // Status "4": the remark box stays visible so a further reply can be written;
                    // commitAll checks this same status to pick its endpoint.
                    remaksImgselectedview.setVisibility(View.VISIBLE);
                    ll_person_head.setVisibility(View.GONE);//隐藏头像位置
                    notifAdapter();
                } else if (mDataDeails.getProcessingStatus().equals("5")) {//已解决
                    // Status "5": the processing count is shown, and the whole bottom area is
                    // hidden so nothing can be submitted.
                    ll_clz_num.setVisibility(View.VISIBLE);//处理次数
                    // Example: a missing count falls back to "0" and the label reads 0次.
                    String processingTimes = EmptyUtils.isNotEmpty(mDataDeails.getProcessingTimes()) ? mDataDeails.getProcessingTimes() : "0";
                    tv_clz_num.setText(processingTimes + "次");
                    notifAdapter();
                    remaksImgselectedview.setVisibility(View.GONE);
                    ll_person_head.setVisibility(View.GONE);//隐藏头像位置
                    mVaBottomType.setVisibility(View.GONE);
                } else {
                    // Any other status hides the remark box and header and leaves the bottom area
                    // as laid out.
                    remaksImgselectedview.setVisibility(View.GONE);
                    ll_person_head.setVisibility(View.GONE);//隐藏头像位置
                }
                // The complaint type drives both the label text and its colour resource, each
                // looked up through CommonUtils.
                mTopType.setText(CommonUtils.getComplaintype(mDataDeails.getComplaintType()));
                mTopType.setTextColor(this.getResources().getColor(CommonUtils.getComplainColor(mDataDeails.getComplaintType())));
                // Empty text fields fall back to 暂无.
                mTitle.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintTitle()) ? mDataDeails.getComplaintTitle() : "暂无");
                mContent.setText(EmptyUtils.isNotEmpty(mDataDeails.getContent()) ? mDataDeails.getContent() : "暂无");
                String userName;
                if (EmptyUtils.isNotEmpty(mDataDeails.getComplaintUsername()))
                    userName = mDataDeails.getComplaintUsername();
                else
                    userName = "暂无";
                mComplantUser.setText(userName);
                mComplaintcode.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintCode()) ? mDataDeails.getComplaintCode() : "暂无");
                mComplainttime.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintTime()) ? mDataDeails.getComplaintTime() : "暂无");
                // The source code is mapped through getComplaintSource only when present;
                // otherwise 暂无 is shown directly.
                mCome.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintSource()) ? CommonUtils.getComplaintSource(mDataDeails.getComplaintSource()) : "暂无");
                tv_bei_people.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintObject()) ? mDataDeails.getComplaintObject() : "暂无");
//投诉人电话为空的时候隐藏
                if (EmptyUtils.isNotEmpty(mDataDeails.getComplaintUserPhone())) {
                    mComplantUserPhone.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintUserPhone()) ? mDataDeails.getComplaintUserPhone() : "暂无");
                    mPhone = mDataDeails.getComplaintUserPhone();
                    ll_phone.setVisibility(View.VISIBLE);
                } else {
                    ll_phone.setVisibility(View.GONE);
                }

                // Runs after the text fields, building the strip from the same bean.
                setTopImgAndVideo();
            }
        } catch (Exception e) {

        }


    }

    /**
     * 显示投诉的视频和图片
     */
    private void setTopImgAndVideo() {
        // Both lists are cleared first so rebuilding them does not append duplicates.
        mImgList.clear();
        mImgOnlyList.clear();
        if (EmptyUtils.isNotEmpty(mDataDeails.getVideoUrl())) {
            // Example: video v.mp4 and imgUrl "a.jpg,b.jpg" give mImgList [v.mp4, a.jpg, b.jpg]
            // and mImgOnlyList [a.jpg, b.jpg].
            mImgList.add(mDataDeails.getVideoUrl());
            isHaveVideo = true;
        }
        if (EmptyUtils.isNotEmpty(mDataDeails.getImgUrl())) {
            String[] imgArr = mDataDeails.getImgUrl().split(",");
            if (imgArr.length > 0) {
                for (int i = 0; i < imgArr.length; i++) {
                    mImgList.add(imgArr[i]);
                    mImgOnlyList.add(imgArr[i]);
                }
            }
        }
        // With no video and no images setNewData is skipped and the strip keeps the data it was
        // built with.
        if (mImgList.size() > 0) mAdapter.setNewData(mImgList);
    }

    /**
     * 添加处理记录
     */
    public void notifAdapter() {
        // Called from setDetails for statuses "3", "4" and "5"; it appends to mRecordsList without
        // clearing it, one ResultMultipleItem per record whose own status is non-empty, and
        // records with an empty status are skipped.
        if (mDataDeails.getRecords().size() > 0) {
            ResultMultipleItem muItem = null;
            for (int i = 0; i < mDataDeails.getRecords().size(); i++) {
                ArrayList<String> imgOnlyList = new ArrayList<>();
                ArrayList<String> imgList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(mDataDeails.getRecords().get(i).getProcessingStatus())) {
                    // The record's processing status is passed as the item's type together with
                    // the record itself.
                    muItem = new ResultMultipleItem(mDataDeails.getRecords().get(i).getProcessingStatus(), mDataDeails.getRecords().get(i));
                    if (EmptyUtils.isNotEmpty(mDataDeails.getRecords().get(i).getVideoUrl())) {
                        muItem.setHaveVideo(true);
                        // Each record's lists mirror the top strip: the video, if any, comes first
                        // in imgList and sets haveVideo, while imgOnlyList holds just the
                        // comma-split images.
                        imgList.add(mDataDeails.getRecords().get(i).getVideoUrl());
                    } else
                        muItem.setHaveVideo(false);

                    String imgUrl = mDataDeails.getRecords().get(i).getImgUrl();
                    if (EmptyUtils.isNotEmpty(imgUrl)) {
                        String[] split = imgUrl.split(",");
                        if (split.length > 0) {
                            for (int j = 0; j < split.length; j++) {
                                imgOnlyList.add(split[j]);
                                imgList.add(split[j]);
                            }
                        }
                    }
                    muItem.setImgOnlyList(imgOnlyList);
                    muItem.setImgList(imgList);
                    mRecordsList.add(muItem);
                }
            }
            // One notifyDataSetChanged after the loop covers every appended row.
            mRecordsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * onActivityResult hands paths to the remark view only when the request code is 23 and the
     * result is RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @OnClick({R.id.headerBackIV, R.id.tv_commit, R.id.tv_dfk_have, R.id.tv_dfk_no, R.id.tv_phone_call, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.ll_phone://投诉事件拨打电话
                // Both call buttons open CommonUtils.getPhoneDialog with the stored number, or
                // toast 暂无电话! when it is empty.
                if (!EmptyUtils.isEmpty(mPhone)) {

                    CommonUtils.getPhoneDialog(this, mPhone).show();
                } else {
                    ToastUtils.showLongToast("暂无电话!");
                }
                break;
            case R.id.tv_phone_call://处理人员拨打电话
                if (!EmptyUtils.isEmpty(mProcessPhoneStr)) {

                    CommonUtils.getPhoneDialog(this, mProcessPhoneStr).show();
                } else {
                    ToastUtils.showLongToast("暂无电话!");
                }
                break;
            case R.id.tv_commit://点击底部提交按钮
                checkCommit();
                break;
            case R.id.tv_dfk_have:
                // Dialog type 2 leads to state "5" and type 1 below to state "4"; the text the
                // dialog reports through query is sent as the content.
                CommonUtils.getComplaintDialog(this, 2, new CommonUtils.OnComplaintQueryListener() {
                    @Override
                    public void query(String content) {
                        checkFeedBack("5", content);
                    }
                }).show();
                break;
            case R.id.tv_dfk_no:
                CommonUtils.getComplaintDialog(this, 1, new CommonUtils.OnComplaintQueryListener() {
                    @Override
                    public void query(String content) {
                        checkFeedBack("4", content);
                    }
                }).show();
                break;
            default:
                break;
        }
    }


    /**
     * @param state 5 投诉满意 4 投诉不满意
     */
    public void checkFeedBack(String state, String content) {
        // The loading dialog is shown first and closed in both the success and error callbacks.
        showDialogForLoading();
        // The account comes from SPUtil key "acc" and the vcode from the application's getUser_2
        // object; the bean's data version is sent along with the id and state.
        String account = SPUtil.getString("acc");
        Api.getInstance(2).getComplaintOperatprFeedBack(SmartApplication.getInstance().getUser_2().getVcode(), account, mId, state, content, mDataDeails.getDataVersion())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(upDataStatus -> {
                    cancelDialogForLoading();
                    // Only code 0 counts as success: it posts ComplaintEventbus(true), toasts and
                    // closes the page, while any other code or an error leaves the page open with
                    // an error toast.
                    if (upDataStatus.getCode() == 0) {
                        EventBus.getDefault().post(new ComplaintEventbus(true));
                        ToastUtils.showLongToast(getResources().getString(R.string.complaint_fk_sucess));
                        finish();
                    } else {
                        ToastUtils.showLongToast(getResources().getString(R.string.complaint_fk_error));
                    }
                }, throwable -> {
                    cancelDialogForLoading();
                    ToastUtils.showLongToast(getResources().getString(R.string.complaint_fk_error));

                });
    }


    /**
     * 处理意见
     */

    private void checkCommit() {


        // A reply text is required; an empty one shows the complain_operator_nocontent toast and
        // nothing is sent.
        String content = remaksImgselectedview.getContent();
        List<String> imageList = remaksImgselectedview.getImageList();
        if (EmptyUtils.isNotEmpty(content)) {
            showDialogForLoading();
            // Attachments take one of three paths: with a video they go to upVideo, images alone
            // go through FileUpload, and none leads straight to commitAll with empty URLs.
            if (imageList.size() > 0) {
                if (CommonUtils.isHaveVideo(imageList)) {
                    upVideo(CommonUtils.getVideoPath(imageList), CommonUtils.getImgList(imageList), content);
                } else {
                    FileUpload.uploadFile(this, imageList, new FileUpload.UploadFileBack() {
                        @Override
                        public void result(String value) {
                            // FileUpload reports failure as the string "-1", which closes the
                            // loading dialog; any other value is passed to commitAll as imgUrl,
                            // and commitAll closes the dialog later.
                            if (!"-1".equals(value)) {
                                commitAll(content, value, "");
                                LogUtils.e("请求得到的图片地址-->" + value);
                            } else {
                                cancelDialogForLoading();
                                ToastUtils.showLongToast(getResources().getString(R.string.complain_operator_noimg));
                            }
                        }

                        @Override
                        public void resultList(List<String> value) {

                        }
                    });
                }
            } else {
                commitAll(content, "", "");
            }
        } else {
            ToastUtils.showLongToast(getResources().getString(R.string.complain_operator_nocontent));
        }
    }

    /**
     * 提交图片 和视频 后才提交全部数据
     */
    private void upVideo(String videoPath, List<String> imgList, String content) {
        // The video goes up as multipart form data with a "path" field and a "Filedata" part named
        // _video.mp4, through Api.getInstance(1), while the other requests here use instance 2.
        File file = new File(videoPath);
        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody fileBody = RequestBody.create(mediaType, file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("path", "SmartScenicmanas")
                .addFormDataPart("Filedata", "_video.mp4", fileBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Api.getInstance(1).upImg(parts).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> addDisposable(disposable)).observeOn(AndroidSchedulers.mainThread()).subscribe(upImgEntity -> {
            // The steps run in order: video first, then images, then commitAll with both URLs; an
            // empty fileUrl stops the chain with a toast and closes the loading dialog.
            if (EmptyUtils.isNotEmpty(upImgEntity.getFileUrl())) {
                // Example: with a video and no images, commitAll gets an empty imgUrl and the
                // returned video URL.
                if (imgList.size() > 0) {
                    FileUpload.uploadFile(ComplaintOperatorDetailsActivity.this, imgList, new FileUpload.UploadFileBack() {
                        @Override
                        public void result(String value) {
                            if (!"-1".equals(value)) {
                                commitAll(content, value, upImgEntity.getFileUrl());
                                LogUtils.e("请求得到的图片地址-->" + value);
                            } else {
                                cancelDialogForLoading();
                                ToastUtils.showLongToast(getResources().getString(R.string.complain_operator_noimg));
                            }
                        }

                        @Override
                        public void resultList(List<String> value) {

                        }
                    });
                } else {
                    commitAll(content, "", upImgEntity.getFileUrl());
                }
                LogUtils.e("保存的视频地址-->" + upImgEntity.getFileUrl());
            } else {
                cancelDialogForLoading();
                ToastUtils.showShortToast("视频提交失败!");
            }
        }, throwable -> {
            ToastUtils.showShortToast("视频提交失败!");
            cancelDialogForLoading();
        });
    }

    /**
     * 处理意见
     */
    public void commitAll(String content, String imgUrl, String videoUrl) {
        // The account is read from SPUtil key "acc", as in checkFeedBack.
        String account = SPUtil.getString("acc");
        //判断回复意见
        if (mDataDeails.getProcessingStatus().equals("4")) {
            // Status "4" goes to the DoubQuery endpoint and every other status to the other one;
            // both take the same arguments, including the bean's data version.
            Api.getInstance(2).postComplaintOperatprDetailDoubQuery(SmartApplication.getInstance().getUser_2().getVcode(), account, mId, content, imgUrl, videoUrl, mDataDeails.getDataVersion())
                    .doOnSubscribe(disposable -> addDisposable(disposable))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(upDataStatus -> {
                        cancelDialogForLoading();
                        // Code 0 also posts ComplaintEventbus(true); either way a LogUtils.t
                        // message is shown and the page finishes.
                        if (upDataStatus.getCode() == 0) {
                            EventBus.getDefault().post(new ComplaintEventbus(true));
                            LogUtils.t(this, "处理成功!");
                        } else
                            LogUtils.t(this, "提交失败,请稍后重试!");
                        finish();
                    }, throwable -> {
                        // A request error also finishes the page after showing the
                        // status_net_error text.
                        finish();
                        cancelDialogForLoading();
                        LogUtils.t(this, getResources().getString(R.string.status_net_error));
                    });
        } else {
            Api.getInstance(2).postComplaintOperatprDetailQuery(SmartApplication.getInstance().getUser_2().getVcode(), account, mId, content, imgUrl, videoUrl, mDataDeails.getDataVersion())
                    .doOnSubscribe(disposable -> addDisposable(disposable))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(upDataStatus -> {
                        cancelDialogForLoading();
                        // Same handling as the status "4" branch: code 0 posts the event, and
                        // every outcome ends with finish.
                        if (upDataStatus.getCode() == 0) {
                            EventBus.getDefault().post(new ComplaintEventbus(true));
                            LogUtils.t(this, "处理成功!");
                        } else
                            LogUtils.t(this, "提交失败,请稍后重试!");
                        finish();
                    }, throwable -> {
                        finish();
                        cancelDialogForLoading();
                        LogUtils.t(this, getResources().getString(R.string.status_net_error));
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matisse.obtainPathResult gives the chosen file paths; the remark view stores them, and
        // checkCommit later reads them back through getImageList.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            remaksImgselectedview.setImglist(paths);
        }
    }

}
