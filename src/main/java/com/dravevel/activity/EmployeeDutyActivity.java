/*
 * Shows staff duty arrangements grouped by key, filtered by department and position picked from
 * two dropdown lists. On creation it loads the department list and an unfiltered member list over
 * the network. Picking a department loads that department's positions and reloads members. Picking
 * a position reloads members again with both filters. Network callbacks fill shared lists and then
 * hand adapter creation to the UI thread. Several boolean flags mirror which dropdown or the date
 * panel is open, and the click handlers toggle them so that at most one of the department and
 * position lists shows at a time.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.DepartmentMemberAdapter;
import com.dravevel.entity.DepMemberList;
import com.dravevel.entity.Department;
import com.dravevel.entity.Member;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.DateUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.PickTimeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class EmployeeDutyActivity extends BaseFragmentActivity implements PickTimeView.onSelectedChangeListener {

    @BindView(R.id.headerTitleTV2)
    TextView headerTitleTV;
    @BindView(R.id.pickDatePV)
    PickTimeView pickDatePV;
    @BindView(R.id.calendarLL)
    LinearLayout calendarLL;
    @BindView(R.id.dropDownIV)
    ImageView dropDownIV;
    @BindView(R.id.dropDownLV)
    ListView dropDownLV;
    @BindView(R.id.departmentTV)
    TextView departmentTV;
    @BindView(R.id.departmentIV)
    ImageView departmentIV;
    @BindView(R.id.departmentLV)
    ListView departmentLV;
    @BindView(R.id.positionTV)
    TextView positionTV;
    @BindView(R.id.positionIV)
    ImageView positionIV;
    @BindView(R.id.positionLV)
    ListView positionLV;
    @BindView(R.id.departmentMemberLV)
    ListView departmentMemberLV;
    @BindView(R.id.dividerView)
    View dividerView;

    /**
     * Member groups from the latest member response; replaced, not cleared, on each response.
     */
    private List<DepMemberList> depMemberLists;
    /**
     * Date chosen in the picker; created in initViews before the picker listener is registered,
     * because onSelected changes it in place.
     */
    private Date selectedDate;
    private boolean isShowCalLL; // 是否显示日历
    /**
     * Mirrors whether the view-switch dropdown (dropDownLV) is visible.
     */
    private boolean isShowList;
    private DepartmentMemberAdapter departmentMemberAdapter;
    private List<Department> departments;// 部门
    private ArrayAdapter<String> departmentAdapter;
    /**
     * Mirrors whether departmentLV is visible; reset to false whenever the position list is
     * opened.
     */
    private boolean isDepartmentShow;
    /**
     * Position entries for the currently selected department, with a "choose all" entry at index
     * 0.
     */
    private List<Department> positions;
    private ArrayAdapter<String> positionAdapter;
    /**
     * Mirrors whether positionLV is visible; reset to false whenever the department list is
     * toggled.
     */
    private boolean isPositionShow;
    /**
     * Value of the chosen department; the "choose all" entry stores an empty string here, which
     * initMembers then leaves out of the request.
     */
    private String selectedDepId;
    /**
     * Value of the chosen position; set back to null whenever a new department is picked, so an
     * old position never filters a new department.
     */
    private String selectedPositionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initViews runs last because it reads the
        // @BindView fields.
        setContentView(R.layout.activity_employee_duty);
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        headerTitleTV.setText("员工值班安排");
        List<String> data = new ArrayList<>();
        depMemberLists = new ArrayList<>();
        departments = new ArrayList<>();
        positions = new ArrayList<>();
        data.add("员工值班安排");
        data.add("我的值班安排");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_list_item, data);
        dropDownLV.setAdapter(adapter);
        dropDownLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the current screen, so it only closes the list; position 1 opens
                // DutyActivity with type 1 for the user's own duty.
                switch (position)
                {
                    case 0:
                        dropDownLV.setVisibility(View.GONE);
                        break;
                    case 1:
                        dropDownLV.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        ComUtils.hrefActivity(EmployeeDutyActivity.this, new DutyActivity(), bundle);
                        break;
                }
            }
        });
        initDepartments();
        // The first load passes no filters, so the request carries only vcode and returns all
        // groups.
        initMembers(null, null);
        // 初始化日历
        selectedDate = new Date();
        initDatePicker();
    }

    /**
     * 获取部门
     */
    private void initDepartments() {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://duty.example/api/rest/appcommon/getDepartment", "GET",
                new NetCallback(Department.class) {
                    @Override
                    public void onResponse(final HttpResultBean data) {
                        // The list is rebuilt in the network callback; index 0 is always a
                        // synthetic "choose all" entry with an empty value. For example, a
                        // response of [A, B] gives [choose all, A, B], and tapping row 2 selects
                        // B.
                        departments.clear();
                        final List<Department> dps = data.getDatas();
                        Department department = new Department();
                        department.setName(getResources().getString(R.string.choose_all));
                        department.setValue("");
                        departments.add(department);
                        if (dps != null) {
                            for (Department depart : dps) {
                                departments.add(depart);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Names are copied into an array on the UI thread; row positions
                                // in departmentLV match indexes in departments one to one.
                                String[] deps = new String[departments.size()];
                                for (int i = 0; i < departments.size(); i++) {
                                    deps[i] = departments.get(i).getName();
                                }
                                LogUtils.i("deps==" + Arrays.toString(deps));
                                departmentAdapter = new ArrayAdapter<>(EmployeeDutyActivity.this, R.layout.dropdown_list_item, deps);
                                departmentLV.setAdapter(departmentAdapter);
                                departmentLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The list is open when a row is tapped, so this toggle
                                        // closes it.
                                        selectDepartment();
                                        if (getResources().getString(R.string.choose_all).equals(departments.get(position).getName()))
                                        {
                                            // Choosing "all" restores the placeholder label
                                            // instead of showing the "choose all" text.
                                            departmentTV.setText("部门");
                                        } else {
                                            departmentTV.setText(departments.get(position).getName());
                                        }
                                        positionTV.setText("职位");
                                        selectedPositionId = null;
                                        // The order matters: the position filter is cleared and
                                        // the department stored before the member search, so the
                                        // query uses the new department with no position.
                                        selectedDepId = departments.get(position).getValue();
                                        initPositions(departments.get(position));
                                        searchMembers();
                                    }
                                });
                            }
                        });
                    }
                }, this) {
            @Override
            public ContentValues getRequestValues() {
                // Every request sends the current user's vcode; these getRequestValues overrides
                // put keys into the inherited values map.
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                return values;
            }
        });

    }

    /**
     * 获取职位
     */
    private void initPositions(final Department department) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://duty.example/api/rest/appcommon/getPosition", "GET",
                new NetCallback(Department.class) {
                    @Override
                    public void onResponse(final HttpResultBean data) {
                        // Built the same way as the department list; here the "choose all" name
                        // itself is shown as the label when picked.
                        positions.clear();
                        final List<Department> pos = data.getDatas();
                        Department positionAll = new Department();
                        positionAll.setName(getResources().getString(R.string.choose_all));
                        positionAll.setValue("");
                        positions.add(positionAll);
                        if (pos != null) {
                            for (Department position : pos) {
                                positions.add(position);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String[] poss = new String[positions.size()];
                                for (int i = 0; i < positions.size(); i++) {
                                    poss[i] = positions.get(i).getName();
                                }
                                LogUtils.i("poss===" + Arrays.toString(poss));
                                positionAdapter = new ArrayAdapter<>(EmployeeDutyActivity.this, R.layout.dropdown_list_item, poss);
                                positionLV.setAdapter(positionAdapter);
                                positionLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Closes the position list; since the list could only be
                                        // opened with a department chosen, this toggles it shut.
                                        selectPosition();
                                        positionTV.setText(positions.get(position).getName());
                                        // The "choose all" entry stores an empty value, which
                                        // initMembers then leaves out of the query.
                                        selectedPositionId = positions.get(position).getValue();
                                        searchMembers();
                                    }
                                });
                            }
                        });
                    }
                }, this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                // Positions are requested for the department that was tapped, captured as a final
                // parameter.
                values.put("deptId", department.getValue());
                return values;
            }
        });
    }

    /**
     * 获取部门成员
     */
    private void initMembers(final String deptId, final String positionId) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://duty.example/api/rest/dutyArrange/getDutyInfoByCondition", "GET",
                new NetCallback() {
                    @Override
                    public void onResponse(JSONObject data) {
                        LogUtils.i("datadddd===" + data);
                        // "data" is expected to be an object whose keys name groups and whose
                        // values are member arrays. For example, {"data":{"Ops":[m1,m2]}} yields
                        // one DepMemberList("Ops", [m1, m2]).
                        JSONObject groups = data.getJSONObject("data");
                        // A new list before parsing, so a response without "data" shows an empty list
                        // instead of old results; the shown adapter keeps its own until the new one is set.
                        depMemberLists = new ArrayList<>();
                        if (groups != null) {
                            for (String key : groups.keySet()) {
                                List<Member> depMembers = JSON.parseArray(groups.getJSONArray(key).toJSONString(), Member.class);
                                if (depMembers != null) {
                                    depMemberLists.add(new DepMemberList(key, depMembers));
                                }
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A new adapter is built for every response instead of updating
                                // the old one, so the list always matches the latest
                                // depMemberLists.
                                departmentMemberAdapter = new DepartmentMemberAdapter(EmployeeDutyActivity.this, R.layout.department_view_item, depMemberLists);
                                departmentMemberLV.setAdapter(departmentMemberAdapter);
                            }
                        });
                    }
                }, this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                // Null or empty ids are left out, so the "choose all" entries and the first
                // unfiltered call send no filter for that field.
                if (!TextUtils.isEmpty(deptId)) {
                    values.put("deptId", deptId);
                }
                if (!TextUtils.isEmpty(positionId)) {
                    values.put("positionId", positionId);
                }
                return values;
            }
        });
    }

    /**
     * 初始化日期选择
     */
    private void initDatePicker() {
        pickDatePV.setViewType(3);
        // Registers this activity so each picker change reaches onSelected.
        pickDatePV.setOnSelectedChangeListener(this);
    }

    /**
     * 显示或隐藏日期选择列表
     */
    @OnClick(R.id.dutyCalImgIV)
    public void showOrHideDatepicker() {
        // The flag and the panel's visibility change together; the cancel and OK handlers reset
        // the flag so that the next tap opens the panel again.
        isShowCalLL = !isShowCalLL;
        if (isShowCalLL) {
            calendarLL.setVisibility(View.VISIBLE);
        } else {
            calendarLL.setVisibility(View.GONE);
        }
    }

    /**
     * 取消日期选择
     */
    @OnClick(R.id.cancelBtn)
    public void cancelDatepicker() {
        isShowCalLL = false;
        calendarLL.setVisibility(View.GONE);
    }

    /**
     * 完成日期选择
     */
    @OnClick(R.id.okBtn)
    public void saveDatepicker() {
        calendarLL.setVisibility(View.GONE);
        isShowCalLL = false;
        // The chosen date is only formatted and passed to LogUtils.t; no member query is made with
        // it.
        LogUtils.t(this, DateUtil.formatDate(selectedDate, "yyyy年MM月dd日"));
    }

    @OnClick({R.id.dropDownIV, R.id.dropDownTV})
    public void showOrHideList() {
        isShowList = !isShowList;
        if (isShowList) {
            dropDownLV.setVisibility(View.VISIBLE);
            // The arrow icon switches to its selected form while the list is open.
            dropDownIV.setImageResource(R.mipmap.user_zhiban_leader_bt_icon_xiala_selected);
        } else {
            dropDownLV.setVisibility(View.GONE);
            dropDownIV.setImageResource(R.mipmap.user_zhiban_leader_bt_icon_xiala);
        }
    }

    @OnClick({R.id.departmentTV, R.id.departmentIV})
    public void selectDepartment() {
        // The position list is closed first, so the department and position lists are never open
        // together.
        positionIV.setImageResource(R.mipmap.user_zhiban_leader_icon_xiala);
        positionLV.setVisibility(View.GONE);
        isPositionShow = false;
        isDepartmentShow = !isDepartmentShow;
        if (isDepartmentShow) {
            // The divider shows whenever either filter list is open.
            dividerView.setVisibility(View.VISIBLE);
            departmentLV.setVisibility(View.VISIBLE);
            departmentIV.setImageResource(R.mipmap.user_zhiban_leader_icon_xiala_selected);
        } else {
            dividerView.setVisibility(View.GONE);
            departmentLV.setVisibility(View.GONE);
            departmentIV.setImageResource(R.mipmap.user_zhiban_leader_icon_xiala);
        }
    }

    @OnClick({R.id.positionTV, R.id.positionIV})
    public void selectPosition() {
        // Positions depend on a department, so the list opens only after one is chosen; "choose
        // all" leaves an empty id and counts as none.
        if (EmptyUtils.isEmpty(selectedDepId)) {
            ToastUtils.showLongToast("请先选择部门");
        } else {
            departmentLV.setVisibility(View.GONE);
            departmentIV.setImageResource(R.mipmap.user_zhiban_leader_icon_xiala);
            isDepartmentShow = false;
            isPositionShow = !isPositionShow;
            if (isPositionShow) {
                dividerView.setVisibility(View.VISIBLE);
                positionLV.setVisibility(View.VISIBLE);
                positionIV.setImageResource(R.mipmap.user_zhiban_leader_icon_xiala_selected);
            } else {
                dividerView.setVisibility(View.GONE);
                positionLV.setVisibility(View.GONE);
                positionIV.setImageResource(R.mipmap.user_zhiban_leader_icon_xiala);
            }
        }
    }

    /**
     * 查询值班安排
     */
    private void searchMembers() {
        // Uses the stored filters, so the result always reflects both current selections.
        initMembers(selectedDepId, selectedPositionId);
    }

    /**
     * back
     */
    @OnClick(R.id.backIV)
    public void back() {
        finish();
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // The existing Date object is updated in place, so any reference returned by
        // getSelectedDate sees the change.
        selectedDate.setTime(timeMillis);
    }

    public Date getSelectedDate() {
        // Returns the live Date object, not a copy.
        return selectedDate;
    }
}
