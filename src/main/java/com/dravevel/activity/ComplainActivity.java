package com.dravevel.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.entity.Complain;
import com.dravevel.fragment.ComplainListFragment;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends BaseFragmentActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;

    @BindView(R.id.tabTitleTL)
    TabLayout tabTitleTL;
    @BindView(R.id.complainListVP)
    ViewPager complainListVP;

    private ArrayList<Complain> complains;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain);
        super.onCreate(savedInstanceState);
        initViews();
    }


    private void initViews() {
        headerTitleTV.setText("投诉建议");
        complains = new ArrayList<Complain>();
        titles = new ArrayList<>();
        getMessages(null);
    }


    public void getMessages(final String type) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.example/api/rest/complaint/getComplaint", "GET", new NetCallback(Complain.class) {

            @Override
            public void onResponse(HttpResultBean data) {
                complains.clear();
                List<Complain> complainList = data.getDatas();
                if (complainList != null && complainList.size() > 0) {
                    complains.addAll(complainList);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        LogUtils.i("complains===" + complains);

                        titles.add("全部");
                        titles.add("未处理");
                        titles.add("已处理");
                        tabTitleTL.setSelectedTabIndicatorColor(getResources().getColor(R.color.textBlue));
                        tabTitleTL.setupWithViewPager(complainListVP);
                        initData(complains);

                    }
                });

            }
        }, this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                if (type != null) {
                    values.put("isHandle", type);
                }
                return values;
            }
        });
    }

    /**
     * 点击投诉列表刷新列表
     *
     * @param id
     */
    public void refreshData(int id) {
        for (Complain cp : complains) {
            if (cp.getId() == id) {
                cp.setRead(1);
                break;
            }
        }
        initData(complains);
    }


    public void initData(ArrayList<Complain> complains) {
        complainListVP.setAdapter(new ComplainPagerAdapter(getSupportFragmentManager(), complains));
        for (int i = 0; i < titles.size(); i++) {
            View view = View.inflate(this, R.layout.tab_view_item, null);
            TextView titleTV = view.findViewById(R.id.titleTV);
            TextView redTV = view.findViewById(R.id.redTV);
            titleTV.setText(titles.get(i));

            if (i == 1) {
                int unreadUnhandled = 0;
                for (Complain complain : complains) {
                    if (complain.getIsHandle() == 0 && complain.getRead() == 0) {
                        unreadUnhandled++;
                    }
                }
                if (unreadUnhandled == 0) {
                    redTV.setVisibility(View.GONE);
                } else {
                    redTV.setText(unreadUnhandled + "");
                }
            } else if (i == 2) {
                int unreadHandled = 0;
                for (Complain complain : complains) {
                    if (complain.getIsHandle() == 1 && complain.getRead() == 0) {
                        unreadHandled++;
                    }
                }
                if (unreadHandled == 0) {
                    redTV.setVisibility(View.GONE);
                } else {
                    redTV.setText(unreadHandled + "");
                }
            } else if (i == 0) {
                int unreadAll = 0;
                for (Complain complain : complains) {
                    if (complain.getRead() == 0) {
                        unreadAll++;
                    }
                }
                if (unreadAll == 0) {
                    redTV.setVisibility(View.GONE);
                } else {
                    redTV.setText(unreadAll + "");
                }
            }

            tabTitleTL.getTabAt(i).setCustomView(view);
        }

    }

    class ComplainPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Complain> complainList;

        public ComplainPagerAdapter(FragmentManager fm, ArrayList<Complain> complainList) {
            super(fm);
            this.complainList = complainList;
        }

        @Override
        public Fragment getItem(int position) {
            ComplainListFragment fragment = new ComplainListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("complains", complainList);
            bundle.putInt("page", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }


    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

}
