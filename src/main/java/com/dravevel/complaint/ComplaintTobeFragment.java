/*
 * Shows one tab of a complaint list as a paged, pull-to-refresh list, with each row's status badge
 * and bottom bar chosen from the complaint's processing status. The factory sets the page type and
 * content status, and initView builds the filter tabs and the adapter, then loads page one. Each
 * load goes through getData, which picks one of two list calls by page type, and setData, which
 * advances the shared page counter and ends or continues paging. Tab picks, swipe refresh,
 * scrolling to the end of the list and EventBus messages all go back through getData. Row clicks
 * open one of two detail screens, also chosen by page type.
 */
package com.dravevel.complaint;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.common.CommonUtils;
import com.dravevel.complaint.entity.ComplainList;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.entity.TabEntity;
import com.dravevel.fragment.BaseV4Fragment;
import com.dravevel.http.Api;
import com.dravevel.http.BaseResponse;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.TimeUtils;
import com.dravevel.view.stateload.MultipleStatusView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a ComplaintManagementActivity whenever the content status is "dqr",
 * because setData casts getActivity() to that type to set or hide a tab dot.
 */
public class ComplaintTobeFragment extends BaseV4Fragment {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView mStateView;
    @BindView(R.id.compalint_list_tab)
    CommonTabLayout mTopTab;
    @BindView(R.id.complaintrv)
    RecyclerView mRv;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout mSwip;
    /**
     * Created in initAdapter. getData and setData call it, so initAdapter must run before the
     * first load.
     */
    private BaseQuickAdapter<ComplainList.DataBean, BaseViewHolder> mAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page type "2" selects the operator list call, the operator detail screen and the operator
     * row layout rules; any other value selects the management path.
     */
    private String mPageType = "";
    /**
     * Chooses the tab titles, the status filter mapping, the badge text and background, the dot
     * handling for "dqr" and the time refresh for "clz".
     */
    private String mContentStatus = "";
    /**
     * Sent only by the management list call. It starts empty and is set by the "dqr" tab mapping.
     */
    private String mComplaintType = "";

    /**
     * Sets the two fields directly on a new instance. Both are compared with equals later, so
     * passing null would throw once the view is built.
     */
    public static ComplaintTobeFragment getInstance(String pageType, String contentStatus) {
        ComplaintTobeFragment fragment = new ComplaintTobeFragment();
        fragment.mPageType = pageType;
        fragment.mContentStatus = contentStatus;

        return fragment;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_complainttobe, null);
    }

    @Override
    public void initView(View view) {
        // Registered each time the view is created and unregistered in onDestroyView. EventBus
        // throws if the same subscriber is registered twice, so both sides have to stay paired.
        EventBus.getDefault().register(this);

        // Tabs are set up before the adapter and the first load. The swipe listener set up in here
        // calls getData, which needs mAdapter.
        initTab();
        initAdapter();

        getData(true);
    }

    /**
     * The status filter sent with both list calls. After initTab it holds the default from
     * CommonUtils. When the content status is not "dqr", a tab pick replaces it.
     */
    private String mProcessingStatus = "";

    private void initTab() {
        mSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // When CommonUtils says to hide the status tabs, no tab listener is attached. The filter
        // then stays at the default set at the end of this method.
        if (CommonUtils.isShowComplainStatus(mContentStatus, mPageType)) {
            mTopTab.setVisibility(View.VISIBLE);
            String[] mTitles;
            // The "dqr" content status uses its own title array and filters by complaint type. Any
            // other visible case filters by processing status.
            if (mContentStatus.equals("dqr")) {
                mTitles = getResources().getStringArray(R.array.complain_manageer_dqr_status);
            } else {
                mTitles = getResources().getStringArray(R.array.complain_manageer_finishstatus);
            }
            //tab初始化
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }
            mTopTab.setTabData(mTabEntities);
            mTopTab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tab positions map to complaint type codes, and that order is not the tab
                    // order: position 2 sends "3" and position 3 sends "2". Position 0 and any
                    // unknown position send an empty type.
                    if (mContentStatus.equals("dqr")) {
                        switch (position) {
                            case 0:
                                mComplaintType = "";
                                break;
                            case 1:
                                mComplaintType = "1";
                                break;
                            case 2:
                                mComplaintType = "3";
                                break;
                            case 3:
                                mComplaintType = "2";
                                break;
                            default:
                                mComplaintType = "";
                                break;
                        }
                    } else {
                        // Positions outside 0 to 2 fall back to the same code as position 0.
                        switch (position) {
                            case 0:
                                mProcessingStatus = "56";//已完成
                                break;
                            case 1:
                                mProcessingStatus = "5";    //已核实
                                break;
                            case 2:
                                mProcessingStatus = "6";    //已退回
                                break;
                            default:
                                mProcessingStatus = "56";//已完成
                                break;
                        }
                    }
                    // Every tab pick restarts from page one with the new filter.
                    getData(true);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // Selects the first tab so it appears highlighted.
            mTopTab.setCurrentTab(0);
        } else {
            mTopTab.setVisibility(View.GONE);
        }
        // Runs after the tab setup, so the first request uses this default rather than any tab
        // mapping. In the "dqr" case only the complaint type changes on a tab pick, so this value
        // stays for all later requests.
        mProcessingStatus = CommonUtils.getComplainStatus(mContentStatus, mPageType);
    }

    /**
     * The page number sent with the next request. getData resets it to 1 on refresh, and setData
     * increments it after every successful response, including empty ones.
     */
    private int mPage = 1;

    /**
     * A refresh reloads page one and replaces the rows. A non-refresh call appends the next page.
     * Results and errors are handled on the main thread.
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            // Resetting the page and turning off load-more keeps a scroll to the bottom from
            // firing a second request while page one is in flight.
            mPage = 1;
            mAdapter.setEnableLoadMore(false);
            // only a refresh hides the list while loading; a further page is added below the rows shown
            mStateView.showLoading();
        }
        // The operator path sends the stored account as a filter. The management path sends the
        // complaint type instead. Both send the user's vcode, the status filter, the page size
        // from Consts and the page number as a string.
        if (mPageType.equals("2")) {
            String account = SPUtil.getString("acc");
            Api.getInstance(2).getComplaintOperatorList(
                    SmartApplication.getInstance().getUser_2().getVcode(),
                    mProcessingStatus, account, Consts.Page, mPage + "")
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // The subscription is handed to the base class's addDisposable when it
                            // starts, so the base class holds a handle for it.
                            addDisposable(disposable);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<ComplainList>>() {
                        @Override
                        public void accept(BaseResponse<ComplainList> complainListBaseResponse) throws Exception {
                            // setData runs first so the rows and paging state are in place before
                            // load-more is turned back on.
                            setData(isRefresh, complainListBaseResponse.getData().getData());
                            if (isRefresh) {
                                mAdapter.setEnableLoadMore(true);
                                // The spinner is stopped only if it is showing, because refreshes
                                // also come from tabs and events without a swipe.
                                if (EmptyUtils.isNotEmpty(mSwip) && mSwip.isRefreshing()) {
                                    mSwip.setRefreshing(false);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed refresh shows the empty state and turns load-more back on.
                            // A failed later page calls loadMoreFail, which leaves the rows
                            // already shown and shows the adapter's failure footer.
                            if (isRefresh) {
                                mStateView.showEmpty();
                                if (EmptyUtils.isNotEmpty(mSwip) && mSwip.isRefreshing()) {
                                    mSwip.setRefreshing(false);
                                }
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        }
                    });
        } else {
            // Same flow as the operator branch above. Only the request differs.
            Api.getInstance(2).getComplaintManagementList(
                    SmartApplication.getInstance().getUser_2().getVcode(),
                    mProcessingStatus, mComplaintType, Consts.Page, mPage + "")
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            addDisposable(disposable);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<ComplainList>>() {
                        @Override
                        public void accept(BaseResponse<ComplainList> complainListBaseResponse) throws Exception {
                            // The response is unwrapped twice: the outer data holds the list
                            // object, whose own data is the row list.
                            setData(isRefresh, complainListBaseResponse.getData().getData());
                            if (isRefresh) {
                                mAdapter.setEnableLoadMore(true);
                                if (EmptyUtils.isNotEmpty(mSwip) && mSwip.isRefreshing()) {
                                    mSwip.setRefreshing(false);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (isRefresh) {
                                mStateView.showEmpty();
                                if (EmptyUtils.isNotEmpty(mSwip) && mSwip.isRefreshing()) {
                                    mSwip.setRefreshing(false);
                                }
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        }
                    });
        }

    }

    /**
     * Each row is bound from one complaint. The type label and its colour, the time, the title and
     * the content are always set. The badge and bottom bar then depend on the processing status
     * and the page type.
     */
    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<ComplainList.DataBean, BaseViewHolder>(
                R.layout.item_complaint) {
            @Override
            protected void convert(final BaseViewHolder helper, final ComplainList.DataBean item) {
                helper.setText(R.id.tv_type, CommonUtils.getComplaintype(item.getComplaintType()));
                helper.setTextColor(R.id.tv_type, getResources().getColor(CommonUtils.getComplainColor(item.getComplaintType())));
                helper.setText(R.id.tv_time, "投诉时间 : " + item.getComplaintTime());
                helper.setText(R.id.tv_name, item.getComplaintTitle());
                helper.setText(R.id.tv_content, item.getContent());
                // The listener is set again on every bind, so a recycled row opens the complaint
                // it now shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both detail screens get the id as a string, the whole row object and the
                        // page type. Only the target activity depends on page type "2".
                        if (mPageType.equals("2")) {
                            Intent intent = new Intent(getActivity(), ComplaintOperatorDetailsActivity.class);
                            intent.putExtra("mComplaintId", item.getId() + "");
                            intent.putExtra("mComplaintBean", item);
                            intent.putExtra("mComplaintPagetype", mPageType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ComplaintDetailsActivity.class);
                            intent.putExtra("mComplaintId", item.getId() + "");
                            intent.putExtra("mComplaintBean", item);
                            intent.putExtra("mComplaintPagetype", mPageType);
                            startActivity(intent);
                        }

                    }
                });


                // Status "1" hides both the badge and the bottom bar. The bar is also given zero
                // height, so it takes no space even if a recycled row had it expanded.
                if (item.getProcessingStatus().equals("1")) {
                    LinearLayout llBottom = helper.getView(R.id.ll_bottom);
                    ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
                    layoutParams.height = 0;
                    llBottom.setLayoutParams(layoutParams);
                    llBottom.setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_status, false);
                } else {
                    // In the operator list, status "2" shows elapsed time since the complaint
                    // instead of a badge, computed against the current time on each bind, and
                    // collapses the bottom bar.
                    if (mPageType.equals("2") && item.getProcessingStatus().equals("2")) {
                        helper.setVisible(R.id.tv_time_out, true);
                        helper.setVisible(R.id.tv_status, false);
                        helper.setText(R.id.tv_time_out, CommonUtils.getTimeChange(item.getComplaintTime(), TimeUtils.getNowTimeString()));

                        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
                        ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
                        layoutParams.height = 0;
                        llBottom.setLayoutParams(layoutParams);
                        llBottom.setVisibility(View.GONE);
                    } else {
                        // All other statuses show the badge and restore the bar to wrap its
                        // content at full width. Rows are recycled, so each branch must set every
                        // view it depends on.
                        helper.setVisible(R.id.tv_time_out, false);
                        helper.setVisible(R.id.tv_status, true);

                        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
                        llBottom.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        llBottom.setLayoutParams(layoutParams);
                    }
                    //赋值status
                    if (item.getProcessingStatus().equals("5") || item.getProcessingStatus().equals("6")) { // 已解决 已退回
                        if (item.getProcessingStatus().equals("5")) {   //已核实
                            helper.setText(R.id.tv_status, "已解决");
                            helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_status_complaint_blue);
                        } else {    //已退回
                            helper.setText(R.id.tv_status, "已退回");
                            helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_status_complaint_orange);
                        }
                    } else {
                        if (item.getProcessingStatus().equals("4")) {   //已反馈，显示处理次数
                            // Status "4" shows the processing count. An empty count falls back to
                            // "0", so an empty value shows as "0" followed by the suffix.
                            helper.setText(R.id.tv_status, (EmptyUtils.isNotEmpty(item.getProcessingTimes()) ? item.getProcessingTimes() : "0") + "次处理");
                        } else {
                            helper.setText(R.id.tv_status, CommonUtils.getComplainStatusStr(mContentStatus));
                        }
                        helper.setBackgroundRes(R.id.tv_status, CommonUtils.getComplainStatusBgRes(mContentStatus));
                    }
                    // The operator list fills the bottom bar from the complainant for statuses "4"
                    // and "5", and otherwise from the records.
                    if (mPageType.equals("2")) {
                        //赋值底部头像
                        List<ComplainList.DataBean.RecordsBean> records = item.getRecords();
                        if (item.getProcessingStatus().equals("4") || item.getProcessingStatus().equals("5")) { //反馈  已核实
                            showBottom(helper);
                            // The head image, department and name each fall back to a placeholder
                            // image or a fixed text when empty.
                            ImgUtils.showImageViewToCircle(getActivity(), R.mipmap.gld_head_xuanz, EmptyUtils.isNotEmpty(item.getComplaintUserHeadPortrait()) ? item.getComplaintUserHeadPortrait() : "", helper.getView(R.id.img_process_head));
                            String department, userName;
                            if (EmptyUtils.isNotEmpty(item.getComplaintUserDeptName())) {
                                department = item.getComplaintUserDeptName();
                            } else {
                                department = "游客";
                            }

                            if (EmptyUtils.isNotEmpty(item.getComplaintUsername())) {
                                userName = item.getComplaintUsername();
                            } else {
                                userName = "未知姓名";
                            }
                            helper.setText(R.id.tv_process_name, department + "  " + userName);
                            if (item.getProcessingStatus().equals("4")) {
                                helper.setText(R.id.tv_tag, "已反馈");
                            } else if (item.getProcessingStatus().equals("5")) {
                                helper.setText(R.id.tv_tag, "已核实");
                            }
                        } else {    //其他 获取records
                            // The last element of records supplies the head image and the name. An
                            // empty list hides the bar. Only status "3" sets the tag text here.
                            if (item.getRecords().size() > 0) {
                                showBottom(helper);
                                ComplainList.DataBean.RecordsBean recordsBean = records.get(item.getRecords().size() - 1);
                                ImgUtils.showImageViewToCircle(getActivity(), R.mipmap.gld_head_xuanz, EmptyUtils.isNotEmpty(recordsBean.getHeadPortrait()) ? recordsBean.getHeadPortrait() : "", helper.getView(R.id.img_process_head));
                                helper.setText(R.id.tv_process_name, (EmptyUtils.isNotEmpty(recordsBean.getDeptName()) ? recordsBean.getDeptName() : "游客") + "  " + recordsBean.getUserName());
                                if (item.getProcessingStatus().equals("3")) {   //已完成
                                    helper.setText(R.id.tv_tag, "已完成");
                                }
                            } else {
                                hideBottom(helper);
                            }
                        }
                    } else {
                        // The management list picks the bottom bar source by status. Status "2"
                        // uses the row's own user fields and an elapsed-time tag, status "3" uses
                        // the last record, and statuses "4" to "6" use the complainant. Status "6"
                        // also takes its tag from the confirm type.
                        if (item.getProcessingStatus().equals("2")) {
                            // setBottomMsg does not change the bar's visibility. It relies on the
                            // expanded state set above, which is restored for this page type.
                            setBottomMsg(helper, item);
                            helper.setText(R.id.tv_tag, CommonUtils.getTimeChange(item.getComplaintTime(), TimeUtils.getNowTimeString()));
                        } else if (item.getProcessingStatus().equals("3")) { //已完成
                            setBottomMsgNoClz(helper, item, "已完成");
                        } else if (item.getProcessingStatus().equals("4")) { //已反馈
                            showBottom(helper);
                            // Unlike the operator branch, the head portrait is passed as is, with
                            // no empty check, and ImgUtils receives the placeholder resource
                            // alongside it.
                            ImgUtils.showImageViewToCircle(getActivity(), R.mipmap.gld_head_xuanz, item.getComplaintUserHeadPortrait(), helper.getView(R.id.img_process_head));
                            String department = "游客", userName = "未知姓名";

                            if (EmptyUtils.isNotEmpty(item.getComplaintUserDeptName())) {
                                department = item.getComplaintUserDeptName();
                            }
                            if (EmptyUtils.isNotEmpty(item.getComplaintUsername())) {
                                userName = item.getComplaintUsername();
                            }
                            helper.setText(R.id.tv_process_name, department + "  " + userName);
                            helper.setText(R.id.tv_tag, "已反馈");
                        } else if (item.getProcessingStatus().equals("5")) {    //已核实
                            showBottom(helper);
                            ImgUtils.showImageViewToCircle(getActivity(), R.mipmap.gld_head_xuanz, item.getComplaintUserHeadPortrait(), helper.getView(R.id.img_process_head));
                            String department = "游客", userName = "未知姓名";

                            if (EmptyUtils.isNotEmpty(item.getComplaintUserDeptName())) {
                                department = item.getComplaintUserDeptName();
                            }
                            if (EmptyUtils.isNotEmpty(item.getComplaintUsername())) {
                                userName = item.getComplaintUsername();
                            }
                            helper.setText(R.id.tv_process_name, department + "  " + userName);
                            helper.setText(R.id.tv_tag, "已核实");
                        } else if (item.getProcessingStatus().equals("6")) {    //已退回
                            showBottom(helper);
                            ImgUtils.showImageViewToCircle(getActivity(), R.mipmap.gld_head_xuanz, item.getComplaintUserHeadPortrait(), helper.getView(R.id.img_process_head));
                            String department = "游客";

                            if (EmptyUtils.isNotEmpty(item.getComplaintUserDeptName())) {
                                department = item.getComplaintUserDeptName();
                            }
                            helper.setText(R.id.tv_process_name, department + "  " + (EmptyUtils.isNotEmpty(item.getComplaintUsername()) ? item.getComplaintUsername() : "未知姓名"));
                            helper.setText(R.id.tv_tag, CommonUtils.getConfirmType(item.getConfirmType()));
                        }

                    }


                }
            }
        };
        // Load-more asks for the page number setData left in mPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
        mRv.setAdapter(mAdapter);

    }


    /**
     * Fills the bottom bar from the row's own head portrait, department and user name. An empty
     * department shows a fixed placeholder, but the user name is used as is.
     */
    private void setBottomMsg(BaseViewHolder helper, ComplainList.DataBean item) {
        ImgUtils.showImageViewToCircle(getActivity(), R.mipmap.gld_head_xuanz, item.getHeadPortrait(), helper.getView(R.id.img_process_head));
        helper.setText(R.id.tv_process_name, (EmptyUtils.isNotEmpty(item.getDeptName()) ? item.getDeptName() : "游客") + "  " + item.getUserName());
    }

    /**
     * Fills the bar from the last element of records with the given tag text, or hides the bar
     * when there are none. For example, three records show the third one's department and name.
     */
    private void setBottomMsgNoClz(BaseViewHolder helper, ComplainList.DataBean item, String tag) {
        List<ComplainList.DataBean.RecordsBean> records = item.getRecords();
        if (records.size() > 0) {
            showBottom(helper);
            ComplainList.DataBean.RecordsBean recordsBean = records.get(item.getRecords().size() - 1);
            ImgUtils.showImageViewToCircle(getActivity(), R.mipmap.gld_head_xuanz, recordsBean.getHeadPortrait(), helper.getView(R.id.img_process_head));
            helper.setText(R.id.tv_process_name, (EmptyUtils.isNotEmpty(recordsBean.getDeptName()) ? recordsBean.getDeptName() : "游客") + "  " + recordsBean.getUserName());
            helper.setText(R.id.tv_tag, tag);
        } else {
            hideBottom(helper);
        }
    }

    /**
     * Undoes hideBottom: makes the bar visible and resets its size to wrap its content at full
     * width.
     */
    private void showBottom(BaseViewHolder helper) {
        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        llBottom.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        llBottom.setLayoutParams(layoutParams);
    }

    /**
     * Collapses the bar to zero height as well as hiding it, so the row layout leaves no gap.
     */
    private void hideBottom(BaseViewHolder helper) {
        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
        layoutParams.height = 0;
        llBottom.setLayoutParams(layoutParams);
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Runs only on success. The page counter goes up first, so after a refresh (page 1) the next
     * load-more asks for page 2, and after that page 3.
     */
    private void setData(boolean isRefresh, List data) {
        mPage++;
        // A null list counts as zero rows. It takes the empty path on refresh and appends nothing
        // otherwise.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                // Only in the "dqr" tab, a non-empty first page sets the dot on the activity's tab
                // 0 and an empty one hides it.
                if (mContentStatus.equals("dqr")) {
                    ((ComplaintManagementActivity) getActivity()).setDot(0);
                }
                mStateView.showContent();
                // A refresh replaces the adapter's rows. A later page is appended, and an empty
                // later page appends nothing.
                mAdapter.setNewData(data);
            } else {
                if (mContentStatus.equals("dqr")) {
                    ((ComplaintManagementActivity) getActivity()).hideDot(0);
                }
                mStateView.showEmpty();
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A page with fewer than 15 rows ends paging. With loadMoreEnd(true) after a refresh, no
        // end footer is shown. After a later page the end footer appears. For example, 7 rows end
        // paging and 20 rows allow another load.
        if (size < 15) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView so events stop reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ComplaintEventbus msg) {
        // A refresh request reloads page one with the current filters.
        if (msg.isRefresh()) {
            getData(true);
        }
        // In the "clz" tab, a time refresh re-binds the rows without a network call. This
        // recomputes elapsed-time text that depends on the current time. The flag is checked with
        // EmptyUtils before being used as a condition.
        if (EmptyUtils.isNotEmpty(msg.isRefreshTime()) && msg.isRefreshTime() && mContentStatus.equals("clz")) {
            mAdapter.notifyDataSetChanged();
            LogUtils.e("执行------------------>");
        }


    }

}
