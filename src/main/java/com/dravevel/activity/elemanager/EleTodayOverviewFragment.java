/*
 * Shows one of four daily lists (planned people, planned routes, unfinished tasks or reported
 * events), picked by the type string passed to newInstance. init reads that type into style, wires
 * pull-to-refresh and builds only the adapter matching style. Each onResume takes the date from
 * the host activity, falling back to ComUtils.getNowYearNoMill. It then calls getData, which sets
 * the header label and starts the one request matching style. The request callback refills the
 * list that adapter was built on, sets the header count, switches the status view between content
 * and empty, and stops the refresh spinner.
 */
package com.dravevel.activity.elemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.base.BaseFragment;
import com.dravevel.entity.EleClocted;
import com.dravevel.entity.ElePlanPeBean;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.view.stateload.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class EleTodayOverviewFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the list type and initView reads it back into
     * style.
     */
    public static final String ARGS_TYPE = "type";
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mStateView;
    @BindView(R.id.activity_electron_rv1)
    RecyclerView mRv;
    @BindView(R.id.activity_electron_total_tv_type1)
    TextView mToptvname;
    @BindView(R.id.activity_electron_total_tv_num1)
    TextView mTopNum;
    @BindView(R.id.refresh_elecmanage)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout mLLTop;
    /**
     * Never changed in this class, so every request asks for page 1 and there is no paging.
     */
    private int page = 1;
    /**
     * Compared against the Consts type values in both getData and initAdapter; if it matches none,
     * no adapter is set and no request runs, so the loading view set by getData stays up.
     */
    private String style = "";
    /**
     * Backing list for the person, route and unfinished adapters. Each adapter holds this same
     * list object, so callbacks clear and refill it in place rather than assigning a new list,
     * which the adapter would not see.
     */
    private List<ElePlanPeBean.DataBean.ListBean> mPlanPerData = new ArrayList<>();
    /**
     * Backing list for the event adapter, refilled in place for the same reason.
     */
    private List<EleClocted.DataBean.ListBean> mCloctData = new ArrayList<>();
    /**
     * Only the adapter that initAdapter builds for the current style is non-null; the others stay
     * null.
     */
    BaseQuickAdapter<ElePlanPeBean.DataBean.ListBean, BaseViewHolder> mAdaPerson;
    BaseQuickAdapter<ElePlanPeBean.DataBean.ListBean, BaseViewHolder> mAdaRoute;
    BaseQuickAdapter<ElePlanPeBean.DataBean.ListBean, BaseViewHolder> mAdaUnFinish;
    BaseQuickAdapter<EleClocted.DataBean.ListBean, BaseViewHolder> mAdaColect;
    /**
     * Date string sent with every request; replaced on each onResume.
     */
    private String mCurentDate = "";

    /**
     * Callers must create the fragment through this factory, since initView reads the type from
     * the arguments and a missing type would make the style comparisons throw.
     */
    public static EleTodayOverviewFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARGS_TYPE, type);
        EleTodayOverviewFragment fragment = new EleTodayOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * initView must run before initAdapter, because initAdapter branches on style, which initView
     * sets.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        initView();
        initAdapter();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be EleTodayOverviewActivity. The date is re-read on every
        // resume, so a date changed in the host is used when this fragment shows again.
        mCurentDate = ((EleTodayOverviewActivity) getActivity()).getDate();
        if (EmptyUtils.isEmpty(mCurentDate)) {
            mCurentDate = ComUtils.getNowYearNoMill();
        }
        // Reloading on every resume also refreshes the list after returning from a detail screen.
        getData();
    }

    /**
     * Loading is shown first; the request callbacks later replace it with content or the empty
     * view.
     */
    private void getData() {
        mStateView.showLoading();
        if (style.equals(Consts.planPeople)) {
            mToptvname.setText("计划巡检人数");
            getPersonData();
        } else if (style.equals(Consts.planRoute)) {
            mToptvname.setText("计划巡检任务");
            getRouteData();
        } else if (style.equals(Consts.unfinishRoute)) {
            mToptvname.setText("未完成任务");
            getTodayUnFinishList();
        } else if (style.equals(Consts.newEvent)) {
            mToptvname.setText("上报事件");
            getEventInfoByDate();
        }
    }

    private void initView() {
        style = getArguments().getString(ARGS_TYPE);
        // The refresh listener reuses getData with the current date; each request's onFinish turns
        // the spinner off.
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getData();

        });
    }

    /**
     * Fetches the planned people for mCurentDate and fills mPlanPerData for mAdaPerson.
     */
    private void getPersonData() {
        RequestData.getTodayTaskList(mCurentDate, page, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Cleared before parsing, so each load replaces the previous rows instead of
                    // appending to them.
                    mPlanPerData.clear();
                    ElePlanPeBean bean = JSONObject.parseObject(response, ElePlanPeBean.class);

                    // Content is shown when the reported num is positive, but the header shows the
                    // list size, so the two can differ: num 5 with a 3-entry list shows "3人". A
                    // response without data throws here and ends in the catch, which shows empty.
                    if (bean.getData().getNum() > 0) {
                        mLLTop.setVisibility(View.VISIBLE);
                        mStateView.showContent();
                        if (style.equals(Consts.planPeople)) {
                            mTopNum.setText(bean.getData().getList().size() + "人");
                        } else {
                            mTopNum.setText(bean.getData().getList().size() + "条");
                        }
                        for (int i = 0; i < bean.getData().getList().size(); i++) {
                            mPlanPerData.add(bean.getData().getList().get(i));
                        }
                        // The adapter is notified only after the whole list is refilled.
                        mAdaPerson.notifyDataSetChanged();


                    } else {
                        mLLTop.setVisibility(View.GONE);
                        mStateView.showEmpty();
                    }
                } catch (Exception e) {
                    mLLTop.setVisibility(View.GONE);
                    mStateView.showEmpty();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail() {
                mLLTop.setVisibility(View.GONE);
                mStateView.showEmpty();
            }

            @Override
            public void onFinish() {
                if (EmptyUtils.isNotEmpty(mSwipeRefreshLayout)) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }


    /**
     * Same flow as getPersonData, but for planned routes; the count is labelled "条" and mAdaRoute
     * is notified.
     */
    private void getRouteData() {
        RequestData.getTodayRouteList(mCurentDate, page, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    mPlanPerData.clear();
                    ElePlanPeBean bean = JSONObject.parseObject(response, ElePlanPeBean.class);

                    if (bean.getData().getNum() > 0) {
                        mLLTop.setVisibility(View.VISIBLE);
                        mStateView.showContent();
                        mTopNum.setText(bean.getData().getList().size() + "条");
                        for (int i = 0; i < bean.getData().getList().size(); i++) {
                            mPlanPerData.add(bean.getData().getList().get(i));
                        }
                        mAdaRoute.notifyDataSetChanged();


                    } else {
                        mLLTop.setVisibility(View.GONE);
                        mStateView.showEmpty();
                    }
                } catch (Exception e) {
                    mLLTop.setVisibility(View.GONE);
                    mStateView.showEmpty();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail() {
                mLLTop.setVisibility(View.GONE);
                mStateView.showEmpty();
            }

            @Override
            public void onFinish() {
                if (EmptyUtils.isNotEmpty(mSwipeRefreshLayout)) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Same flow for unfinished tasks; it fills the shared mPlanPerData and notifies mAdaUnFinish.
     */
    private void getTodayUnFinishList() {
        RequestData.getTodayUnFinishList(mCurentDate, page, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    mPlanPerData.clear();
                    ElePlanPeBean bean = JSONObject.parseObject(response, ElePlanPeBean.class);

                    if (bean.getData().getNum() > 0) {
                        mLLTop.setVisibility(View.VISIBLE);
                        mStateView.showContent();
                        mTopNum.setText(bean.getData().getList().size() + "条");
                        for (int i = 0; i < bean.getData().getList().size(); i++) {
                            mPlanPerData.add(bean.getData().getList().get(i));
                        }
                        mAdaUnFinish.notifyDataSetChanged();


                    } else {
                        mLLTop.setVisibility(View.GONE);
                        mStateView.showEmpty();
                    }
                } catch (Exception e) {
                    mLLTop.setVisibility(View.GONE);
                    mStateView.showEmpty();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                mLLTop.setVisibility(View.GONE);
                mStateView.showEmpty();
            }

            @Override
            public void onFinish() {
                if (EmptyUtils.isNotEmpty(mSwipeRefreshLayout)) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Same flow for reported events, but it parses EleClocted into mCloctData. Unlike the other
     * requests, page is passed before the date.
     */
    private void getEventInfoByDate() {
        RequestData.getEventInfoByDate(page, mCurentDate, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    mCloctData.clear();
                    EleClocted bean = JSONObject.parseObject(response, EleClocted.class);

                    if (bean.getData().getNum() > 0) {
                        mLLTop.setVisibility(View.VISIBLE);
                        mStateView.showContent();
                        mTopNum.setText(bean.getData().getList().size() + "条");
                        for (int i = 0; i < bean.getData().getList().size(); i++) {
                            mCloctData.add(bean.getData().getList().get(i));
                        }
                        mAdaColect.notifyDataSetChanged();


                    } else {
                        mLLTop.setVisibility(View.GONE);
                        mStateView.showEmpty();
                    }
                } catch (Exception e) {
                    mLLTop.setVisibility(View.GONE);
                    mStateView.showEmpty();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail() {
                mLLTop.setVisibility(View.GONE);
                mStateView.showEmpty();
            }

            @Override
            public void onFinish() {
                if (EmptyUtils.isNotEmpty(mSwipeRefreshLayout)) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Layout that holds the status view, header row, refresh layout and list bound by the view
     * binding.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_electron_toatal;
    }

    /**
     * Builds only the adapter for the current style. Each request callback notifies its own
     * adapter field, so getData and this method must branch on the same Consts values.
     */
    private void initAdapter() {

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (style.equals(Consts.planPeople)) {
            // Person row: name, department and duty in parentheses, the number of taskInfo entries
            // as the route count, and the head image, with mis_default_error as the placeholder.
            mAdaPerson = new BaseQuickAdapter<ElePlanPeBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_electron_today, mPlanPerData) {
                @Override
                protected void convert(BaseViewHolder helper, ElePlanPeBean.DataBean.ListBean item) {
                    helper.setText(R.id.item_electrontoday_tv_name, item.getName());
                    helper.setText(R.id.item_duty, "(" + item.getDepartment() + " " + item.getDuty() + ")");
                    helper.setText(R.id.item_electrontoday_tv_content, "共" + item.getTaskInfo().size() + "条巡检线路");
                    ImageView img = helper.getView(R.id.yy_img_xiao);
                    ImgUtils.showImageView(getActivity(), R.drawable.mis_default_error, item.getHeadImg(), img);

                    helper.setOnClickListener(R.id.item_electro_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The detail screen receives the item both as toString text under
                            // ELEXQ and as fastjson JSON under "jsonlist", with ELTYPE "1" marking
                            // a person entry.
                            String jsonlist = JSONObject.toJSONString(item);
                            Bundle bundle = new Bundle();
                            bundle.putString(Consts.ELEXQ, item.toString());
                            bundle.putString(Consts.ELTYPE, "1");
                            bundle.putString("jsonlist", jsonlist);
                            ComUtils.hrefActivity(getActivity(), new EleTodayOverviewXqActivity(), bundle);
                        }
                    });
                }
            };
            mRv.setAdapter(mAdaPerson);
        } else if (style.equals(Consts.planRoute)) {
            // Route row: route name, point name, inspector name and a circular head image.
            mAdaRoute = new BaseQuickAdapter<ElePlanPeBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_electron_task, mPlanPerData) {
                @Override
                protected void convert(BaseViewHolder helper, ElePlanPeBean.DataBean.ListBean item) {

                    helper.setText(R.id.item_tv_title, item.getRouteName());
                    helper.setText(R.id.item_tv_content, item.getRoutePointName());
                    helper.setText(R.id.item_electrontoday_tv_man, item.getName() + "巡检");

                    ImageView img = helper.getView(R.id.item_img_head);
                    ImgUtils.showImageViewToCircle(getActivity(), R.drawable.mis_default_error, item.getHeadImg(), img);
                    helper.setOnClickListener(R.id.item_electro_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Consts.ELEXQ, item.toString());
                            // ELTYPE "2" tells the shared detail activity that the item is a route
                            // rather than a person.
                            bundle.putString(Consts.ELTYPE, "2");
                            ComUtils.hrefActivity(getActivity(), new EleTodayOverviewXqActivity(), bundle);
                        }
                    });
                }
            };
            mRv.setAdapter(mAdaRoute);
        } else if (style.equals(Consts.unfinishRoute)) {
            // Same row layout as routes, but a click opens EleTodayRouteXqActivity and passes the
            // task id as an int alongside the item text.
            mAdaUnFinish = new BaseQuickAdapter<ElePlanPeBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_electron_task, mPlanPerData) {
                @Override
                protected void convert(BaseViewHolder helper, ElePlanPeBean.DataBean.ListBean item) {
                    helper.setText(R.id.item_tv_title, item.getRouteName());
                    helper.setText(R.id.item_tv_content, item.getRoutePointName());
                    helper.setText(R.id.item_electrontoday_tv_man, item.getName() + "巡检");

                    ImageView img = helper.getView(R.id.item_img_head);
                    ImgUtils.showImageViewToCircle(getActivity(), R.drawable.mis_default_error, item.getHeadImg(), img);
                    helper.setOnClickListener(R.id.item_electro_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(Consts.TASKID, item.getTaskId());
                            bundle.putString(Consts.ELEXQ, item.toString());
                            ComUtils.hrefActivity(getActivity(), new EleTodayRouteXqActivity(), bundle);
                        }
                    });
                }
            };
            mRv.setAdapter(mAdaUnFinish);
        } else if (style.equals(Consts.newEvent)) {
            // Event row: name, a five-column grid of attachment images, location, time, reporter
            // and a status button.
            mAdaColect = new BaseQuickAdapter<EleClocted.DataBean.ListBean, BaseViewHolder>(R.layout.item_manage_collect_list, mCloctData) {
                @Override
                protected void convert(BaseViewHolder helper, EleClocted.DataBean.ListBean item) {
                    helper.setText(R.id.item_manclist_content, item.getEventName());
                    RecyclerView rv = helper.getView(R.id.item_manage_co_rv);
                    // A new grid layout manager is set on every bind because rows are recycled
                    // between events.
                    rv.setLayoutManager(new GridLayoutManager(EleTodayOverviewFragment.this.getActivity(), 5));

                    // The attachment string is split on commas, and each part is loaded as one
                    // image: "a.jpg,b.jpg" gives two grid cells.
                    if (EmptyUtils.isNotEmpty(item.getEventAccessory())) {
                        String[] split = item.getEventAccessory().split(",");
                        List<String> mDatas = new ArrayList<>();
                        for (int i = 0; i < split.length; i++) {
                            mDatas.add(split[i]);
                        }
                        rv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ele_img, mDatas) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                ImageView img = helper.getView(R.id.item_ele_img);
                                ImgUtils.showImageView(getActivity(), R.drawable.mis_default_error, item, img);
                            }
                        });
                    } else {
                        // A recycled row must not keep another event's thumbnails.
                        rv.setAdapter(null);
                    }

                    helper.setText(R.id.item_manclist_tv_location, item.getEventLocation());
                    helper.setText(R.id.ele_time_yys, item.getEventTime());
                    helper.setText(R.id.ele_coname44, item.getName());
                    // The whole row is clickable and opens the event detail by its int id.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(Consts.EleId, item.getId());
                            ComUtils.hrefActivity(getActivity(), new EleTodayCollectXqActivity(), bundle);
                        }
                    });

                    TextView btn = helper.getView(R.id.btn_weiwei);
                    // Both the status label and its background come from ComUtils, keyed by the
                    // same status value.
                    btn.setText(ComUtils.getStatusType(item.getStatus()));
                    btn.setBackgroundResource(ComUtils.getStatusBtnBg(item.getStatus()));
                }
            };
            mRv.setAdapter(mAdaColect);
        }


    }
}
