package com.dravevel.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nls.internal.utils.L;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.entity.Base;
import com.dravevel.entity.Message;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetErrorHandle;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.slm.SlmFirstPageFragment;
import com.dravevel.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页中的信息（信息列表）
 */

public class MessageFragment extends BaseV4Fragment {

    @BindView(R.id.tabTitleTL)
    TabLayout tabTitleTL;
    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    @BindView(R.id.messageVP)
    ViewPager messageVP;

    private List<MessageListFragment> mFgList = new ArrayList<>();

    private ArrayList<Message> messages;

    private List<Message> readMessages;
    private List<Message> unReadMessages;

    private List<String> titles;
    private int index = 0;

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        headerBackIV.setVisibility(View.INVISIBLE);
        headerTitleTV.setText("消息");
        titles = new ArrayList<>();
        titles.add("内部消息");
        titles.add("通知");
        messages = new ArrayList<>();
        readMessages = new ArrayList<>();
        unReadMessages = new ArrayList<>();
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initMessages(sl_refresh);
            }
        });
        init();
        initMessages(sl_refresh);
    }

    public void setRefreshEnabled(Boolean enabled) {
        sl_refresh.setEnabled(enabled);

    }

    private void init() {
        MessageListFragment inner = new MessageListFragment();
        MessageListFragment out = new MessageListFragment();
        mFgList.add(inner);
        mFgList.add(out);
        messageVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (messageVP.getCurrentItem() != index) {
                    MessageFragment.this.index = position;

                    initMessages(sl_refresh);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载消息
     */
    public void initMessages(final SwipeRefreshLayout sl_refresh) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://portal.example/api/rest/sendInfo/getSendInfoList", "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                LogUtils.i("data===" + data);
                messages.clear();
                unReadMessages.clear();
                readMessages.clear();
                JSONObject jo = data.getJSONObject("data");
                JSONArray unReadJa = jo.getJSONArray("unRead");
                JSONArray readJa = jo.getJSONArray("read");
                if (unReadJa != null && unReadJa.size() > 0) {
                    unReadMessages.addAll(JSON.parseArray(unReadJa.toJSONString(), Message.class));
                    for (Message m : unReadMessages) {
                        m.setRead(false);
                    }
                    messages.addAll(unReadMessages);
                }
                if (readJa != null && readJa.size() > 0) {
                    readMessages.addAll(JSON.parseArray(readJa.toJSONString(), Message.class));
                    for (Message message : readMessages) {
                        message.setRead(true);
                    }
                    messages.addAll(readMessages);
                }

                // the reply may come after the page has closed
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("魔鬼城".equals("赛里木")) {
                            ((SlmFirstPageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(0)).setNotices(messages);
                        } else {
                            ((FirstPageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(0)).setNotices(messages);
                        }
                    }
                });
                refreshMessages(messages);
                sl_refresh.setRefreshing(false);
            }
        }, new NetErrorHandle() {
            @Override
            public void commonHandler(String data, int type) {
                LogUtils.i("AAAAAAA");
                sl_refresh.setRefreshing(false);
            }
        },getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());

                sl_refresh.setRefreshing(false);
                return values;
            }
        });
    }

    public void refreshMessages(final ArrayList<Message> messageArrayList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Message> rMessages = new ArrayList<>();
                List<Message> unMessages = new ArrayList<>();
                for (Message message : messageArrayList) {
                    if (message.isRead()) {
                        rMessages.add(message);
                    } else {
                        unMessages.add(message);
                    }
                }
                Collections.sort(rMessages, new Comparator<Message>() {
                    @Override
                    public int compare(Message o1, Message o2) {
                        return o2.getPublishTime().compareTo(o1.getPublishTime());
                    }
                });
                Collections.sort(unMessages, new Comparator<Message>() {
                    @Override
                    public int compare(Message o1, Message o2) {
                        return o2.getPublishTime().compareTo(o1.getPublishTime());
                    }
                });
                messageArrayList.clear();
                messageArrayList.addAll(unMessages);
                messageArrayList.addAll(rMessages);
                messageVP.setAdapter(new MessagePagerAdapter(getFragmentManager(), messageArrayList));
                tabTitleTL.setSelectedTabIndicatorColor(getResources().getColor(R.color.textBlue));
                tabTitleTL.setupWithViewPager(messageVP);
                int total = 0;
                for (int i = 0; i < titles.size(); i++) {
                    View tabView = View.inflate(getActivity(), R.layout.tab_view_item, null);
                    TextView titleTV = tabView.findViewById(R.id.titleTV);
                    TextView redTV = tabView.findViewById(R.id.redTV);
                    titleTV.setText(titles.get(i));
                    if (i == 0) {
                        int unreadCount = 0;
                        for (Message m : messageArrayList) {
                            if ("内部消息".equals(m.getInfoType()) && !m.isRead()) {
                                unreadCount++;
                            }
                        }
                        if (unreadCount == 0) {
                            redTV.setVisibility(View.GONE);
                        } else {
                            redTV.setText(unreadCount + "");
                        }
                        total += unreadCount;
                    } else if (i == 1) {
                        int unreadCount = 0;
                        for (Message m : messageArrayList) {
                            if ("通知".equals(m.getInfoType()) && !m.isRead()) {
                                unreadCount++;
                            }
                        }
                        if (unreadCount == 0) {
                            redTV.setVisibility(View.GONE);
                        } else {
                            redTV.setText(unreadCount + "");
                        }
                        total += unreadCount;
                    }
                    tabTitleTL.getTabAt(i).setCustomView(tabView);
                }
				LogUtils.i("index==="+index);
                messageVP.setCurrentItem(index,false);
                int[] counts = {0, 0, total, 0};
                ((MainActivity) getActivity()).showMessageCount(counts);
            }
        });
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    class MessagePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Message> messages;

        public MessagePagerAdapter(FragmentManager fm, ArrayList<Message> messages) {
            super(fm);
            this.messages = messages;
        }

        @Override
        public Fragment getItem(int position) {
            MessageListFragment fragment = mFgList.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("messages", messages);
            bundle.putInt("page", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Base messageEvent) {
        L.e("---------------" + mFgList.size());

    }
}
