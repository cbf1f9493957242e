/*
 * Lets the user search video monitors by name: the screen first shows the user's past search terms
 * fetched from the server, and a search swaps that list for a two-column grid of matching
 * monitors. historyStrs and videoMonitors are the lists behind the two adapters; network callbacks
 * refill them and then hand adapter updates to the UI thread with runOnUiThread. Every search
 * result reloads the history through initHistory, which also registers the history item listener
 * again, so deleting or tapping a term works on the freshly loaded list. Deleting one term or
 * clearing all sends the term ids to the server and removes them locally only once the response
 * arrives.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.GridSpacingItemDecoration;
import com.dravevel.adapter.SearchMonitorHistoryAdapter;
import com.dravevel.adapter.VideoMonitorAdapter;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.SearchHistoryStr;
import com.dravevel.entity.VideoMonitor;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetErrorHandle;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.LogUtils;
import com.dravevel.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MonitorSearchActivity extends BaseFragmentActivity
        implements VideoMonitorAdapter.OnItemClickListener, View.OnKeyListener {

    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.searchHistoryLL)
    LinearLayout searchHistoryLL;
    @BindView(R.id.videoMonitorRV)
    RecyclerView videoMonitorRV;
    @BindView(R.id.cancelTV)
    TextView cancelTV;
    @BindView(R.id.backIV)
    ImageView backIV;

    private VideoMonitorAdapter videoMonitorAdapter;
    /**
     * Backing list of the result grid; searchResult clears and refills it in place, so the adapter
     * built in initMonitor keeps seeing the same list object.
     */
    private List<VideoMonitor> videoMonitors;
    /**
     * Past search terms; the history adapter is created over this list, and deletions match
     * entries by id rather than by position.
     */
    private List<SearchHistoryStr> historyStrs;
    private SearchMonitorHistoryAdapter searchHistoryAdapter;
    @BindView(R.id.searchHistoryLV)
    ListView searchHistoryLV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the views exist in the decor view that
        // MonitorSearchActivity_ViewBinding searches; initViews then reads those bound fields.
        setContentView(R.layout.activity_monitor_search);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        searchET.setOnKeyListener(this);
        historyStrs = new ArrayList<>();
        videoMonitors = new ArrayList<>();
        // Built before initHistory runs, because the history response callback attaches this
        // adapter to searchHistoryLV.
        searchHistoryAdapter = new SearchMonitorHistoryAdapter(
                this, R.layout.search_history_item, historyStrs);
        // 初始化上次搜索记录
        initHistory();
        // 初始化显示搜索结果视图 Adapter
        initMonitor();
    }

    /**
     * 初始化上次搜索记录
     */
    private void initHistory() {
        // Fetches the user's saved search terms, sending the current user's vcode and personId
        // from getRequestValues.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.vendor.example/api/rest/monitor/getMonitorSearchList", "GET",
                new NetCallback(SearchHistoryStr.class) {
                    @Override
                    public void onResponse(HttpResultBean data) {
                        // Clearing first means a null datas list shows an empty history instead of
                        // stale entries.
                        historyStrs.clear();
                        List<SearchHistoryStr> list = data.getDatas();
                        LogUtils.i("list==" + list);
                        if (null != list) {
                            historyStrs.addAll(list);
                        }
                        // Adapter and view work is moved to the UI thread; the adapter is attached
                        // again on every reload and the item listener is registered again with it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                searchHistoryLV.setAdapter(searchHistoryAdapter);
                                searchHistoryAdapter.replaceAll(historyStrs);
                                setItemOnclickListener();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request is only logged, so the history keeps whatever it showed
                        // before.
                        LogUtils.i("DDDDDDDDDD");
                        e.printStackTrace();
                    }
                }, new NetErrorHandle() {
                    @Override
                    public void commonHandler(String msg, int type) {
                        // The error handler only logs the message and type; the screen does not
                        // change.
                        LogUtils.i("msg==" + msg + " type==" + type);
                    }
                }, this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                return values;
            }
        });
    }

    /**
     * 初始化显示搜索结果视图 Adapter
     */
    private void initMonitor() {
        videoMonitorAdapter = new VideoMonitorAdapter(this,R.layout.video_monitor_item,videoMonitors);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        videoMonitorRV.setLayoutManager(gridLayoutManager);
        // The span count 2 here matches the 2 given to GridSpacingItemDecoration, so change both
        // together.
        videoMonitorRV.addItemDecoration(new GridSpacingItemDecoration(2,4,false));
        videoMonitorRV.setAdapter(videoMonitorAdapter);
        // Taps on grid items come back to onItemClick below.
        videoMonitorAdapter.setItemClickListener(this);
    }

    private void setItemOnclickListener() {
        searchHistoryAdapter.setOnItemClickListener(new SearchMonitorHistoryAdapter.OnItemClickListener() {
            @Override
            public void onDeleteIVClicked(final int position) {
                LogUtils.i("historyStrs===" + String.valueOf(historyStrs));
                // The id is read now, while position still indexes the current list; the response
                // later removes the entry with that id, so a list reloaded in between does not
                // lose the wrong term.
                final int id = historyStrs.get(position).getId();
                NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.vendor.example/api/rest/monitor/getMonitorList","GET",new NetCallback(){
                    @Override
                    public void onResponse(JSONObject data) {
                        // The loop breaks right after remove, since continuing a for-each over a
                        // list after removing from it throws ConcurrentModificationException.
                        for (SearchHistoryStr ss : historyStrs) {
                            if (ss.getId() == id) {
                                historyStrs.remove(ss);
                                break;
                            }
                        }
                        refreshHistoryTexts(historyStrs);
                    }
                },MonitorSearchActivity.this){
                @Override
                public ContentValues getRequestValues() {values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                    // Sends type 1 with the single id as searchId, the same parameters clearAll
                    // sends with a comma-joined id list.
                    values.put("type","1");
                    values.put("searchId", id+"");
                    return values;
                }
            });
            }

            @Override
            public void onItemClicked(int position) {
                // Runs the search with the tapped term and copies that term into the search field.
                final String name = historyStrs.get(position).getName();
                searchResult(name);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchET.setText(name);
                    }
                });
            }
        });

    }

    /**
     * 刷新历史记录列表
     */
    private void refreshHistoryTexts(final List<SearchHistoryStr> historyStrs) {
        // Skips the refresh if the history adapter was never built; the parameter shadows the
        // field, and callers pass historyStrs itself.
        if (null != searchHistoryAdapter) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchHistoryAdapter.replaceAll(historyStrs);
                }
            });
        }
    }

    @OnClick(R.id.searchIV)
    public void search() {
        startSearch();
    }

    /**
     * 弹出键盘的确定按钮 和 点击搜索后执行此方法
     */
    public void startSearch() {
        // The text is trimmed, so "  gate 3 " becomes "gate 3"; blank input only triggers the
        // LogUtils.t prompt and sends no request.
        String text = searchET.getText().toString();
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            LogUtils.t(this, "请输入搜索关键字");
        } else {
            searchResult(text);
        }
    }

    /**
     * 展示或隐藏搜索结果视图
     *
     * @param showResult true:显示搜索结果,false:显示搜索历史
     */
    private void showOrHideSearchResult(final boolean showResult) {
        // Both branches set all four views, so the screen is in one of two states: cancel plus
        // history, or back arrow plus result grid.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showResult) {
                    cancelTV.setVisibility(View.GONE);
                    backIV.setVisibility(View.VISIBLE);
                    searchHistoryLL.setVisibility(View.GONE);
                    videoMonitorRV.setVisibility(View.VISIBLE);
                } else {
                    cancelTV.setVisibility(View.VISIBLE);
                    backIV.setVisibility(View.GONE);
                    searchHistoryLL.setVisibility(View.VISIBLE);
                    videoMonitorRV.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 搜索内容
     *
     * @param text 搜索内容
     */
    private void searchResult(final String text) {
        // Sends vcode, type 0, personId and the trimmed term as name.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.vendor.example/api/rest/monitor/getMonitorList","GET",new NetCallback(){
            @Override
            public void onResponse(JSONObject data) {
                LogUtils.i("searchData === " + data);
                // Expects the response's data object to hold a monitorList array; a missing or
                // empty array leaves videoMonitors empty, so the grid shows no items.
                JSONObject jo = data.getJSONObject("data");
                showOrHideSearchResult(true);
                videoMonitors.clear();
                JSONArray ja =  jo.getJSONArray("monitorList");
                if(ja!=null&&ja.size()>0){
                    // fastjson maps each array element to a VideoMonitor, and the list is appended
                    // to the cleared videoMonitors.
                    List<VideoMonitor> list = JSON.parseArray(ja.toJSONString(),VideoMonitor.class);
                    videoMonitors.addAll(list);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoMonitorAdapter.notifyDataSetChanged();
                    }
                });
                // History is fetched again after each search, which also reattaches the history
                // adapter and its listener.
                initHistory();
            }
        },MonitorSearchActivity.this){
            @Override
            public ContentValues getRequestValues() {values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                values.put("type","0");
                values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                values.put("name", text);
                return values;
            }
        });
    }

    /*
    * 清空历史数据
    * */
    @OnClick(R.id.clearAllTV)
    public void clearAll() {
        // Returns early on an empty history; otherwise the id string built below would be empty
        // and substring(0, -1) would throw StringIndexOutOfBoundsException.
        if (historyStrs == null || historyStrs.size() == 0) return;
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.vendor.example/api/rest/monitor/getMonitorList","GET",new NetCallback(){
            @Override
            public void onResponse(JSONObject data) {
                // The local list is emptied only after the server responds.
                historyStrs.clear();
                refreshHistoryTexts(historyStrs);
            }
        },this){
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                values.put("type","1");
                String ids = "";
                // Joins the ids with commas and then drops the trailing one: ids 3 and 7 give
                // "3,7," and then "3,7".
                for (SearchHistoryStr ss : historyStrs) {
                    ids += ss.getId()+",";
                }
                ids = ids.substring(0,ids.length()-1);
                values.put("searchId", ids);
                return values;
            }
        });
    }

    @OnClick(R.id.backIV)
    public void backIV() {
        // Returns to the history view and registers the history item listener again.
        showOrHideSearchResult(false);
        setItemOnclickListener();
    }

    @OnClick(R.id.cancelTV)
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // Opens the player with the tapped monitor's url; position indexes videoMonitors, the same
        // list the grid adapter shows.
        CommonUtils.goToVideoPlayer(this,videoMonitors.get(position).getUrl(),true,"视频监控");
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        //回车键监听
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            Utils.hideInputWindow();
            startSearch();
        }
        return false;
    }
}
