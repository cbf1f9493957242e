/*
 * Shows publishing statistics: a today count, a total count and a three-column grid with one tile
 * for each permission the user holds under the "xxfb" role key, each tile carrying the matching
 * channel's count. initViews sets up the grid and the code-to-icon map once. initData runs on
 * every resume and again after a publish result: it fetches the stats, rebuilds the shared menus
 * list and sets a new MenuAdapter. The header action passes menus as JSON to the publish screen,
 * and a tile click opens WebSiteActivity with that tile's channel type and name.
 */
package com.dravevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.GridSpacingItemDecoration;
import com.dravevel.adapter.MenuAdapter;
import com.dravevel.entity.Menu;
import com.dravevel.entity.MessageMenu;
import com.dravevel.entity.RolePermission;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is registered as the item click listener on each new adapter, so the positions
 * onItemClick receives index into menus as the latest response built it.
 */
public class InfoAnnounceActivity extends BaseFragmentActivity implements MenuAdapter.OnItemClickListener {
    @BindView(R.id.menuRV)
    RecyclerView menuRV;
    @BindView(R.id.headerRightTV)
    TextView headerRightTV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.todayCountTV)
    TextView todayCountTV;
    @BindView(R.id.totalCountTV)
    TextView totalCountTV;

    /**
     * The grid's tiles, cleared and refilled in place by each successful response; announce and
     * onItemClick both read it.
     */
    List<Menu> menus;

    /**
     * Channel totals from the response's ditchSum array, used only to look up a count and channel
     * type by name.
     */
    List<MessageMenu> messageMenus;

    /**
     * Maps a permission code to its tile icon; a code missing from the map leaves that tile's
     * image unset.
     */
    private Map<String, Integer> resourceMap;

    /**
     * The request code that onActivityResult uses to recognise the return from the publish screen.
     */
    private final static int INFO_REQUEST_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view binding looks views up in the window's decor view, so the layout has to be set
        // before it runs; initViews then uses the bound fields.
        setContentView(R.layout.activity_info_announce);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerRightTV.setVisibility(View.VISIBLE);
        headerTitleTV.setText("信息发布统计");
        headerRightTV.setText("发布");
        // Three columns, matching the span count of 3 given to the spacing decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        menuRV.setLayoutManager(gridLayoutManager);
        menuRV.addItemDecoration(new GridSpacingItemDecoration(3, 4, false));

        // The lists start empty, so announce called before the first response returns without
        // doing anything.
        messageMenus = new ArrayList<>();
        menus = new ArrayList<>();
        resourceMap = new HashMap<>();
        resourceMap.put("khd", R.mipmap.reported_icon_clients);
        resourceMap.put("led", R.mipmap.reported_icon_led);
        resourceMap.put("wgw", R.mipmap.reported_icon_wechat);
        resourceMap.put("app", R.mipmap.reported_icon_wechatreported_icon_app);
        resourceMap.put("gw", R.mipmap.reported_icon_website);
        resourceMap.put("wb", R.mipmap.reported_icon_weibo);
        resourceMap.put("zxw", R.mipmap.reported_icon_zixunwang);

    }

    /**
     * Fetches the stats and rebuilds the tiles; onResume calls it, and onActivityResult calls it
     * after a publish result.
     */
    private void initData() {
        RequestData.getMsgInfo(new RequestData.OnDataBack() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = JSONObject.parseObject(response);
                    JSONObject data = obj.getJSONObject("data");
                    JSONObject jo = data.getJSONObject("topSum");
                    Integer todayCount = null;
                    Integer total = null;
                    if (jo != null) {
                        todayCount = jo.getInteger("todayCount");
                        total = jo.getInteger("total");
                    }
                    // A missing topSum or a missing field shows as "0"; for example, topSum
                    // {"todayCount":5} shows "5" for today and "0" for the total.
                    String todayCountStr = todayCount == null ? "0" : "" + todayCount;
                    String totalStr = total == null ? "0" : "" + total;

                    JSONArray ja = data.getJSONArray("ditchSum");
                    // Both lists are cleared before refilling so repeated loads don't append
                    // duplicates; if ditchSum is absent, menus stays empty.
                    messageMenus.clear();
                    menus.clear();
                    if (ja != null) {
                        messageMenus.addAll(JSON.parseArray(ja.toJSONString(), MessageMenu.class));
                        // Tiles follow the order and names of the user's permissions, not the
                        // order of the response.
                        Map<String, List<RolePermission>> roleMap = SmartApplication.getInstance().getRoleMap();
                        List<RolePermission> rpList = roleMap.get("xxfb");
                        for (int i = 0; i < rpList.size(); i++) {
                            RolePermission rp = rpList.get(i);
                            Menu m = new Menu();
                            m.setName(rp.getName());
                            if (resourceMap.containsKey(rp.getCode())) {
                                m.setImageResource(resourceMap.get(rp.getCode()));
                            }
                            int count = 0;
                            String ditchType = "";
                            // Channels are matched by display name and the first equal name wins.
                            // A permission with no matching channel gets count 0 and an empty
                            // channel type. For example, permission "X" with channels [{name "X",
                            // count 4}] gives a tile with count 4.
                            for (MessageMenu menu : messageMenus) {
                                if (rp.getName().equals(menu.getName())) {
                                    count = menu.getCount();
                                    ditchType = menu.getDitchType();
                                    break;
                                }
                            }
                            m.setMessageCount(count);
                            m.setCode(rp.getCode());
                            m.setDitchType(ditchType);
                            menus.add(m);
                        }

                    }
                    todayCountTV.setText(todayCountStr);
                    totalCountTV.setText(totalStr);

                    // A fresh adapter is created and set on every load instead of updating the old
                    // one.
                    MenuAdapter adapter = new MenuAdapter(InfoAnnounceActivity.this, menus, R.layout.menu_item, 1);
                    adapter.setItemClickListener(InfoAnnounceActivity.this);
                    menuRV.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail() {
            }
        });
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

    @OnClick(R.id.headerRightTV)
    public void announce() {
        // There is nothing to publish to before tiles exist, for example before the first response
        // or when the user has no permissions.
        if (menus == null || menus.isEmpty()) {
            return;
        }
        // The publish screen receives the tiles as a JSON string extra under "array".
        String menusJson = JSON.toJSONString(menus);
        Intent intent = new Intent(this, NewInfoAnnounceActivity.class);
        intent.putExtra("array", menusJson);
        startActivityForResult(intent, INFO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INFO_REQUEST_CODE:
                // Only the publish screen's result code triggers an extra reload here.
                if (resultCode == NewInfoAnnounceActivity.NEW_INFO_RESPONSE_CODE) {
                    initData();
                }
                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity returns to the foreground, so the counts refresh after
        // leaving any child screen.
        initData();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes menus, the same list the current adapter was built from; ditchType is
        // empty for a tile with no matching channel.
        Menu menu = menus.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("type", menu.getDitchType());
        bundle.putString("name", menu.getName());
        ComUtils.hrefActivity(this, new WebSiteActivity(), bundle);
    }
}
