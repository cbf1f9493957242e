/*
 * Shows a list of notices fetched by one GET request, unread ones first, and marks a notice read
 * when its detail page is opened. initViews reads the "name" and "type" extras and starts the
 * request. Its callback fills three lists (unread, read, and the combined list the adapter shows)
 * and builds the adapter on the UI thread. Clicking an unread entry posts a read-status update,
 * moves the message into the read list, rebuilds the combined list and then opens the detail page.
 * Read entries go straight to the detail page.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.MessageAdapter;
import com.dravevel.entity.Message;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WebSiteActivity extends BaseFragmentActivity{

	// 消息列表
	@BindView(R.id.messageLV)
	ListView messageLV;
	
	/**
	 * Recreated on every list response; the click handler refreshes its rows through replaceAll.
	 */
	private MessageAdapter adapter;
	// 右边的TextView
	@SuppressWarnings("unused")
	@BindView(R.id.headerRightTV)
	TextView headerRightTV;
	
	// 标题
	@BindView(R.id.headerTitleTV)
	TextView headerTitleTV;
	
	/**
	 * Filled from the "name" extra and shown in the header.
	 */
	private String title = "";
	/**
	 * Filled from the "type" extra and sent as ditchType in the list request.
	 */
	private String infoType = "";
	
	/*
	 * 页面封装的消息对象数据集合，包括已读和未读
	 */
	private List<Message> messages;
	/*
	 * 已读消息集合
	 */
	private List<Message> readMessages;
	/*
	 * 未读消息集合
	 */
	private List<Message> unReadMessages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web_site);
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	/**
	 * 初始化视图、数据等
	 */
	private void initViews() {
		title = getIntent().getStringExtra("name");
		infoType = getIntent().getStringExtra("type");
		headerTitleTV.setText(title);
		messages = new ArrayList<>();
		readMessages = new ArrayList<>();
		unReadMessages = new ArrayList<>();

		initData();
	}
	
	private void initData () {
		// 请求数据
		NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(
				"https://api.example/api/rest/sendInfo/getSendInfoList", "GET", new NetCallback() {

			@Override
			public void onResponse(JSONObject jo) {
				jo = jo.getJSONObject("data");
				JSONArray unReadJa = jo.getJSONArray("unRead");
				JSONArray readJa = jo.getJSONArray("read");
				// All three lists are cleared before refilling, so a reply with neither array
				// leaves an empty list instead of stale rows.
				unReadMessages.clear();
				readMessages.clear();
				messages.clear();
				// 未读消息
				if (unReadJa != null && unReadJa.size() > 0) {
					unReadMessages.addAll(JSON.parseArray(unReadJa.toJSONString(), Message.class));
					for (Message message : unReadMessages) {
						// The server's unread/read split is copied into each message's flag, which
						// the click handler checks later.
						message.setRead(false);
					}
					// Unread messages go in first, so the combined list is unread then read, each
					// in server order.
					messages.addAll(unReadMessages);
				}
				// 已读消息
				if (readJa != null && readJa.size() > 0) {
					readMessages.addAll(JSON.parseArray(readJa.toJSONString(), Message.class));
					for (Message message : readMessages) {
						message.setRead(true);
					}
					messages.addAll(readMessages);
				}
				// Adapter and ListView changes are posted to the UI thread, since Android only
				// allows view changes there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter = new MessageAdapter(WebSiteActivity.this, R.layout.msg_item, messages);
						adapter.setOnDetailClicked(new MessageAdapter.OnDetailClicked() {
							@Override
							public void onClick(final int position) {
								// position indexes the combined list, which is rebuilt together
								// with the adapter's rows.
								final Message message = messages.get(position);
								if (!message.isRead()) {
									// 设置已读，更新状态
									NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.example/api/rest/appcommon/updateReadStatus",
											"POST", new NetCallback() {

										@Override
										public void onResponse(JSONObject jObject) {
											// 设置成功，不做处理
											LogUtils.i("更新状态成功");
										}
									}, WebSiteActivity.this){
										@Override
										public ContentValues getRequestValues() {
											// Identifies the opened message and the current user,
											// with a fixed type value.
											values.put("id", message.getId());
											values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
											values.put("type", "manager_send_info_content");
											values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
											return values;
										}
									});
									message.setRead(true);
									readMessages.add(message);
									// Only the read list is re-sorted. Comparing o2 to o1 orders
									// it by publish time, newest first, so the just-opened message
									// lands by its time rather than at the end.
									Collections.sort(readMessages, new Comparator<Message>() {
										@Override
										public int compare(Message o1, Message o2) {
											return o2.getPublishTime().compareTo(o1.getPublishTime());
										}
									});
									// message is the same object held in unReadMessages, because
									// messages was filled with that list's references, so remove
									// finds it.
									unReadMessages.remove(message);
									messages.clear();
									messages.addAll(unReadMessages);
									messages.addAll(readMessages);
									adapter.replaceAll(messages);
								}
								// 跳转到消息详情页面
								jumpToDetail(message);
							}
						});
						messageLV.setAdapter(adapter);
					}
				});
			}
		},WebSiteActivity.this) {
			@Override
			public ContentValues getRequestValues() {
				// values comes from the request class; the user's vcode and personId are sent with
				// infoType as ditchType.
				values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
				values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
				values.put("ditchType", infoType);
				return values;
			}
		});
	}
	
	
	@OnClick(R.id.headerBackIV)
	public void back() {
		this.finish();
	}
	
	/**
	 * 跳转到消息详情页面
	 * @param message
	 */
	private void jumpToDetail(Message message) {
		Intent intent = new Intent(this, MessageDetailActivity.class);
		intent.putExtra("message", message);
		// Started with request code 1; this class does not override onActivityResult.
		startActivityForResult(intent, 1);
	}
	
	

}
