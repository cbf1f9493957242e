/*
 * Shows alarm events for the year the host activity has selected. They appear as a short list
 * under summary counts, with a three-way segment filter for all, unviewed and viewed events. init
 * wires the tabs, builds the adapter and its footer, reads the year from OutPoliceMainActivity and
 * sends the first request. Each tab change or EvenbusKey event updates the shared type or year
 * field and calls getListData again, whose response fills the count labels and up to four rows in
 * mDatas. The footer link opens OutPoliceListActivity for the full list of that year, and the host
 * must be OutPoliceMainActivity because several casts assume it.
 */
package com.dravevel.activity.outpolice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.outpolice.bean.EvenbusKey;
import com.dravevel.activity.outpolice.bean.OutMap;
import com.dravevel.base.BaseFragment;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.flyco.tablayout.SegmentTabLayout;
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

public class OutListFragment extends BaseFragment {
    @BindView(R.id.tl_1)
    SegmentTabLayout mSegTabLayout;
    @BindView(R.id.list_out_rv)
    RecyclerView mRv;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_uncomplte)
    TextView tvUncomplte;
    /**
     * Tab positions 0, 1 and 2 map to type "", "0" and "1" in the tab listener below.
     */
    private String[] mTitles = {"全部", "未查看", "已查看"};
    /**
     * Backed by mDatas, so rows change only when that list is edited and the adapter is then
     * notified.
     */
    private BaseQuickAdapter<OutMap.DataBean.CountEventBean, BaseViewHolder> mAdapter;
    /**
     * Filter passed to getOutList: empty for all events, "0" for unviewed, "1" for viewed. It also
     * decides which counts the response shows.
     */
    private String type = "";
    private List<OutMap.DataBean.CountEventBean> mDatas = new ArrayList<>();

    @BindView(R.id.ll_toptag)
    LinearLayout mLL_top;

    @BindView(R.id.tv_tag)
    TextView mTv_un;

    /**
     * Year sent with every request; it is taken from the host in init and replaced by each
     * EvenbusKey event.
     */
    private String year = "";
    /**
     * The footer's link is looked up in the inflated footer rather than bound, so it stays null
     * until initAdapter runs.
     */
    private TextView mTv_More;
    @BindView(R.id.fg_out_list_va)
    ViewAnimator mVa;

    @Override
    public void init(Bundle savedInstanceState) {
        // Unregistered in onDestroyView; while registered, Event reloads the list when a new year
        // is posted.
        EventBus.getDefault().register(this);
        mSegTabLayout.setTabData(mTitles);
        mSegTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reselecting the current tab goes to onTabReselect, which is empty, so it sends
                // no request.
                switch (position) {
                    case 0:
                        type = "";
                        getListData();
                        break;
                    case 1:
                        type = "0";
                        getListData();
                        break;
                    case 2:
                        type = "1";
                        getListData();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Has to run before any response arrives, because both callbacks use mAdapter and
        // mTv_More, which are created here.
        initAdapter();
        // Read before the first request so the initial list matches the year the host shows.
        year = ((OutPoliceMainActivity) getActivity()).getTime();
        getListData();

    }

    private void getListData() {
        // The call runs on an io thread and delivers on the main thread. Its subscription goes to
        // addDisposable, and onDestroyView calls unDisposable.
        Api.getInstance(2)
                .getOutList(SmartApplication.getInstance().getUser_2().getVcode(), year, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OutMap>() {
                    @Override
                    public void accept(OutMap outMap) throws Exception {
                        ((OutPoliceMainActivity) getActivity()).scrollTotop();

                        // The top row with the total is shown only for the all filter, and the
                        // single label reads the unviewed or viewed count according to type. For
                        // example, type "1" hides the top row and puts getComplete into
                        // tvUncomplte.
                        if (type.equals("0")) {
                            mTv_un.setText("未查看报警数:");
                            mLL_top.setVisibility(View.GONE);
                            tvUncomplte.setText(outMap.getData().getCompletion().getUnComplete() + "");
                        } else if (type.equals("1")) {
                            mLL_top.setVisibility(View.GONE);
                            mTv_un.setText("已查看报警数:");
                            tvUncomplte.setText(outMap.getData().getCompletion().getComplete() + "");
                        } else {
                            mLL_top.setVisibility(View.VISIBLE);
                            mTv_un.setText("未查看报警数:");
                            tvAll.setText(outMap.getData().getCompletion().getSum() + "");
                            tvUncomplte.setText(outMap.getData().getCompletion().getUnComplete() + "");
                        }
                        // With more than three events exactly the first four are copied, so 7
                        // events give 4 rows; with one to three events all are copied. Both
                        // branches show the list (child 0) together with the More footer.
                        if (outMap.getData().getCountEvent().size() > 0 && outMap.getData().getCountEvent().size() > 3) {
                            mVa.setDisplayedChild(0);
                            mDatas.clear();
                            for (int i = 0; i < 4; i++) {
                                mDatas.add(outMap.getData().getCountEvent().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            mTv_More.setVisibility(View.VISIBLE);
                        } else if (outMap.getData().getCountEvent().size() > 0 && outMap.getData().getCountEvent().size() <= 3) {
                            mVa.setDisplayedChild(0);
                            mDatas.clear();
                            mDatas.addAll(outMap.getData().getCountEvent());
                            mAdapter.notifyDataSetChanged();
                            mTv_More.setVisibility(View.VISIBLE);
                        } else {
                            mVa.setDisplayedChild(1);
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                            mTv_More.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((OutPoliceMainActivity) getActivity()).scrollTotop();
                        mTv_More.setVisibility(View.GONE);
                        mVa.setDisplayedChild(1);
                    }
                });
    }

    private void initAdapter() {
        // Vertical scrolling is turned off, so the list never takes a vertical drag and lays out
        // its few rows at full height.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new BaseQuickAdapter<OutMap.DataBean.CountEventBean, BaseViewHolder>(R.layout.item_out_list, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, final OutMap.DataBean.CountEventBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_time, item.getDataTime());

                // A confirm of "1" gets the green viewed badge and anything else the orange
                // unviewed one; a null confirm throws.
                if (item.getConfirm().equals("1")) {
                    helper.setBackgroundRes(R.id.tv_done, R.drawable.bg_status_green);
                    helper.setText(R.id.tv_done, "已查看");
                } else {
                    helper.setBackgroundRes(R.id.tv_done, R.drawable.bg_status_orange);
                    helper.setText(R.id.tv_done, "未查看");
                }

                // A new listener is set on every bind and captures that row's item, so a recycled
                // holder opens the item it now shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the event id under OutDetailId and a fixed
                        // DetailId of 1.
                        Bundle bundle = new Bundle();
                        bundle.putString("OutDetailId", item.getId());
                        bundle.putInt("DetailId", 1);
                        Intent intent = new Intent(mContext, OutPoliceDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            }
        };

        // Inflated against the list's parent for layout params but not attached; addFooterView
        // then places it below the rows.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.include_footer_more, (ViewGroup) mRv.getParent(), false);
        mTv_More = footerView.findViewById(R.id.tv_more);
        mTv_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current year, so the full list opens on the year this fragment last
                // loaded.
                Bundle bundle = new Bundle();
                bundle.putString("OutYear", year);
                Intent intent = new Intent(getActivity(), OutPoliceListActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        mAdapter.addFooterView(footerView);

        mRv.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_out_list;
    }


    @Override
    public void onDestroyView() {
        // Pending requests are cancelled so that no callback touches views after they are gone,
        // and the register from init is undone.
        super.onDestroyView();
        unDisposable();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread; only the year changes, and the current type filter is kept for the
     * new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EvenbusKey messageEvent) {
        year = messageEvent.getYear();
        getListData();
    }

}
