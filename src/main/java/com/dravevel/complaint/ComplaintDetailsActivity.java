/*
 * Shows one complaint passed in through the launching intent, chooses which sections are visible
 * from its processing status and the page type, and lets the user classify, assign, reassign or
 * give feedback on it. onCreate binds the views and calls initViews. initViews reads the intent
 * extras, builds the media adapter, the records adapter and the type dialog, and then calls
 * setDetails, which fills every view and calls notifAdapter and setTopImgAndVideo. The type dialog
 * sets mComplaintType, and the member chooser result sets mCommitProcessingUser and mPersonId;
 * checkCommit reads those fields to build a request map for commit or commitChange. Each network
 * call shows a loading dialog, registers its Disposable, runs on the io scheduler and handles the
 * result on the main thread, posting a ComplaintEventbus when the server returns code 0.
 */
package com.dravevel.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dravevel.complaint.entity.UpDataStatus;
import com.dravevel.entity.SignMember;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.dialog.BaseDialog;
import com.dravevel.view.stateload.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComplaintDetailsActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.tv_name)
    TextView mTitle;
    @BindView(R.id.tv_detail_type)
    TextView mTopType;
    @BindView(R.id.tv_content)
    TextView mContent;

    @BindView(R.id.compalint_detail_img_head)
    ImageView mImgProcessHead;
    @BindView(R.id.tv_process_username)
    TextView mTvProcessUser;
    @BindView(R.id.tv_phone_head)
    TextView mTvProcessPhone;

    @BindView(R.id.tv_complantuser)
    TextView mComplantUser;
    @BindView(R.id.tv_complaintuserphone)
    TextView mComplantUserPhone;

    @BindView(R.id.tv_complaintcode)
    TextView mComplaintcode;

    @BindView(R.id.tv_complainttime)
    TextView mComplainttime;
    @BindView(R.id.tv_come)
    TextView mCome;
    @BindView(R.id.compalint_detail_rv)
    RecyclerView mImgRv;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mStateView;
    @BindView(R.id.va_commit_type)
    ViewAnimator mVaBottomType;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_complaint_type)
    TextView mTvComplatiType;
    @BindView(R.id.tv_persopn)
    TextView mTvComplatiPerson;

    @BindView(R.id.ll_et_content)
    LinearLayout ll_et_content;
    @BindView(R.id.ll_zhipersion)
    LinearLayout ll_zhipersion;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.operator_result_rv)
    RecyclerView mOperatorRv;


    @BindView(R.id.ll_person_head)
    LinearLayout ll_person_head;

    @BindView(R.id.tv_clz_type)
    TextView tv_clz_type;
    @BindView(R.id.ll_clz_type)
    LinearLayout ll_clz_type;
    @BindView(R.id.tv_num_result)
    TextView tv_num_result;
    @BindView(R.id.ll_num_result)
    LinearLayout ll_num_result;
    @BindView(R.id.tv_gai)
    TextView mTvGai;
    @BindView(R.id.img_gai_head)
    ImageView img_gai_head;
    @BindView(R.id.tv_bei_people)
    TextView tv_bei_people;


    /**
     * Phone number of the current handler; it is filled only when the status is "2" and is read
     * when tv_phone_head is tapped.
     */
    private String mProcessPhoneStr = "";
    /**
     * Complainant's phone number; it stays empty unless the bean carries one, and ll_phone is then
     * hidden.
     */
    private String mPhone = "";
    /**
     * Confirm type chosen in the bottom dialog: "3", "2" or "1". It stays empty until an option is
     * tapped, and checkCommit refuses to send while it is empty.
     */
    private String mComplaintType = "";
    private BaseDialog mTypeDialog;
    private TextView mTvUnreasonable;
    private TextView mTvReasonable;
    private TextView mTvUrgent;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Media shown in the top strip, with the video URL first when there is one and then every
     * image URL.
     */
    private ArrayList<String> mImgList = new ArrayList<>();
    /**
     * Image URLs only, without the video; the big-image viewer indexes into this list, which is
     * why tap positions are shifted when a video comes first.
     */
    private ArrayList<String> mImgOnlyList = new ArrayList<>();
    /**
     * Set once a video URL is found, and used to shift tap positions by one.
     */
    private boolean isHaveVideo = false;

    /**
     * Complaint bean read from the "mComplaintBean" extra; every later step reads status, URLs,
     * records and dataVersion from it.
     */
    private ComplainList.DataBean mDataDeails;
    private String mId = "";
    /**
     * Page type from the intent; a value of "3" hides the action areas in setDetails, and it is
     * also passed to the records adapter.
     */
    private String mPageType = "";
    /**
     * Reason text for a "3" classification; checkCommit reloads it from the edit box, and a dialog
     * selection clears it.
     */
    private String mCommitContent = "";
    private String mCommitPerson = "";
    /**
     * Account of the member picked in the chooser, sent as processingUser; it stays empty until
     * onActivityResult receives a member.
     */
    private String mCommitProcessingUser = "";
    private ComplaintResultMultipleAdapter mRecordsAdapter;
    /**
     * Id of the last picked member, passed back to the chooser.
     */
    private String mPersonId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before the base onCreate runs, and initViews comes last
        // because it reads the bound views.
        setContentView(R.layout.activity_complaint_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initRecordsAdapter() {
        // Vertical scrolling is turned off, so the records list does not scroll by itself.
        mOperatorRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecordsList = new ArrayList<>();
        // The adapter holds the mRecordsList instance, so notifAdapter can add to that list and
        // then call notifyDataSetChanged without passing new data.
        mRecordsAdapter = new ComplaintResultMultipleAdapter(mRecordsList, this, mPageType);
        mOperatorRv.setAdapter(mRecordsAdapter);
    }

    private void initViews() {
        headerTitleTV.setText("投诉详情");
        // mPageType must be read here, before initRecordsAdapter passes it to the records adapter.
        mId = getIntent().getStringExtra("mComplaintId");
        mPageType = getIntent().getStringExtra("mComplaintPagetype");
        // Both adapters must exist before setDetails, because setTopImgAndVideo calls mAdapter and
        // notifAdapter writes to mRecordsList and mRecordsAdapter.
        initAdapter();
        initRecordsAdapter();
        initDialog();
        setDetails();
    }

    /**
     * Backing list for mRecordsAdapter; it is created in initRecordsAdapter and filled only by
     * notifAdapter.
     */
    private List<ResultMultipleItem> mRecordsList;

    /**
     * Builds one ResultMultipleItem per record that has a processing status. Records with an empty
     * status are skipped. Items are appended to mRecordsList without clearing it, so each call adds
     * the records again. An empty record list leaves the adapter untouched.
     */
    public void notifAdapter() {
        if (mDataDeails.getRecords().size() > 0) {
            for (int i = 0; i < mDataDeails.getRecords().size(); i++) {
                // Fresh lists for each record, so no record shares media lists with another.
                ArrayList<String> imgOnlyList = new ArrayList<>();
                ArrayList<String> imgList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(mDataDeails.getRecords().get(i).getProcessingStatus())) {
                    ResultMultipleItem muItem = new ResultMultipleItem(mDataDeails.getRecords().get(i).getProcessingStatus(), mDataDeails.getRecords().get(i));
                    // A record's video URL goes in first, so for video "v.mp4" and images
                    // "a.jpg,b.jpg" imgList becomes [v.mp4, a.jpg, b.jpg] and imgOnlyList becomes
                    // [a.jpg, b.jpg].
                    if (EmptyUtils.isNotEmpty(mDataDeails.getRecords().get(i).getVideoUrl())) {
                        muItem.setHaveVideo(true);
                        imgList.add(mDataDeails.getRecords().get(i).getVideoUrl());
                    } else {
                        muItem.setHaveVideo(false);
                    }
                    String imgUrl = mDataDeails.getRecords().get(i).getImgUrl();
                    if (EmptyUtils.isNotEmpty(imgUrl)) {
                        // String.split drops trailing empty pieces, so "a.jpg," gives one entry,
                        // and a lone "," gives an empty array that adds nothing.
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
            // The adapter is refreshed only when the bean has records; the records are added only
            // for statuses "3" to "6".
            mRecordsAdapter.notifyDataSetChanged();
        }
    }


    private void setDetails() {
        try {
            // Any exception in this block, such as a null status or page type reaching equals,
            // stops the filling at that point and is swallowed by the catch below.
            mDataDeails = (ComplainList.DataBean) getIntent().getSerializableExtra("mComplaintBean");
            if (EmptyUtils.isNotEmpty(mDataDeails)) {
                // Status "1": the handler header and confirm-type row are hidden; the type
                // selector is shown unless the page type is "3", which also hides the bottom
                // action bar.
                if (mDataDeails.getProcessingStatus().equals("1")) {
                    ll_person_head.setVisibility(View.GONE);
                    ll_clz_type.setVisibility(View.GONE);
                    if (mPageType.equals("3")) {
                        ll_type.setVisibility(View.GONE);
                        mVaBottomType.setVisibility(View.GONE);
                    } else {
                        ll_type.setVisibility(View.VISIBLE);
                    }
                } else if (mDataDeails.getProcessingStatus().equals("2")) {
                    if (mPageType.equals("3")) {
                        ll_zhipersion.setVisibility(View.GONE);
                        mVaBottomType.setVisibility(View.GONE);
                    } else {
                        ll_zhipersion.setVisibility(View.VISIBLE);
                        mTvGai.setText(getResources().getString(R.string.complain_gai));
                    }
                    ll_person_head.setVisibility(View.VISIBLE);
                    ll_type.setVisibility(View.GONE);
                    tv_clz_type.setText(CommonUtils.getConfirmType(mDataDeails.getConfirmType()));
                    ll_clz_type.setVisibility(View.VISIBLE);
                    ImgUtils.showImageViewToCircle(this, R.mipmap.gld_clz_nomal, mDataDeails.getHeadPortrait(), mImgProcessHead);
                    String department;
                    if (EmptyUtils.isNotEmpty(mDataDeails.getDeptName())) {
                        department = mDataDeails.getDeptName();
                    } else {
                        // When the department name is empty, a fixed label is used in its place,
                        // so the line reads that label, two spaces and the user name.
                        department = "游客";
                    }
                    mTvProcessUser.setText(department + "  " + mDataDeails.getUserName());
                    if (EmptyUtils.isNotEmpty(mDataDeails.getPhone())) {
                        mProcessPhoneStr = mDataDeails.getPhone();
                    } else {
                        // With no handler phone, the phone text is hidden, so it cannot be tapped,
                        // and mProcessPhoneStr stays empty.
                        mTvProcessPhone.setVisibility(View.GONE);
                    }
                } else if (mDataDeails.getProcessingStatus().equals("3")) {
                    notifAdapter();
                    // Status "3" keeps the bottom animator visible and switches it to its second
                    // child, which holds the feedback buttons tv_dfk_no and tv_dfk_have.
                    mVaBottomType.setDisplayedChild(1);
                    ll_type.setVisibility(View.GONE);
                    ll_clz_type.setVisibility(View.VISIBLE);
                    tv_clz_type.setText(CommonUtils.getConfirmType(mDataDeails.getConfirmType()));
                } else if (mDataDeails.getProcessingStatus().equals("4")) {
                    ll_type.setVisibility(View.GONE);
                    ll_clz_type.setVisibility(View.VISIBLE);
                    tv_clz_type.setText(CommonUtils.getConfirmType(mDataDeails.getConfirmType()));
                    mVaBottomType.setVisibility(View.GONE);
                    notifAdapter();
                } else if (mDataDeails.getProcessingStatus().equals("5")) {
                    ll_num_result.setVisibility(View.VISIBLE);
                    // Status "5" also shows the processing count, using "0" when the bean has
                    // none, so the row reads "0次".
                    String processingTimes = EmptyUtils.isNotEmpty(mDataDeails.getProcessingTimes()) ? mDataDeails.getProcessingTimes() : "0";
                    tv_num_result.setText(processingTimes + "次");
                    ll_type.setVisibility(View.GONE);
                    ll_clz_type.setVisibility(View.VISIBLE);
                    tv_clz_type.setText(CommonUtils.getConfirmType(mDataDeails.getConfirmType()));
                    mVaBottomType.setVisibility(View.GONE);
                    notifAdapter();
                } else if (mDataDeails.getProcessingStatus().equals("6")) {
                    ll_type.setVisibility(View.GONE);
                    ll_clz_type.setVisibility(View.VISIBLE);
                    tv_clz_type.setText(CommonUtils.getConfirmType(mDataDeails.getConfirmType()));
                    mVaBottomType.setVisibility(View.GONE);
                    notifAdapter();
                }
                // These fields are filled for every status, including a status that matches no
                // branch above, and each one falls back to the same placeholder text when its
                // value is empty.
                mTopType.setText(CommonUtils.getComplaintype(mDataDeails.getComplaintType()));
                mTopType.setTextColor(getResources().getColor(CommonUtils.getComplainColor(mDataDeails.getComplaintType())));
                mTitle.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintTitle()) ? mDataDeails.getComplaintTitle() : "暂无");
                mContent.setText(EmptyUtils.isNotEmpty(mDataDeails.getContent()) ? mDataDeails.getContent() : "暂无");
                mComplantUser.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintUsername()) ? mDataDeails.getComplaintUsername() : "暂无");
                mComplaintcode.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintCode()) ? mDataDeails.getComplaintCode() : "暂无");
                mComplainttime.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintTime()) ? mDataDeails.getComplaintTime() : "暂无");
                mCome.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintSource()) ? CommonUtils.getComplaintSource(mDataDeails.getComplaintSource()) : "暂无");
                tv_bei_people.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintObject()) ? mDataDeails.getComplaintObject() : "暂无");


                // The complainant phone row is shown only when a number exists, and mPhone is set
                // here for the dial dialog.
                if (EmptyUtils.isNotEmpty(mDataDeails.getComplaintUserPhone())) {
                    mComplantUserPhone.setText(EmptyUtils.isNotEmpty(mDataDeails.getComplaintUserPhone()) ? mDataDeails.getComplaintUserPhone() : "暂无");
                    mPhone = mDataDeails.getComplaintUserPhone();
                    ll_phone.setVisibility(View.VISIBLE);
                } else {
                    ll_phone.setVisibility(View.GONE);
                }
                // Runs last, so it is skipped if any step above throws.
                setTopImgAndVideo();
            }
        } catch (Exception e) {
            // incomplete data is simply not shown
        }
    }

    private void setTopImgAndVideo() {
        // Clearing first keeps repeated calls from adding the same URLs twice.
        mImgList.clear();
        mImgOnlyList.clear();
        // The video is added before the images, so in the strip it sits at adapter position 0.
        if (EmptyUtils.isNotEmpty(mDataDeails.getVideoUrl())) {
            mImgList.add(mDataDeails.getVideoUrl());
            isHaveVideo = true;
        }
        if (EmptyUtils.isNotEmpty(mDataDeails.getImgUrl())) {
            // For "a.jpg,b.jpg" with a video present, mImgList becomes [video, a.jpg, b.jpg] and
            // mImgOnlyList becomes [a.jpg, b.jpg].
            String[] imgArr = mDataDeails.getImgUrl().split(",");
            if (imgArr.length > 0) {
                for (int i = 0; i < imgArr.length; i++) {
                    mImgList.add(imgArr[i]);
                    mImgOnlyList.add(imgArr[i]);
                }
            }
        }
        // With no media at all, setNewData is not called, and the strip keeps the null data it was
        // created with in initAdapter.
        if (mImgList.size() > 0) {
            mAdapter.setNewData(mImgList);
        }
    }

    /**
     * Builds the bottom sheet once. Its three options each set mComplaintType, highlight
     * themselves through setBottomTxtColor, close the sheet and clear any typed reason.
     */
    private void initDialog() {
        mTypeDialog = new BaseDialog(this);
        mTypeDialog.contentView(R.layout.dialog_conmplaint_type_bottom)
                .gravity(Gravity.BOTTOM)
                .layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .animType(BaseDialog.AnimInType.BOTTOM)
                .canceledOnTouchOutside(true);
        mTvUnreasonable = mTypeDialog.findViewById(R.id.tv_no);
        mTvReasonable = mTypeDialog.findViewById(R.id.tv_have);
        mTvUrgent = mTypeDialog.findViewById(R.id.tv_police);
        mTvUnreasonable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "3" needs a written reason, so the reason box is shown and the member row is
                // hidden; checkCommit then sends content instead of processingUser.
                mComplaintType = "3";
                setBottomTxtColor(0);
                mTypeDialog.dismiss();
                ll_et_content.setVisibility(View.VISIBLE);
                ll_zhipersion.setVisibility(View.GONE);
                mCommitContent = "";
                mEtContent.setText("");

            }
        });
        mTvReasonable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "2" and "1" need a handler, so the member row is shown instead of the reason
                // box. mCommitProcessingUser is not cleared, so a member picked earlier still
                // counts.
                mComplaintType = "2";
                setBottomTxtColor(1);
                mTypeDialog.dismiss();
                ll_et_content.setVisibility(View.GONE);
                ll_zhipersion.setVisibility(View.VISIBLE);
                mCommitContent = "";
                mEtContent.setText("");
            }
        });
        mTvUrgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mComplaintType = "1";
                setBottomTxtColor(2);
                mTypeDialog.dismiss();
                ll_et_content.setVisibility(View.GONE);
                ll_zhipersion.setVisibility(View.VISIBLE);
                mCommitContent = "";
                mEtContent.setText("");
            }
        });
        // Cancel only closes the sheet and leaves any earlier selection in place.
        mTypeDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypeDialog.dismiss();
            }
        });
    }

    /**
     * Positions 0, 1 and 2 match the options tv_no, tv_have and tv_police. Each sets the label
     * shown in mTvComplatiType, colours the chosen option with R.color.main and the other two with
     * R.color.text_nomal. Any other position changes nothing.
     */
    private void setBottomTxtColor(int position) {
        switch (position) {
            case 0:
                mTvComplatiType.setText("不合理投诉");
                mTvUnreasonable.setTextColor(getResources().getColor(R.color.main));
                mTvReasonable.setTextColor(getResources().getColor(R.color.text_nomal));
                mTvUrgent.setTextColor(getResources().getColor(R.color.text_nomal));
                break;
            case 1:
                mTvComplatiType.setText("合理投诉");
                mTvUnreasonable.setTextColor(getResources().getColor(R.color.text_nomal));
                mTvReasonable.setTextColor(getResources().getColor(R.color.main));
                mTvUrgent.setTextColor(getResources().getColor(R.color.text_nomal));
                break;
            case 2:
                mTvComplatiType.setText("紧急投诉");
                mTvUnreasonable.setTextColor(getResources().getColor(R.color.text_nomal));
                mTvReasonable.setTextColor(getResources().getColor(R.color.text_nomal));
                mTvUrgent.setTextColor(getResources().getColor(R.color.main));
                break;
            default:
                break;

        }
    }


    private void initAdapter() {
        // A horizontal strip that starts with no data, which setTopImgAndVideo fills later.
        mImgRv.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint_detail_img, null) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                // The image load runs for every item, videos included, with a placeholder resource
                // used when loading fails.
                ImgUtils.showImageView(mContext, R.mipmap.comimg_fail_240_180, item, helper.getView(R.id.detail_img));
                // The check is case-sensitive, so a URL ending in ".MP4" is shown and opened as an
                // image.
                if (item.endsWith(".mp4")) {
                    helper.setVisible(R.id.detail_video_play, true);
                    helper.setVisible(R.id.detail_img, false);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtils.goToVideoPlayer(ComplaintDetailsActivity.this, item, false, "视频播放");
                        }
                    });
                } else {
                    helper.setVisible(R.id.detail_video_play, false);
                    helper.setVisible(R.id.detail_img, true);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (EmptyUtils.isNotEmpty(mImgOnlyList) && mImgOnlyList.size() > 0) {
                                // Example: with a video and two images, tapping the second image
                                // at adapter position 2 opens index 1 of mImgOnlyList.
                                int position = helper.getAdapterPosition();
                                // the video occupies the first slot, so shift the image index
                                if (isHaveVideo) {
                                    position--;
                                }
                                CommonUtils.gotoBigimgPage(ComplaintDetailsActivity.this, position, mImgOnlyList);
                            }
                        }
                    });
                }
            }
        };
        mImgRv.setAdapter(mAdapter);
    }


    @OnClick({R.id.headerBackIV, R.id.ll_phone, R.id.tv_complaint_type, R.id.tv_commit, R.id.tv_dfk_no, R.id.tv_dfk_have, R.id.tv_phone_head, R.id.ll_zhipersion, 2131296655})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.ll_phone:
                // Shows a dial dialog for the complainant's number, or a toast when no number was
                // stored.
                if (!EmptyUtils.isEmpty(mPhone)) {
                    CommonUtils.getPhoneDialog(ComplaintDetailsActivity.this, mPhone).show();
                } else {
                    ToastUtils.showLongToast("暂无电话!");
                }
                break;
            case R.id.tv_phone_head:
                // Same as ll_phone, but uses the handler's number, which is stored only for status
                // "2".
                if (!EmptyUtils.isEmpty(mProcessPhoneStr)) {
                    CommonUtils.getPhoneDialog(ComplaintDetailsActivity.this, mProcessPhoneStr).show();
                } else {
                    ToastUtils.showLongToast("暂无电话!");
                }
                break;
            case R.id.ll_zhipersion:
                // mPersonId is empty until a member has been picked once. After that it holds the
                // last picked member's id.
                CommonUtils.goChooseMember(this, "2", mPersonId);
                break;
            case R.id.tv_complaint_type:
                // The dialog was built in initDialog, so it is reused and keeps its last
                // highlighted option.
                mTypeDialog.show();
                break;
            case R.id.tv_commit:
                checkCommit();
                break;
            case R.id.tv_dfk_no:
                // Dialog type 1 collects feedback text and sends it with state "4"; tv_dfk_have
                // uses dialog type 2 and state "5".
                CommonUtils.getComplaintDialog(this, 1, new CommonUtils.OnComplaintQueryListener() {
                    @Override
                    public void query(String content) {
                        checkFeedBack("4", content);
                    }
                }).show();
                break;
            case R.id.tv_dfk_have:
                CommonUtils.getComplaintDialog(this, 2, new CommonUtils.OnComplaintQueryListener() {
                    @Override
                    public void query(String content) {
                        checkFeedBack("5", content);
                    }
                }).show();
                break;
        }
    }

    /**
     * Sends the feedback with the vcode of the current user, the account stored under "acc", the
     * complaint id, the state, the text and the bean's dataVersion. On code 0 it posts a refresh
     * event, shows a toast and closes the screen. Any other code or an error shows a toast and
     * keeps the screen open.
     */
    public void checkFeedBack(String state, String content) {
        showDialogForLoading();
        String account = SPUtil.getString("acc");
        Api.getInstance(2).getComplaintOperatprFeedBack(SmartApplication.getInstance().getUser_2().getVcode(), account, mId, state, content, mDataDeails.getDataVersion())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is handed to the base activity through addDisposable.
                        addDisposable(disposable);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpDataStatus>() {
                    @Override
                    public void accept(UpDataStatus upDataStatus) throws Exception {
                        cancelDialogForLoading();
                        if (upDataStatus.getCode() == 0) {
                            EventBus.getDefault().post(new ComplaintEventbus(true));
                            ToastUtils.showLongToast(getResources().getString(R.string.complaint_fk_sucess));
                            finish();
                        } else {
                            ToastUtils.showLongToast(getResources().getString(R.string.complaint_fk_error));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        cancelDialogForLoading();
                        ToastUtils.showLongToast(getResources().getString(R.string.complaint_fk_error));
                    }
                });
    }


    /**
     * Validates the current choices for status "1" or "2" and builds the request map. Any other
     * status, or an empty status, sends nothing, and each missing input is reported through
     * LogUtils.t instead.
     */
    private void checkCommit() {
        mCommitContent = mEtContent.getText().toString().trim();
        if (EmptyUtils.isNotEmpty(mDataDeails.getProcessingStatus())) {
            if (mDataDeails.getProcessingStatus().equals("1")) {
                // Status "1" is a classification. Type "3" sends the trimmed reason as content,
                // while types "2" and "1" send the picked member's account as processingUser. Both
                // carry processor, confirmType, id, vcode and dataVersion.
                if (EmptyUtils.isNotEmpty(mComplaintType)) {
                    if (mComplaintType.equals("3")) {
                        if (EmptyUtils.isNotEmpty(mCommitContent)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("content", mCommitContent);
                            String account = SPUtil.getString("acc");
                            map.put("processor", account);
                            map.put("confirmType", mComplaintType);
                            map.put("id", mId);
                            map.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                            map.put("dataVersion", mDataDeails.getDataVersion());
                            commit(map);
                        } else {
                            LogUtils.t(this, "请填写不合理理由!");
                        }
                    } else {
                        if (EmptyUtils.isNotEmpty(mCommitProcessingUser)) {
                            HashMap<String, String> map = new HashMap<>();
                            String account = SPUtil.getString("acc");
                            map.put("processor", account);
                            map.put("processingUser", mCommitProcessingUser);
                            map.put("confirmType", mComplaintType);
                            map.put("id", mId);
                            map.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                            map.put("dataVersion", mDataDeails.getDataVersion());
                            commit(map);
                        } else {
                            LogUtils.t(this, "请选择执行者!");
                        }
                    }
                } else if (EmptyUtils.isEmpty(mComplaintType)) {
                    LogUtils.t(this, "请选择投诉类型!");
                }
            } else if (mDataDeails.getProcessingStatus().equals("2")) {
                // Status "2" is a reassignment. It needs both a newly picked member and an
                // existing handler on the bean, and it sends them as processingUser and
                // processingUserOld.
                if (EmptyUtils.isNotEmpty(mCommitProcessingUser)) {
                    if (EmptyUtils.isNotEmpty(mDataDeails.getProcessingUser())) {
                        HashMap<String, String> map = new HashMap<>();
                        String account = SPUtil.getString("acc");
                        map.put("processor", account);
                        map.put("processingUser", mCommitProcessingUser);
                        map.put("processingUserOld", mDataDeails.getProcessingUser());
                        map.put("id", mId);
                        map.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                        map.put("dataVersion", mDataDeails.getDataVersion());
                        commitChange(map);
                    } else {
                        LogUtils.t(this, "当前没有原始处理人不能改派!");
                    }
                } else {
                    LogUtils.t(this, getResources().getString(R.string.complain_gai_no_msg));
                }
            }
        }
    }

    /**
     * Posts the classification map. The screen closes after any response or error, and the refresh
     * event is posted only when the code is 0.
     */
    public void commit(HashMap<String, String> map) {
        showDialogForLoading();
        Api.getInstance(2).postComplaintManagementDetailQuery(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpDataStatus>() {
                    @Override
                    public void accept(UpDataStatus upDataStatus) throws Exception {
                        cancelDialogForLoading();
                        if (upDataStatus.getCode() == 0) {
                            EventBus.getDefault().post(new ComplaintEventbus(true));
                            LogUtils.t(ComplaintDetailsActivity.this, "处理成功!");
                        } else {
                            LogUtils.t(ComplaintDetailsActivity.this, "提交失败,请稍后重试!");
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finish();
                        cancelDialogForLoading();
                        LogUtils.t(ComplaintDetailsActivity.this, CommonUtils.getResouceString(ComplaintDetailsActivity.this, R.string.status_net_error));
                    }
                });
    }

    /**
     * Same flow as commit, but sends the map to the reassignment call and reports a different
     * success message.
     */
    public void commitChange(HashMap<String, String> map) {
        showDialogForLoading();
        Api.getInstance(2).managerReassignment(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpDataStatus>() {
                    @Override
                    public void accept(UpDataStatus upDataStatus) throws Exception {
                        cancelDialogForLoading();
                        if (upDataStatus.getCode() == 0) {
                            EventBus.getDefault().post(new ComplaintEventbus(true));
                            LogUtils.t(ComplaintDetailsActivity.this, "改派成功!");
                        } else {
                            LogUtils.t(ComplaintDetailsActivity.this, "提交失败,请稍后重试!");
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finish();
                        cancelDialogForLoading();
                        LogUtils.t(ComplaintDetailsActivity.this, CommonUtils.getResouceString(ComplaintDetailsActivity.this, R.string.status_net_error));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with request code 1 is handled; any other result leaves the picked
        // member unchanged.
        if (resultCode == 1) {
            if (requestCode == 1) {
                if (data != null) {
                    ArrayList<SignMember> signMembers = data.getParcelableArrayListExtra("signMembers");
                    // Only the first member returned is used. The empty string concatenation turns
                    // the account and id into strings, for use as processingUser and as the
                    // chooser's preselection.
                    if (signMembers.size() > 0) {
                        final SignMember signMember = signMembers.get(0);
                        mTvComplatiPerson.setText(signMember.getDepartment() + "  " + signMember.getName());
                        mCommitProcessingUser = signMember.getAccount() + "";
                        mPersonId = signMember.getId() + "";
                        ImgUtils.showImageViewToCircle(this, R.mipmap.gld_head_xuanz, signMember.getHeadImg(), img_gai_head);
                    } else {
                        ToastUtils.showLongToast("人员选择有误!");
                    }
                }
            }
        }
    }


}
