/*
 * Lists reviews under a drop-down filter menu with a single tab. A ListView of three states is
 * built as that tab's popup. Picking an item checks it in the adapter, changes the tab text, maps
 * the position to a state code held in states, and closes the menu. The list content layout is
 * inflated separately and handed to the menu together with the header and popup lists.
 */
package com.dravevel.internetreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.view.DropDownMenu;
import com.dravevel.view.ListDropDownAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网评列表
 */
public class InternetReviewListActivity extends BaseFragmentActivity {


    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.trip_dropmenu)
    DropDownMenu mDroMenu;
    private ListDropDownAdapter listAdapter;
    /**
     * Order matters here. matchTourState maps positions 0, 1 and 2 to "", "1" and "0", so
     * reordering these labels changes which code each one selects.
     */
    private String[] routeStateArr = new String[]{"全部", "处理中", "退回重做"};
    /**
     * Holds one popup view per header, here one of each, and is passed to the menu together with
     * headers.
     */
    private List<View> popupViews = new ArrayList<>();
    private String[] headers = new String[]{"行程状态"};
    /**
     * Starts as "1", the same code matchTourState returns for position 1. Picking any item
     * overwrites it.
     */
    private String states = "1";    //行程状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_internet_review_list);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("网评列表");

        //创建行程状态筛选列表
        final ListView stateView = new ListView(this);
        stateView.setDividerHeight(0);
        listAdapter = new ListDropDownAdapter(this, Arrays.asList(routeStateArr));
        stateView.setAdapter(listAdapter);
        popupViews.add(stateView);
        stateView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                listAdapter.setCheckItem(position);
                // Position 0 ("全部", all) shows the header text "行程状态" on the tab instead of "全部".
                mDroMenu.setTabText(position == 0 ? headers[0] : routeStateArr[position]);
                states = matchTourState(position);
                mDroMenu.closeMenu();
            }
        });

        View contentView = LayoutInflater.from(this).inflate(R.layout.content_internetrview_list, null);

        mDroMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    /**
     * Positions outside 0 to 2 skip every case and return "", the same result as "全部".
     */
    private String matchTourState(int position) {
        String state = "";
        switch (position) {
            case 0:
                state = "";
                break;
            case 1:
                state = "1";
                break;
            case 2:
                state = "0";
                break;
        }
        return state;
    }

    @OnClick({R.id.headerBackIV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
        }
    }
}
