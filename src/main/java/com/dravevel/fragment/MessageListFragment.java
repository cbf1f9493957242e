package com.dravevel.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.MessageDetailActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.adapter.MessageAdapter;
import com.dravevel.entity.Message;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.slm.SlmFirstPageFragment;
import com.dravevel.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListFragment extends BaseV4Fragment {

    @BindView(R.id.messageLV)
    ListView messageLV;
    @BindView(R.id.viewanunater)
    ViewAnimator Va;
    List<Message> data;

    private MessageAdapter adapter;

    private ArrayList<Message> messages = new ArrayList<>();

    @Override
    public View getView(LayoutInflater inflater) {
        return View.inflate(getContext(), R.layout.message_list_fragment, null);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            LogUtils.e("===========");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setMsg(ArrayList<Message> newMessages) {
        messages = newMessages;
        // the adapter shows data, this page's type of the messages: it is picked again from the new ones
        String typeCode = getArguments().getInt("page") == 1 ? "通知" : "内部消息";
        data.clear();
        for (Message message : messages) {
            if (typeCode.equals(message.getInfoType())) {
                data.add(message);
            }
        }
        Va.setDisplayedChild(data.size() > 0 ? 0 : 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        messages = getArguments().getParcelableArrayList("messages");
        data = new ArrayList<>();
        int page = getArguments().getInt("page");
        String typeCode = "内部消息";
        if (page == 1) {
            typeCode = "通知";
        }
        for (int i = 0; i < messages.size(); i++) {
            if (typeCode.equals(messages.get(i).getInfoType())) {
                data.add(messages.get(i));
            }
        }

        if (data.size() > 0) {
            Va.setDisplayedChild(0);

        } else {
            Va.setDisplayedChild(1);
        }

        adapter = new MessageAdapter(getActivity(), R.layout.msg_item, data);

        adapter.setOnDetailClicked(new MessageAdapter.OnDetailClicked() {
            @Override
            public void onClick(int position) {
                final Message message = data.get(position);
                if (!message.isRead()) {//修改状态
                    NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://portal.example/api/rest/appcommon/updateReadStatus", "POST", new NetCallback() {
                        @Override
                        public void onResponse(JSONObject data) {
                            LogUtils.i("更新状态成功");
                        }
                    },getActivity()) {
                        @Override
                        public ContentValues getRequestValues() {
                            values.put("id", message.getId());
                            values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                            values.put("type", "manager_send_info_content");
                            values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                            return values;
                        }
                    });
                    message.setRead(true);
                    for (Message m : messages) {
                        if (m.getId() == message.getId()) {
                            m.setRead(true);
                            break;
                        }
                    }
                    ((MessageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(2)).refreshMessages(messages);
                    if ("魔鬼城".equals("赛里木")) {
                        ((SlmFirstPageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(0)).setNotices(messages);
                    } else {
                        ((FirstPageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(0)).setNotices(messages);
                    }
                }
                jumpToDetail(message);
            }
        });
        messageLV.setAdapter(adapter);
        messageLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (firstVisibleItem == 0) {
                    ((MessageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(2)).setRefreshEnabled(true);
                } else {
                    ((MessageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(2)).setRefreshEnabled(false);
                }
            }
        });
    }

    private void jumpToDetail(Message message) {
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
