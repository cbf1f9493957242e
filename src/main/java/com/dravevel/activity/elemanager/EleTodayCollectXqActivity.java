/*
 * Shows one reported event, fetched by the id passed in the intent, and lets the user either
 * assign it or submit a handling result for it. getData fills two grids: the event's own video and
 * images go into mDatas, and any earlier handling result goes into mShowData. It then uses the
 * event status, the user type and the named handler to hide or show the editing panels. Images the
 * user adds go into dataList and imgList, and a recorded video is uploaded at once, with its URL
 * kept in upNetVideoUrl. On confirm, status -1 uploads the images in parallel and then submits the
 * joined URLs, while other statuses send the assignment with the picked member, phone and
 * deadline.
 */
package com.dravevel.activity.elemanager;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.adapter.UploadImageAdapter;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.activity.police.bean.UpImgEntity;
import com.dravevel.activity.rxprimiss.RxPermissions;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.EleColocedBean;
import com.dravevel.entity.EleXqBean;
import com.dravevel.entity.SignMember;
import com.dravevel.http.Api;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.ConstUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImageUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.TimeUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.UpFileUtils;
import com.dravevel.view.LoadingDialog;
import com.dravevel.view.imgselect.MultiImageSelector;
import com.dravevel.view.stateload.MultipleStatusView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shared state links the callbacks: id and mCurrentStatus come from the intent and the detail
 * reply. personId, phone, deadlineDate and deadlineTime come from the pickers. dataList, imgList,
 * videoPath and upNetVideoUrl come from the camera, gallery and recorder results. The confirm
 * button reads all of them.
 */
public class EleTodayCollectXqActivity extends BaseFragmentActivity {

    @BindView(R.id.headerTitleTV)
    TextView mTvTitle;
    @BindView(R.id.item_rv)
    RecyclerView mRv;
    @BindView(R.id.rv_showimg)
    RecyclerView mShowRv;
    @BindView(R.id.ele_ll_nobianji)
    LinearLayout mLlNoBianji;
    @BindView(R.id.ele_ll_nobianji_jieguo)
    LinearLayout mLlYichuli;
    @BindView(R.id.ac_ele_chuliname)
    TextView mTvDelayName;
    @BindView(R.id.ac_ele_total_dataline)
    TextView mTvqi;
    @BindView(R.id.ac_ele_total_datatime)
    TextView mTvdettime;
    @BindView(R.id.ac_ele_chulitime)
    TextView mTvFinish;
    @BindView(R.id.ele_tv_chuliname)
    TextView mTvName;
    @BindView(R.id.ac_ele_total_content)
    TextView mTvtaskContent;
    @BindView(R.id.ac_ele_total_collect_xq_tvqueding)
    TextView mLlBottom;
    @BindView(R.id.activity_electron_total_collect_xq_fenpei)
    LinearLayout mLlCanSected;
    @BindView(R.id.ac_ele_total_collect_xq_et)
    EditText mEtContent;
    @BindView(R.id.ll_etest)
    LinearLayout mLlEditext;
    @BindView(R.id.ll_imgup)
    LinearLayout mll_img;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView mStateView;
    @BindView(R.id.ac_ele_total_collect_xq_img)
    ImageView mImgTop;
    @BindView(R.id.ac_ele_total_collect_xq_tv1)
    TextView mTop;
    @BindView(R.id.ac_ele_total_collect_xq_tv2)
    TextView mTopName;
    @BindView(R.id.ac_ele_total_collect_xq_tv3)
    TextView mTvLocation;
    @BindView(R.id.ac_ele_total_collect_xq_tv4)
    TextView mTvColectPeople;
    @BindView(R.id.ac_ele_total_collect_xq_tv5)
    TextView mTvType;
    @BindView(R.id.ac_ele_total_collect_xq_tv6)
    TextView mTvPhone;
    @BindView(R.id.ac_ele_total_collect_xq_tv7)
    TextView mTvRoute;
    /**
     * Adapter over mDatas, which holds the event's own media: an optional video first, then the
     * reported images.
     */
    private BaseQuickAdapter<EleXqBean, BaseViewHolder> mAdapter;
    /**
     * Adapter over mShowData, which holds the handling result's media in the same layout: an
     * optional video first, then the images.
     */
    private BaseQuickAdapter<EleXqBean, BaseViewHolder> mShowAdapter;
    private ArrayList<EleXqBean> mShowData = new ArrayList<>();

    @BindView(R.id.ac_ele_total_collect_xq_tv8)
    TextView mTvPersion;
    @BindView(R.id.ac_ele_total_collect_xq_tv9)
    TextView mTvPerPhone;

    /**
     * Request code for the system video recorder. onActivityResult matches it to preview and
     * upload the file written to mRecordPath.
     */
    public static final int RECORD_SYSTEM_VIDEO = 11;//录制系统视频

    /**
     * Event id read from the intent extra Consts.EleId, or 0 if the extra is absent. It is sent
     * with the detail request, the result submit and the assignment.
     */
    private int id;
    /**
     * Event status taken from the detail reply; it stays 0 until getData succeeds. The value -1
     * routes the confirm button to submitResult, and 0 makes the success toast read as an
     * assignment.
     */
    private int mCurrentStatus;
    /**
     * Backing list of the upload grid. It starts with one null entry, which the grid shows as the
     * add button. New paths are inserted at the front, so the null always stays last; the
     * long-click handler never removes it.
     */
    private LinkedList<String> dataList = new LinkedList<>();

    /**
     * Id of the member returned by the member chooser. It is 0 until a member is picked.
     */
    private int personId;
    @BindView(R.id.ac_ele_total_collect_xq_tv10)
    TextView mTvTimeLeft;
    @BindView(R.id.ac_ele_total_collect_xq_tv11)
    TextView mTvTimeRight;
    /**
     * Date first selected in the deadline date picker. initViews sets it to today, with a 1-based
     * month.
     */
    private int eventYear, eventMonth, eventDay;

    private ArrayList<EleXqBean> mDatas = new ArrayList<>();
    /**
     * Both userType and phone start as empty strings. phone is filled only from the member
     * chooser's result, and checkData refuses to assign while it is empty.
     */
    private String userType = "";
    private String phone = "";
    /**
     * deadlineDate holds "year-month-day" from the date picker and deadlineTime holds
     * "hour:minute:00" from the time picker. assignEvent joins them with a space.
     */
    private String deadlineDate = "";
    private String deadlineTime = "";
    /**
     * 图片下方添加事件
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the null placeholder (the add cell) reacts to a tap. Tapping a real image does
            // nothing here.
            if (parent.getItemAtPosition(position) == null) {
                // The chooser lists ConstUtils.photoArr. Index 0 opens the camera, and any other
                // index opens the gallery selector.
                ComUtils.showPicker(EleTodayCollectXqActivity.this, ConstUtils.photoArr, new ComUtils.onBackListener() {
                    @Override
                    public void getItem(int pos, String item) {
                        if (pos == 0) {
                            takePhoto();
                        } else {
                            pickImage();
                        }
                    }
                });
            }
        }
    };

    /**
     * 加载图片适配
     */
    private UploadImageAdapter adapter;
    /**
     * Grid of images picked for the handling result, bound to the adapter over dataList. The two
     * listeners above handle adding and removing.
     */
    @BindView(R.id.grid_upload_pictures)
    GridView uploadGridView;
    /**
     * 拍照返回地址
     */
    private String mImagePath;
    /**
     * Projection for the MediaStore data column. onActivityResult uses it only to test whether a
     * camera result URI can be queried.
     */
    String[] proj = {MediaStore.Images.Media.DATA};


    /**
     * 长按事件
     */
    private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long press on a real path removes it from both lists. List.remove(Object) drops
            // only the first equal entry, so a path picked twice loses one copy per press. The
            // null add cell is skipped, so the placeholder always stays.
            if (parent.getItemAtPosition(position) != null) {
                imgList.remove(parent.getItemAtPosition(position));
                dataList.remove(parent.getItemAtPosition(position));
                adapter.update(dataList);
            }
            return true;
        }
    };
    /**
     * The picked image paths without the null placeholder. pickImage uses its size to work out how
     * many more images may be chosen, out of five.
     */
    private LinkedList<String> imgList = new LinkedList<>();

    /**
     * Local path of the recorded video, used for playback. It is cleared by the delete button.
     */
    private String videoPath = "";
    /**
     * 录制视频保存的地址
     */
    private String mRecordPath;
    /**
     * Comma-joined server URLs of the uploaded images, built up in upImg as each reply arrives and
     * passed to submitResult.
     */
    private String imgNetUrl = "";
    @BindView(R.id.fiv_show)
    ImageView imgAddVideo;
    @BindView(R.id.fiv_show2)
    ImageView imgShowVideo;
    @BindView(R.id.fiv_play)
    ImageView imgVideoPlay;//show险情点视频
    @BindView(R.id.img_video_del)
    ImageView mImgVideoDel;//删除视频
    /**
     * Server URL of the uploaded video. It is empty until upVideo succeeds and is reset by the
     * delete button. submitResult always sends it, even when it is empty.
     */
    private String upNetVideoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. initViews then reads the event id and builds
        // the adapters, and only after that does getData use both. Moving getData earlier would
        // request the detail for id 0 and notify a null adapter.
        setContentView(R.layout.activity_eletodaycollect_xq);
        super.onCreate(savedInstanceState);
        initViews();
        initShowAdapter();
        getData();
    }

    /**
     * 初始化详情图片适配器
     */
    private void initShowAdapter() {
        // Four thumbnails per row for the handling result media.
        mShowRv.setLayoutManager(new GridLayoutManager(this, 4));
        mShowAdapter = new BaseQuickAdapter<EleXqBean, BaseViewHolder>(R.layout.item_ele_img,
                mShowData) {
            @Override
            protected void convert(BaseViewHolder helper, EleXqBean item) {
                ImageView img = helper.getView(R.id.item_ele_img);
                ImageView imgplay = helper.getView(R.id.item_ele_img_play);
                // Type 0 is an image loaded by URL with an error placeholder. Any other type is a
                // video, which shows a play button and a frame thumbnail.
                if (item.getType() == 0) {
                    imgplay.setVisibility(View.GONE);
                    ImgUtils.showImageView(EleTodayCollectXqActivity.this, R.drawable.mis_default_error, item.getStr(), img);
                } else {
                    imgplay.setVisibility(View.VISIBLE);
                    imgplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (EmptyUtils.isNotEmpty(item.getStr()))
                                CommonUtils.goToVideoPlayer(EleTodayCollectXqActivity.this, item.getStr(), false, "视频播放");//播放视频
                        }
                    });
                    // The thumbnail is decoded on the io scheduler and set on the main thread. The
                    // error consumer is empty, so a failed decode leaves the cell as it is without
                    // crashing.
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                            Bitmap bitmap = ComUtils.createVideoThumbnail(item.getStr(), 1);
                            e.onNext(bitmap);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    img.setImageBitmap(bitmap);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                }

                // Tapping the cell opens the image viewer for images and the video player for a
                // video. The video case checks the same non-empty URL as the play button does.
                helper.setOnClickListener(R.id.item_ele_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getType() == 0) {
                            // The result video, if any, is the first entry and is not in the image
                            // list.
                            int position = helper.getPosition() - (mShowData.get(0).getType() == 1 ? 1 : 0);
                            LogUtils.e("-------图片位置" + position);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            // The viewer gets only the image URLs. For example, with mShowData =
                            // [video, a, b], tapping b at position 2 gives index 1 in [a, b],
                            // which is b.
                            ArrayList<String> mImgList = new ArrayList<>();
                            for (int i = 0; i < mShowData.size(); i++) {
                                if (mShowData.get(i).getType() == 0) {
                                    mImgList.add(mShowData.get(i).getStr());
                                }
                            }
                            bundle.putStringArrayList("imgList", mImgList);
                            ComUtils.hrefActivity(EleTodayCollectXqActivity.this, new BigImgActivity(), bundle);
                        } else {

                            if (EmptyUtils.isNotEmpty(item.getStr()))
                                CommonUtils.goToVideoPlayer(EleTodayCollectXqActivity.this, item.getStr(), false, "视频播放");//播放视频
                        }
                    }
                });
            }
        };
        // The adapter is attached before any data arrives. getData later fills mShowData and calls
        // notifyDataSetChanged.
        mShowRv.setAdapter(mShowAdapter);

    }

    /**
     * 获取数据
     */
    private void getData() {
        // The loading state is shown until the reply, after which it is replaced by the content or
        // the empty view. The request is keyed by the logged-in user's vcode and the event id.
        mStateView.showLoading();
        // The request runs on the io scheduler and is registered through addDisposable as soon as
        // it is subscribed. The reply is handled on the main thread, because it touches views.
        Api.getInstance(2).getEventListDetail(SmartApplication.getInstance().getUser_2().getVcode(), id + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EleColocedBean>() {
                    @Override
                    public void accept(EleColocedBean bean) throws Exception {
                        // Only the first entry of the reply is used. An empty list shows the empty
                        // view and leaves every panel as laid out.
                        if (bean.getDatas().size() > 0) {
                            mStateView.showContent();
                            EleColocedBean.DatasBean data = bean.getDatas().get(0);

                            // The status is kept for the confirm button. The same status also
                            // picks the header icon, label and colour through ComUtils.
                            mCurrentStatus = data.getStatus();
                            mImgTop.setImageResource(ComUtils.getStatusImg(data.getStatus()));
                            mTop.setText(ComUtils.getStatusType(data.getStatus()));
                            mTop.setTextColor(ComUtils.getStatusTextColor(EleTodayCollectXqActivity.this, data.getStatus()));
                            mTopName.setText(data.getEventContent());
                            mTvLocation.setText(data.getEventLocation());
                            mTvType.setText(data.getTypeName());
                            mTvPhone.setText(data.getEventPhone());
                            mTvRoute.setText(data.getEventName());
                            // The reporter line is the event time directly followed by the
                            // reporter's name and the " 上报" suffix, with no separator between time
                            // and name.
                            mTvColectPeople.setText(data.getEventTime() + data.getEventPersonName() + " 上报");

                            // The video is added before the images. The click handler's offset
                            // relies on this, because it treats a type 1 first entry as the only
                            // non-image.
                            if (EmptyUtils.isNotEmpty(data.getEventVideo())) {
                                EleXqBean eleXqBean = new EleXqBean();
                                eleXqBean.setType(1);
                                eleXqBean.setStr(data.getEventVideo());
                                mDatas.add(eleXqBean);
                            }

                            if (EmptyUtils.isNotEmpty(data.getEventAccessory())) {
                                // The image field is a comma-separated list. For example,
                                // "a.jpg,b.jpg" becomes two type 0 entries after any video entry.
                                String[] imgArr = data.getEventAccessory().split(",");
                                for (int i = 0; i < imgArr.length; i++) {
                                    EleXqBean eleXqBean = new EleXqBean();
                                    eleXqBean.setType(0);
                                    eleXqBean.setStr(imgArr[i]);
                                    mDatas.add(eleXqBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                            //加载处理结果视频
                            if (EmptyUtils.isNotEmpty(data.getDealwithVideo())) {
                                // The handling result video, if present, goes first in mShowData.
                                // This matches the offset used in initShowAdapter's click handler.
                                EleXqBean eleXqBean = new EleXqBean();
                                eleXqBean.setType(1);
                                eleXqBean.setStr(data.getDealwithVideo());
                                mShowData.add(eleXqBean);
                            }
                            //处理图片
                            if (EmptyUtils.isNotEmpty(data.getDealwithPicture())) {
                                // Handling result images are split on commas in the same way and
                                // appended after that video.
                                String[] showimgArr = data.getDealwithPicture().split(",");
                                for (int i = 0; i < showimgArr.length; i++) {
                                    EleXqBean eleXqBean = new EleXqBean();
                                    eleXqBean.setType(0);
                                    eleXqBean.setStr(showimgArr[i]);
                                    mShowData.add(eleXqBean);
                                }
                            }
                            // Called once, after both the video and images are added, so that the
                            // result grid redraws.
                            mShowAdapter.notifyDataSetChanged();

                            // The branches below adjust the panels by status. Status 0 is pending,
                            // 1 is already handled, and -1 is assigned and awaiting a result; any
                            // other value leaves the layout unchanged.
                            if (data.getStatus() == 0) {
                                // 待处理显示
                                mTvName.setText("任务内容");
                                //隐藏不能编辑
                                mLlNoBianji.setVisibility(View.GONE);
                                mLlYichuli.setVisibility(View.GONE);
                                // Only users whose app user type equals Consts.GuidType keep the
                                // assignment bar and the confirm button. Everyone else sees a
                                // read-only view.
                                if (!SmartApplication.getInstance().getUser_2().getAppUserType().equals(Consts.GuidType)) {
                                    //隐藏可以点击编辑条
                                    mLlCanSected.setVisibility(View.GONE);
                                    //隐藏编辑框,
                                    mLlEditext.setVisibility(View.GONE);
                                    mll_img.setVisibility(View.GONE);
                                    //隐藏底部框
                                    mLlBottom.setVisibility(View.GONE);
                                }
                                // In status 0 the image upload panel is hidden for every user,
                                // including the type that keeps the assignment controls.
                                mll_img.setVisibility(View.GONE);
                            } else if (data.getStatus() == 1) {
                                //隐藏可以点击编辑条
                                mLlCanSected.setVisibility(View.GONE);
                                //隐藏编辑框,
                                mLlEditext.setVisibility(View.GONE);
                                mll_img.setVisibility(View.GONE);
                                //隐藏底部框
                                mLlBottom.setVisibility(View.GONE);
                                //已处理显示
                                mTvDelayName.setText(data.getHandleName());
                                // For a handled event, the handler, deadline, task, handling time
                                // and result text are filled in. The editing controls above stay
                                // hidden.
                                mTvqi.setText(data.getHandleTimeDeadline());
                                mTvtaskContent.setText(data.getTaskName());
                                mTvdettime.setText(data.getHandleTime());
                                mTvFinish.setText(data.getEventResult());

                            } else if (data.getStatus() == -1) {
                                //待编辑
                                mTvDelayName.setText(data.getHandleName());
                                // For status -1 the handler and deadline are shown, and the result
                                // panel and the assignment bar are hidden.
                                mTvqi.setText(data.getHandleTimeDeadline());
                                mLlYichuli.setVisibility(View.GONE);
                                mTvName.setText("处理结果");
                                mLlCanSected.setVisibility(View.GONE);
                                mTvtaskContent.setText(data.getTaskName());
                                // For example, a deadline of 10:00:00 checked at 12:00:00 on the
                                // same day gives true, which hides the result inputs. An
                                // unparsable deadline gives false and leaves them visible.
                                boolean isbefore = compareDate(data.getHandleTimeDeadline(), TimeUtils.getNowTimeString());//true 截止时间不晚于当前时间 false 截止时间在当前时间之后

                                // The logged-in user's name is compared as text with the handler's
                                // name. Anyone other than the named handler gets no inputs and no
                                // confirm button.
                                if (!SmartApplication.getInstance().getUser_2().getName().equals(data.getHandleName())) {//非自己处理 隐藏输入框
                                    mLlEditext.setVisibility(View.GONE);
                                    mll_img.setVisibility(View.GONE);
                                    //底部按钮不能展示
                                    mLlBottom.setVisibility(View.GONE);
                                }


                                // Even the named handler loses the inputs once the deadline is now
                                // or already past.
                                if (isbefore) {
                                    //隐藏输入框
                                    mLlEditext.setVisibility(View.GONE);
                                    //隐藏底部按钮
                                    mLlBottom.setVisibility(View.GONE);
                                    //隐藏图片上传按钮
                                    mll_img.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            // The empty view is also used for an empty data list, so the user sees
                            // no difference between the two cases.
                            mStateView.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the same empty view as a reply with no data.
                        // There is no retry here.
                        mStateView.showEmpty();
                    }
                });
    }


    /**
     * 传入参数判断前后
     *
     * @param date1
     * @param date2
     * @return
     */
    public boolean compareDate(String date1, String date2) {
        // Both strings must match "yyyy-MM-dd HH:mm:ss". The method returns true when date1 is
        // equal to or earlier than date2, and false when it is later.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The flag starts false, so a ParseException from either string falls through to a false
        // result.
        boolean isbefore = false;
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // Equal times return at once as true, so a deadline equal to now counts as reached.
            if (dt1.equals(dt2)) {
                return true;
            } else if (dt1.before(dt2)) {
                isbefore = true;
                System.out.println(date1 + "在" + date2 + "之前");
            } else if (dt1.after(dt2)) {
                isbefore = false;
                System.out.println(date1 + "在" + date2 + "之后");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.println("方法——compareDate（{}，{}）异常" + date1 + "," + date2);
        }
        return isbefore;
    }

    private void initViews() {
        // userType is read from the logged-in user here. getData reads the same user's type
        // directly rather than this field.
        userType = SmartApplication.getInstance().getUser_2().getAppUserType();
        mTvTitle.setText("事件详情");

        // The null added here is the add-button cell. Every later insertion uses addFirst so that
        // it stays at the end.
        dataList.addLast(null);
        adapter = new UploadImageAdapter(this, dataList);
        uploadGridView.setAdapter(adapter);
        uploadGridView.setOnItemClickListener(mItemClick);//点击加号事件
        uploadGridView.setOnItemLongClickListener(mItemLongClick);//长按删除事件
        // The event id must be read before getData runs, because getData sends it in the request.
        id = getIntent().getIntExtra(Consts.EleId, 0);
        mRv.setLayoutManager(new GridLayoutManager(this, 4));
        // Same cell layout and click rules as initShowAdapter, but over the event's own media in
        // mDatas.
        mAdapter = new BaseQuickAdapter<EleXqBean, BaseViewHolder>(R.layout.item_ele_img,
                mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, EleXqBean item) {
                ImageView img = helper.getView(R.id.item_ele_img);
                ImageView imgplay = helper.getView(R.id.item_ele_img_play);
                if (item.getType() == 0) {
                    imgplay.setVisibility(View.GONE);
                    ImgUtils.showImageView(EleTodayCollectXqActivity.this, R.drawable.mis_default_error, item.getStr(), img);
                } else {
                    imgplay.setVisibility(View.VISIBLE);
                    imgplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (EmptyUtils.isNotEmpty(item.getStr()))
                                CommonUtils.goToVideoPlayer(EleTodayCollectXqActivity.this, item.getStr(), false, "视频播放");//播放视频
                        }
                    });
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                            Bitmap bitmap = ComUtils.createVideoThumbnail(item.getStr(), 1);
                            e.onNext(bitmap);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    img.setImageBitmap(bitmap);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                }

                helper.setOnClickListener(R.id.item_ele_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getType() == 0) {
                            // The event's video, if any, is the first entry and is not in the
                            // image list.
                            int position = helper.getPosition() - (mDatas.get(0).getType() == 1 ? 1 : 0);
                            LogUtils.e("-------图片位置" + position);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            ArrayList<String> mImgList = new ArrayList<>();
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).getType() == 0) {
                                    mImgList.add(mDatas.get(i).getStr());
                                }
                            }
                            bundle.putStringArrayList("imgList", mImgList);
                            ComUtils.hrefActivity(EleTodayCollectXqActivity.this, new BigImgActivity(), bundle);
                        } else {

                            if (EmptyUtils.isNotEmpty(item.getStr()))
                                CommonUtils.goToVideoPlayer(EleTodayCollectXqActivity.this, item.getStr(), false, "视频播放");//播放视频
                        }
                    }
                });
            }
        };
        // The adapter is attached while mDatas is empty. getData notifies it after adding the
        // images.
        mRv.setAdapter(mAdapter);

        /**
         * 获取时间  默认时间 就设置成 当前时间
         */

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added. The date picker's setSelectedItem expects
        // months from 1 to 12.
        eventYear = calendar.get(Calendar.YEAR);
        eventMonth = calendar.get(Calendar.MONTH) + 1;
        eventDay = calendar.get(Calendar.DAY_OF_MONTH);

    }

    @OnClick({R.id.headerBackIV, R.id.ac_ele_total_collect_xq_tvqueding, R.id.fiv_show, R.id.ac_ele_total_collect_xq_tv8, R.id.ac_ele_total_collect_xq_tv10, R.id.ac_ele_total_collect_xq_tv11, R.id.fiv_play, R.id.img_video_del})
    public void onViewClicked(View view) {
        // A single handler for the back button, confirm button, member picker, date and time
        // pickers, and the video add, play and delete buttons.
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.ac_ele_total_collect_xq_tvqueding:
                //查询数据
                String content = mEtContent.getText().toString().trim();
                // Only non-empty entries of dataList are counted, so the null add cell is skipped.
                // For example, [a, b, null] gives imgSize 2.
                StringBuffer imgarr = new StringBuffer();
                int imgSize = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (EmptyUtils.isNotEmpty(dataList.get(i))) {
                        imgarr.append(dataList.get(i));
                        imgSize++;
                    }
                }
                // The text field is required on both paths, for assignment and for submitting a
                // result. Blank or whitespace-only text is refused here.
                if (EmptyUtils.isNotEmpty(content)) {
                    // Status -1 submits a handling result through submitResult, with images uploaded
                    // first if any. Every other status goes through the assignment check. Both
                    // paths require non-empty content.
                    if (EmptyUtils.isNotEmpty(mCurrentStatus) && mCurrentStatus == -1) {
                        // With no images, the result is submitted straight away with an empty
                        // image list. The dialog opened here is closed in submitResult's onFinish.
                        if (imgSize == 0) { //未添加图片
                            showDiaLog();
                            submitResult(content, "");
                        } else {  //添加了图片
                            // With images, the submit is deferred until upImg has collected
                            // imgSize URLs. The dialog stays open during the uploads.
                            showDiaLog();
                            upImg(imgSize, content);
                        }
                    } else {
                        // Any status other than -1 goes through the assignment check, which needs
                        // a member, phone, date and time.
                        checkData();
                    }
                } else {
                    ToastUtils.showShortToast("请填写处理结果!");
                }
                break;
            case R.id.ac_ele_total_collect_xq_tv8:
                // The chooser is set to single selection. Its result comes back under request code
                // 1 with result code 1, and onActivityResult fills personId and phone from it.
                Bundle bundle = new Bundle();
                bundle.putString("isCanAll", "0");
                bundle.putInt("isSelectedOne", 1);
                Intent intent3 = new Intent(EleTodayCollectXqActivity.this, ChooseSignInMemberNewActivity.class);
                intent3.putExtras(bundle);
                startActivityForResult(intent3, 1);

                break;
            case R.id.ac_ele_total_collect_xq_tv10:
                String nowTimeString2 = TimeUtils.getNowTimeString2();
                String[] split = nowTimeString2.split("-");
                DatePicker picker = new DatePicker(this, 0);//年月日模式
                picker.setGravity(Gravity.BOTTOM);
                picker.setWidth(picker.getScreenWidthPixels());
                // getNowTimeString2 is split on "-" as year, month, day, so the earliest
                // selectable date is today. The range ends on 11 November of next year, always after
                // today.
                picker.setRangeStart(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));//现在位起始日期
                picker.setRangeEnd(Integer.parseInt(split[0]) + 1, 11, 11);
                // The picker opens on the date stored in initViews, which is today's date.
                picker.setSelectedItem(eventYear, eventMonth, eventDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picker's year, month and day strings are joined with dashes. The
                        // same text is shown on screen and kept as the deadline date.
                        mTvTimeLeft.setText(year + "-" + month + "-" + day);
                        LogUtils.e(year + "-" + month + "-" + day);
                        deadlineDate = year + "-" + month + "-" + day;
                    }
                });
                picker.show();
                break;
            case R.id.ac_ele_total_collect_xq_tv11:
                //打开时间选择框
                TimePicker timePicker = new TimePicker(this, 3);//24小时制
                timePicker.setUseWeight(false);
                timePicker.setCycleDisable(false);
                // Any minute of the day may be chosen. The picker opens on the current hour and
                // minute.
                timePicker.setRangeStart(0, 0);
                timePicker.setRangeEnd(23, 59);
                Calendar calendar = Calendar.getInstance();
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                int currentMinute = calendar.get(Calendar.MINUTE);
                timePicker.setSelectedItem(currentHour, currentMinute);
                timePicker.setTopLineVisible(false);
                timePicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        mTvTimeRight.setText(hour + ":" + minute);
                        // Seconds are fixed at 00, so that the date, a space and this time form a
                        // "yyyy-MM-dd HH:mm:ss" value.
                        deadlineTime = hour + ":" + minute + ":00";
                    }
                });
                timePicker.show();
                break;
            // Recording starts only after the camera, audio and storage permissions are granted.
            case R.id.fiv_show:
                //判断权限
                requestVideoPermissions();

                break;
            case R.id.img_video_del:
                //删除视频与显示
                upNetVideoUrl = "";
                // Clearing both the server URL and the local path means the next submit sends no
                // video. The add button is shown again.
                videoPath = "";
                imgVideoPlay.setVisibility(View.GONE);
                imgShowVideo.setVisibility(View.GONE);
                mImgVideoDel.setVisibility(View.GONE);
                imgAddVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.fiv_play:
                // Plays the local recording rather than the uploaded copy.
                if (EmptyUtils.isNotEmpty(videoPath)) {
                    CommonUtils.goToVideoPlayer(EleTodayCollectXqActivity.this, videoPath, false, "视频播放");
                }
                break;
        }
    }

    /**
     * 检查数据
     */
    private void checkData() {
        //查询数据
        String content = mEtContent.getText().toString().trim();
        // Assignment needs the event id, a chosen member with phone, and a picked date and time.
        // personId stays 0 and phone stays "" until a member is returned from the picker.
        if (EmptyUtils.isNotEmpty(id) && EmptyUtils.isNotEmpty(personId) &&
                EmptyUtils.isNotEmpty(phone) && EmptyUtils.isNotEmpty(deadlineDate) && EmptyUtils.isNotEmpty(deadlineTime)) {
            // Every field is checked before the request. Because a member can only be picked
            // through the chooser, phone is filled together with personId.
            assignEvent(content);
        } else {
            ToastUtils.showLongToast("请检查所填信息是否完整！！");
        }
    }


    /**
     * 申请权限后录制视频
     */
    private void requestVideoPermissions() {
        // A single request covers all three permissions. Only a true result starts the recorder;
        // otherwise a toast is shown.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    recordVideo();
                } else {
                    ToastUtils.showShortToast("你刚刚拒绝了权限窝!!");
                }
            }
        });
    }

    /**
     * 录制视频
     */
    public void recordVideo() {
        // The output path is stored before launching the recorder, because the result handler
        // reads the video from mRecordPath and not from the returned intent.
        Uri fileUri = Uri.fromFile(getOutputMediaFile());
        mRecordPath = fileUri.getPath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The result arrives in onActivityResult under RECORD_SYSTEM_VIDEO.
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }

    /**
     * Returns a new file in the public DCIM/MyCameraApp folder named "VID_" plus the date and
     * time, down to the second, with ".mp4". It returns null when external storage is not mounted.
     */
    private File getOutputMediaFile() {
        // 检查 SDCard 是否存在
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showShortToast("请检查SDCard！");
            return null;
        } else {
            // The folder is created if it is missing. The mkdirs result is not checked.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyCameraApp");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = sdf.format(new Date());
            File mediaFile;
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
            return mediaFile;
        }
    }


    /**
     * 公共处理
     */
    private void submitResult(String content, String imgNetUrl) {
        // Sends the comma-joined image URLs, or an empty string, together with the video URL, the
        // event id and the text. A reply with code 0 closes the screen.
        RequestData.insertDealWith(imgNetUrl, upNetVideoUrl, id, content, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The response is read as JSON with an integer "code" field. Any parse error
                    // is caught and printed, so nothing is shown to the user and the screen stays
                    // open.
                    int code = JSONObject.parseObject(response).getIntValue("code");
                    if (code == 0) { // 处理完成
                        if (mCurrentStatus == 0) {
                            ToastUtils.showLongToast("分配成功");
                        } else {
                            ToastUtils.showLongToast("处理成功");
                        }
                        finish();
                    } else {
                        ToastUtils.showLongToast("处理失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {
                // onFinish closes the dialog that the confirm button or upImg opened before
                // calling here.
                dimisDiaLog();
            }
        });
    }


    /**
     * 分配
     */
    private void assignEvent(String content) {
        // Unlike submitResult, this method opens its own dialog, which is closed again in
        // onFinish.
        showDiaLog();
        // The deadline is sent as the picked date, a space, then the picked time. deadlineTime
        // always ends in ":00", so the time part has seconds.
        RequestData.updateEventAssigned(id, personId, phone, deadlineDate + " " + deadlineTime, content, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    // As with the submit, only code 0 counts as success and closes the screen; any
                    // other code shows the failure toast.
                    int code = JSONObject.parseObject(response).getIntValue("code");
                    if (code == 0) { // 处理完成
                        if (mCurrentStatus == 0) {
                            ToastUtils.showLongToast("分配成功");
                        } else {
                            ToastUtils.showLongToast("处理成功");
                        }
                        finish();
                    } else {
                        ToastUtils.showLongToast("处理失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {
                dimisDiaLog();
            }
        });
    }


//    ------------------------------------处理选图片-------------------------------------------------------------

    private static final int REQUEST_IMAGE = 2;
    /**
     * The paths returned by the gallery selector in its "select_result" extra, kept from the
     * latest pick.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Request code passed to requestPermission when read access to storage is missing.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    /**
     * The photo is written to the app's own external pictures folder, named by date and time down
     * to the second. Two photos taken in the same second would share a name.
     */
    private void takePhoto() {//调用系统相机方法

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {//判断内存卡是否可用，可用的话就进行储存
            String imageFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String timestamp = "/" + formatter.format(new Date()) + ".jpg";
            File imageFile = new File(imageFilePath, timestamp);

            // The path is kept because a camera given EXTRA_OUTPUT may return no data.
            // onActivityResult then falls back to this path.
            mImagePath = imageFile.getAbsolutePath();//保存照片的地址
            Uri imageFileUri = Uri.fromFile(imageFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
            // Request code 200 identifies the camera result in onActivityResult.
            startActivityForResult(intent, 200);
        } else {

            Toast.makeText(this, "内存卡不存在!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Handles four results: camera (200), gallery (REQUEST_IMAGE), video recording
     * (RECORD_SYSTEM_VIDEO), and the member chooser, which uses request code 1 with result code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {// 相机
            String path = "";
            // With no returned URI, the file written at mImagePath is used. Otherwise the URI is
            // resolved to a file path.
            if (data == null || data.getData() == null) {//没有返回数据 直接使用拍照保存的地址
                path = mImagePath;
            } else {
                Uri uri = data.getData();
                // The query only tests whether the URI can be resolved through the MediaStore. A
                // null cursor makes ImageUtils build a different URI from the intent.
                Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                if (actualimagecursor == null) {
                    uri = ImageUtils.getUri(this, data);
                }
                path = ImageUtils.getFilePathByFileUri(this, uri);
            }
            // addFirst keeps the null add cell at the end of dataList. imgList gets the same path
            // without any placeholder.
            imgList.addFirst(path);
            dataList.addFirst(path);
            adapter.update(dataList);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) { //相册
            // The selected paths are joined with commas and split again, then each one is inserted
            // at the front. Picks [a, b] therefore show as b, a, followed by earlier images.
            mSelectPath = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append(",");
            }
            String[] split = sb.toString().split(",");
            for (int i = 0; i < split.length; i++) {
                imgList.addFirst(split[i]);
                dataList.addFirst(split[i]);
            }
            // A single update redraws the grid after all selected paths have been added.
            adapter.update(dataList);
        } else if (resultCode == RESULT_OK && requestCode == RECORD_SYSTEM_VIDEO) {//录制视频之后的处理
            // Swaps the add-video button for the preview, play and delete controls.
            imgVideoPlay.setVisibility(View.VISIBLE);
            imgShowVideo.setVisibility(View.VISIBLE);
            mImgVideoDel.setVisibility(View.VISIBLE);
            imgAddVideo.setVisibility(View.GONE);
            // The recorder writes to the output file it was given and may return no data, so that
            // file's path is used. The first sync frame at time 0 is shown as the preview, and the
            // upload starts right away.
            videoPath = mRecordPath;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();//调用android自带多媒体工具类
            mmr.setDataSource(videoPath);
            // OPTION_CLOSEST_SYNC returns the sync frame nearest to time 0. This is cheaper than
            // decoding an exact frame.
            Bitmap bmp = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);//获得视频开头的Bitmap
            imgShowVideo.setImageBitmap(bmp);

            // The upload starts as soon as the recording is back. upNetVideoUrl is set only if the
            // upload succeeds.
            upVideo(videoPath);
        } else if (resultCode == 1 && requestCode == 1) {
            // Only the first returned member is used. Its id and phone are stored for checkData,
            // and its name and phone are shown.
            if (null != data) {
                ArrayList<SignMember> signMembers = data.getParcelableArrayListExtra("signMembers");
                if (signMembers.size() > 0) {
                    LogUtils.e("你选择了" + signMembers.get(0).getHeadImg());
                    SignMember signMember = signMembers.get(0);
                    mTvPersion.setText(signMember.getName());
                    personId = signMember.getId();
                    phone = signMember.getPhone();
                    mTvPerPhone.setText(signMember.getPhone());
                } else {
                    ToastUtils.showLongToast("人员选择有误!");
                }
            }
        }
    }

    /**
     * 上传图片
     */
    public void upImg(int imgSize, String content) {
        // URLs of an earlier, failed submit are not sent again.
        imgNetUrl = "";
        // Each non-empty path starts its own upload, so imgSize requests run at the same time. The
        // null add cell is skipped.
        for (int i = 0; i < dataList.size(); i++) {
            if (EmptyUtils.isNotEmpty(dataList.get(i))) {  //存在
                //压缩图片的同时对图片的地址进行解析得到压缩后的地址然后就把地址传上去就能上传了//
                File file = UpFileUtils.getFileformpathandsave(dataList.get(i));
                // UpFileUtils compresses the image before the upload. Each reply is handled on its
                // own, and there is no ordering between them.
                RequestData.upImg(file, new RequestData.OnDataBack() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.e(response);
                        try {
                            // The upload reply is JSON, and the server address of the stored file
                            // is read from its "fileUrl" field.
                            String filePath = JSONObject.parseObject(response).getString("fileUrl");
                            // A refused upload has no address and fails as a failed one does.
                            if (EmptyUtils.isEmpty(filePath)) {
                                onFail();
                                return;
                            }
                            // The first URL starts the list, and every later one is appended after
                            // a comma.
                            if (imgNetUrl.length() == 0) {
                                imgNetUrl = filePath;
                            } else {
                                imgNetUrl = imgNetUrl + "," + filePath;
                            }
                            // Uploads run in parallel and finish in any order, so the final submit
                            // waits until the comma-joined list holds imgSize URLs. With 3 images,
                            // "u1" and then "u1,u2" do not match, and "u1,u2,u3" splits into 3, so
                            // submitResult is called. With a single image there is no comma, so
                            // imgSize == 1 submits on the first reply. URLs are joined in reply
                            // order, not in grid order.
                            if (imgNetUrl.contains(",") && imgNetUrl.split(",").length == imgSize || imgSize == 1) {
                                // Only the reply that completes the list calls submitResult, and
                                // submitResult closes the dialog. If any upload fails, the list
                                // never reaches imgSize, so the submit is not sent.
                                submitResult(content, imgNetUrl);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail() {
                        // Any failed image closes the dialog and shows a toast. The other uploads
                        // keep running, but their replies alone cannot complete the list.
                        dimisDiaLog();
                        ToastUtils.showShortToast("图片上传失败!");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }
    }


    /**
     * 上传视频接口
     *
     * @param mVideoPath
     */
    private void upVideo(String mVideoPath) {
        // The loading dialog stays open until the upload succeeds or fails.
        LoadingDialog.showDialogForLoading(this);
        File file = new File(mVideoPath);
        // The file is sent as a multipart form with two parts: a "path" field with a fixed value,
        // and the video as "Filedata" named "_video.mp4".
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("path", "SmartScenicmanas")
                .addFormDataPart("Filedata", "_video.mp4", fileBody);
        MultipartBody requestBody = builder.build();
        List<MultipartBody.Part> parts = requestBody.parts();
        // Uses the same upload endpoint as the images, through API instance 1, with the parts
        // built above.
        Api.getInstance(1).upImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpImgEntity>() {
                    @Override
                    public void accept(UpImgEntity upImgEntity) throws Exception {
                        LoadingDialog.cancelDialogForLoading();
                        // A reply with no file URL counts as a failure and leaves upNetVideoUrl
                        // unchanged.
                        if (EmptyUtils.isNotEmpty(upImgEntity.getFileUrl())) {
                            upNetVideoUrl = upImgEntity.getFileUrl();
                            ToastUtils.showShortToast("视频上传成功");
                            LogUtils.e("保存的视频地址-->" + upNetVideoUrl);
                        } else {
                            ToastUtils.showShortToast("视频提交失败!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error shows the same message as a reply without a URL. Any
                        // earlier video URL is kept.
                        ToastUtils.showShortToast("视频提交失败!");
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }


    /**
     * When the system suggests explaining the request, a dialog asks first and requests the
     * permission only on OK. Otherwise the permission is requested directly.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(EleTodayCollectXqActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    private void pickImage() {
        // On Jelly Bean or later, picking from the gallery needs read access to storage. Without
        // it, the request is made and the gallery is not opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // The selector's limit is five minus the images already picked. For example, 2 picked
            // images allow 3 more.
            if (EmptyUtils.isNotEmpty(imgList)) {
                int maxNum = 5 - imgList.size();
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(false);
                selector.count(maxNum);
                selector.multi();
                // The selector starts with nothing ticked: earlier picks are already in the grid.
                selector.origin(null);
                selector.start(this, REQUEST_IMAGE);
            } else {
                // With no images picked yet, the full quota of five is offered. The other settings
                // match the branch above.
                int maxNum = 5;
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(false);
                selector.count(maxNum);
                selector.multi();
                selector.origin(null);
                selector.start(this, REQUEST_IMAGE);
            }
        }
    }
}
