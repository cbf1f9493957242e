/*
 * Lets a user compose and publish an information notice made of a title, body text, one category,
 * one or more publishing channels and a yes/no notice flag. On creation two dictionary GET
 * requests run. One fills infoTypes and preselects its first entry; the other builds checkItems
 * and shows them as a three-column toggle grid through AnnounceAdapter, whose clicks come back
 * through onItemClick. The category picker dialog reads infoTypes, and submit validates the form
 * with checkValues before POSTing the fields. On success submit sets NEW_INFO_RESPONSE_CODE as the
 * result and finishes. checkItems is the one list shared by the grid, the validation and the
 * request body.
 */
package com.dravevel.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.AnnounceAdapter;
import com.dravevel.adapter.GridSpacingItemDecoration;
import com.dravevel.entity.Menu;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetErrorHandle;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发布信息 Activity
 */
public class NewInfoAnnounceActivity extends BaseFragmentActivity implements AnnounceAdapter.OnItemClickListener {
    /**
     * Result code that submit() sets after a successful publish, for callers to compare
     * against.
     */
    public static final int NEW_INFO_RESPONSE_CODE = 10000;

    @BindView(R.id.headerRightTV)
    TextView headerRightTV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.announceSelectRV)
    RecyclerView announceSelectRV;
    @BindView(R.id.submitTV)
    TextView submitTV;
    @BindView(R.id.messageTypeTV)
    TextView messageTypeTV;
    @BindView(R.id.titleET)
    EditText titleET;
    @BindView(R.id.contentET)
    EditText contentET;
    @BindView(R.id.messageTypeRG)
    RadioGroup messageTypeRG;
    @BindView(R.id.yesRB)
    RadioButton yesRB;
    @BindView(R.id.noRB)
    RadioButton noRB;

    /**
     * Channel items shown in the grid. The adapter is given this same list, so toggling an item
     * here changes what it draws. It is filled by the channel request and read by checkValues and
     * the submit payload.
     */
    List<NewInfoAnnounceActivity.CheckItem> checkItems;
    /**
     * Category dictionary entries, each with a "name" and a "value". Null until the category
     * request returns, which chooseInfoType checks for.
     */
    private List<JSONObject> infoTypes;
    /**
     * The "value" of the chosen category, sent as infoType. It stays null if no category has
     * loaded.
     */
    private String infoType;
    private AnnounceAdapter announceAdapter;
    /**
     * Category picker, created lazily by chooseInfoType and then reused.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_info_announce);
        super.onCreate(savedInstanceState);

        // initViews only starts both dictionary requests; their results arrive later through
        // callbacks, so the category and channel views fill in after this returns.
        initViews();
        setListeners();
    }

    private void initViews() {
        checkItems = new ArrayList<>();

        headerTitleTV.setText("信息发布");
        headerRightTV.setVisibility(View.VISIBLE);
        // The right header text acts as a cancel button; its click is routed to back().
        headerRightTV.setText("取消");

        // Yes starts drawn as selected, matching the drawable swap that the radio group listener
        // performs when yes is checked.
        yesRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan_selected);
        noRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan);

        initInfoType(); // 初始化信息类别数据
        initDitchType(); // 初始化发布渠道数据
    }

    /**
     * 初始化信息类别数据
     */
    private void initInfoType() {
        // 加载信息分类
        NetModel.getInstance().ascyRequestData(
                new SuiNingAsynRequest("https://scenic-platform.example/api/rest/appcommon/getDictionary", "GET", new NetCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onResponse(HttpResultBean<JSONObject> data) {
                        // The list is stored even when empty, but only a non-empty list preselects
                        // its first entry, with the view update posted through runOnUiThread.
                        infoTypes = data.getDatas();
                        if (infoTypes != null && infoTypes.size() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    infoType = infoTypes.get(0).getString("value");
                                    messageTypeTV.setText(infoTypes.get(0).getString("name"));
                                }
                            });
                        }
                    }
                }, this) {
                    @Override
                    public ContentValues getRequestValues() {
                        // Adds dictCode to the request's values so the dictionary endpoint returns
                        // categories rather than channels.
                        values.put("dictCode", "infoType");
                        return values;
                    }
                }
        );
    }

    /**
     * 初始化发布渠道数据
     */
    private void initDitchType() {
        // 加载发布渠道
        NetModel.getInstance().ascyRequestData(
                new SuiNingAsynRequest("https://scenic-platform.example/api/rest/appcommon/getDictionary", "GET", new NetCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onResponse(HttpResultBean<JSONObject> data) {
                        List<JSONObject> datas = data.getDatas();
                        for (JSONObject jo : datas) {
                            NewInfoAnnounceActivity.CheckItem checkItem =
                                    new CheckItem(jo.getString("name"), false, jo.getString("value"));
                            // When the intent carries an "array" JSON list of Menu, a channel is
                            // kept only if its name equals a Menu name, once per match, so a name
                            // listed twice adds the same item twice. With no such extra every
                            // channel is kept, and every channel starts unchecked.
                            String json = getIntent().getStringExtra("array");
                            if (!TextUtils.isEmpty(json)) {
                                List<Menu> list = JSON.parseArray(json, Menu.class);
                                for (Menu bean : list) {
                                    if (bean.getName().equals(jo.getString("name"))) {
                                        checkItems.add(checkItem);
                                    }
                                }
                            } else {
                                checkItems.add(checkItem);
                            }
                        }
                        // The grid and adapter are built only here, after the list is filled, so
                        // announceAdapter stays null until this response has been handled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 加载发布渠道选择列表数据
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(NewInfoAnnounceActivity.this, 3, GridLayoutManager.VERTICAL, false);
                                announceSelectRV.setLayoutManager(gridLayoutManager);
                                announceSelectRV.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
                                announceAdapter = new AnnounceAdapter(NewInfoAnnounceActivity.this, checkItems, R.layout.announce_type_item);
                                announceAdapter.setItemClickListener(NewInfoAnnounceActivity.this);
                                announceSelectRV.setAdapter(announceAdapter);
                            }
                        });
                    }
                }, this) {
                    @Override
                    public ContentValues getRequestValues() {
                        values.put("dictCode", "ditchType");
                        return values;
                    }
                }
        );

    }

    private void setListeners() {
        messageTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Swaps the button drawables so the checked option shows the selected icon and the
                // other shows the plain one.
                if (checkedId == R.id.yesRB) {
                    yesRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan_selected);
                    noRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan);
                } else if (checkedId == R.id.noRB) {
                    yesRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan);
                    noRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan_selected);
                }
            }
        });
    }


    @OnClick(R.id.submitTV)
    public void submit() {
        // The submit button is disabled and grayed first. It is turned back on when validation
        // fails or the request errors; on success the screen finishes instead.
        DialogUtil.setViewStatus(submitTV, false, getResources().getColor(R.color.whiteGray));
        final String titleStr = titleET.getText().toString();
        final String contentStr = contentET.getText().toString();

        if (!checkValues(titleStr, contentStr)) {
            DialogUtil.setViewStatus(submitTV, true, getResources().getColor(R.color.textBlue));

        } else { // 数据校验通过，上传数据
            // The notice flag is "1" for yes and "0" for no; with neither button checked it falls
            // back to "1".
            final String notice;
            if (messageTypeRG.getCheckedRadioButtonId() == R.id.yesRB) notice = "1";
            else if (messageTypeRG.getCheckedRadioButtonId() == R.id.noRB) notice = "0";
            else notice = "1";
            NetModel.getInstance().ascyRequestData(
                    new SuiNingAsynRequest("https://scenic-platform.example/api/rest/sendInfo/insertSendInfo", "POST", new NetCallback() {
                        @Override
                        public void onResponse(JSONObject data) {
                            // The finally block makes the result code and finish() run even if
                            // showing the message throws.
                            try {
                                LogUtils.t(NewInfoAnnounceActivity.this, "发布成功");
                            } finally {
                                setResult(NEW_INFO_RESPONSE_CODE);
                                finish();
                            }

                        }

                        // Both failure paths re-enable the button so the user can submit again.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            DialogUtil.setViewStatus(submitTV, true, getResources().getColor(R.color.textBlue));
                            LogUtils.t(NewInfoAnnounceActivity.this, "网络异常，发布失败");
                        }
                    }, new NetErrorHandle() {
                        @Override
                        public void commonHandler(String msg, int type) {
                            DialogUtil.setViewStatus(submitTV, true, getResources().getColor(R.color.textBlue));
                            LogUtils.t(NewInfoAnnounceActivity.this, "发布失败");
                        }
                    }, this) {
                        @Override
                        public ContentValues getRequestValues() {
                            values.put("title", titleStr);
                            values.put("infoType", infoType);
                            // Checked channel codes are joined with commas and the trailing comma
                            // is dropped. With codes "1" and "3" checked, the loop builds "1,3,"
                            // and the result is "1,3". With none checked it stays empty, a case
                            // checkValues has already rejected.
                            String ditchType = "";
                            for (NewInfoAnnounceActivity.CheckItem checkItem : checkItems) {
                                if (checkItem.isChecked) ditchType += checkItem.getCode()+",";
                            }
                            if (ditchType.length()>0) ditchType = ditchType.substring(0, ditchType.length()-1);
                            values.put("ditchType", ditchType);
                            values.put("content", contentStr);
                            values.put("notice", notice);
                            // vcode is taken from the current user held by SmartApplication.
                            values.put("vcode",SmartApplication.getInstance().getUser_2().getVcode());

                            return values;
                        }
                    }
            );
        }
    }

    @OnClick(R.id.messageTypeLL)
    public void chooseInfoType() {
        // The dialog is built once and reused. It stays null until infoTypes has loaded with at
        // least one category, so taps before then do nothing. Later changes to infoTypes do not
        // reach the cached list.
        if (dialog == null) {
            // 信息类别尚未加载完成
            if (infoTypes == null || infoTypes.isEmpty()) {
                return;
            }
            View view = View.inflate(this, R.layout.choose_info_type, null);
            ListView infoTypeLV = view.findViewById(R.id.infoTypeLV);

            // Only names are listed. A tapped position maps back to the same index in infoTypes to
            // read its value.
            final String[] data = new String[infoTypes.size()];
            for (int i = 0; i < infoTypes.size(); i++) {
                data[i] = infoTypes.get(i).getString("name");
            }
            infoTypeLV.setAdapter(new ArrayAdapter<String>(this, R.layout.info_type_item, data));
            infoTypeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    infoType = infoTypes.get(position).getString("value");
                    messageTypeTV.setText(infoTypes.get(position).getString("name"));
                    dialog.cancel();
                }
            });
            dialog = DialogUtil.createDialog(this, view);
            // Not cancelable, so back or an outside touch will not close it; it closes only when
            // an item is picked.
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * Checks run in order and stop at the first failure, showing only that message: the title must
     * be non-empty and at most 10 characters, the content at least 5 characters, and at least one
     * channel checked. For example, title "abc" with content "hi" passes the title checks and
     * fails on content.
     */
    private boolean checkValues(String titleStr, String contentStr) {
        boolean result = true;
        if (TextUtils.isEmpty(titleStr)) {
            result = false;
            LogUtils.t(this, "请输入标题");
        } else if (titleStr.length() > 10) {
            result = false;
            LogUtils.t(this, "请输入10个字以内的标题");
        }
        if (result) {
            if (contentStr.length() < 5) {
                result = false;
                LogUtils.t(this, "发布内容不少于5个字");
            }
            if (result) {
                int count = 0;
                for (NewInfoAnnounceActivity.CheckItem checkItem : checkItems) {
                    if (checkItem.isChecked) count++;
                }
                if (count == 0) {
                    result = false;
                    LogUtils.t(this, "请选择至少一种发布渠道");
                }
            }


        }
        return result;
    }

    /**
     * Both the back icon and the right header text close the screen without setting a result.
     */
    @OnClick({R.id.headerBackIV, R.id.headerRightTV})
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(int position) {   // 更新发布渠道选择列表
        // Flips the item in the shared list and redraws only that cell. The adapter calls this, so
        // announceAdapter is already set.
        CheckItem checkItem = checkItems.get(position);
        checkItem.setChecked(!checkItem.isChecked);
        announceAdapter.notifyItemChanged(position);
    }

    /**
     * 发布渠道选择条目
     */
    public class CheckItem {
        /**
         * Display name, toggle state and the code sent in ditchType for one channel. As a
         * non-static inner class, each instance holds a reference to its activity.
         */
        private String name;
        private boolean isChecked;
        private String code;

        public CheckItem() {
        }

        public CheckItem(String name, boolean isChecked, String code) {
            this.name = name;
            this.isChecked = isChecked;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "CheckItem{" +
                    "name='" + name + '\'' +
                    ", isChecked=" + isChecked +
                    ", code='" + code + '\'' +
                    '}';
        }
    }
}
