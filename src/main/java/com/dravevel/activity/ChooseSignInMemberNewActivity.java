/*
 * Shows a searchable contact list, grouped by letter, from which the user picks sign-in members
 * and sends them back to the calling screen. onCreate sets the layout and calls initViews.
 * initViews reads the intent extras, wires the adapter, search and side bar, then calls getData.
 * getData fetches the rows, pre-checks those whose ids were passed in, sorts them with sortContact
 * and rebuilds the header strip of selected avatars. The adapter, the header strip and ok() all
 * read the same contacts list and its checked flags. The chosen rows go back with result code 1
 * under "signMembers", either on a single-select tap or through ok().
 */
package com.dravevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.SignMember;
import com.dravevel.http.Api;
import com.dravevel.http.BaseResponse;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.view.WaveSideBar;
import com.dravevel.view.stateload.MultipleStatusView;
import com.github.promeg.pinyinhelper.Pinyin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 重大活动签到选择人的界面
 */

public class ChooseSignInMemberNewActivity extends BaseFragmentActivity implements View.OnKeyListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView mStateView; //状态
    @BindView(R.id.rv_contacts)
    RecyclerView mContactRv;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.contact_search_va)
    ViewAnimator mSearchVa;
    @BindView(R.id.contact_cancel)
    TextView mTextCancle;
    @BindView(R.id.img_search2)
    ImageView imgSearch;
    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.headerContainerLL)
    LinearLayout headerContainerLL;
    @BindView(R.id.persion_seclted_ll)
    LinearLayout mLlTop;
    @BindView(R.id.allCheckedIV)
    ImageView allCheckedIV;
    @BindView(R.id.ll_bottom)
    LinearLayout mll_Bottom;


    /**
     * The one list the adapter shows. getData clears and refills it in place, so the adapter,
     * header strip and ok() all see the same rows and checked flags.
     */
    private List<SignMember> contacts;
    private BaseQuickAdapter<SignMember, BaseViewHolder> mContactAdapter;
    private String mSearchName = "";
    private String selectType = "";
    /**
     * Comma-separated ids of rows to pre-check. getData parses each part as an int and compares it
     * with each row's id.
     */
    private String checkedIds = "";
    /**
     * When "0", taps follow the capped rules (one row, or at most three) and the select-all bar is
     * hidden. Any other value allows unlimited toggling.
     */
    private String isCanAll = "";
    private int isSelectedOne = 0;//是否是单选  0多选 1单选

    /**
     * Number of checked rows, counted for the capped mode so taps can stop at three.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_choose_sign_in_member_new);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @OnClick(R.id.allCheckedLL)
    public void allChecked() {
        // If any row is unchecked, every row becomes checked; otherwise every row is cleared. With
        // 5 rows and 2 checked, all 5 become checked; with 5 of 5 checked, none stay checked. On
        // an empty list the else branch runs. num is not changed here.
        int checkCount = 0;
        // 查看是否已经有选中的了
        for (SignMember contact : contacts) {
            if (contact.isChecked()) {
                checkCount++;
            }
        }
        // 没有进行全选
        if (checkCount < contacts.size()) {
            for (SignMember contact : contacts) {
                contact.setChecked(true);
            }
            allCheckedIV.setImageResource(R.mipmap.reported_forms_icon_check_selected);
        } else {
            for (SignMember contact : contacts) {
                contact.setChecked(false);
            }
            allCheckedIV.setImageResource(R.mipmap.reported_forms_icon_check);
        }
        mContactAdapter.notifyDataSetChanged();
        refreshHeaderContainer();
    }

    private void initViews() {
        //取消搜索
        mTextCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves search mode: shows child 0, clears the query and reloads the list without
                // a name filter.
                mSearchVa.setDisplayedChild(0);
                searchET.setText("");
                mSearchName = "";
                getData();
            }
        });
        //切换到搜索
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchVa.setDisplayedChild(1);
            }
        });
        try {
            // Missing extras come back as null. A null isCanAll leaves the select-all bar visible,
            // and a null selectType is passed to the request as is.
            checkedIds = this.getIntent().getStringExtra("PersionId");
            isCanAll = this.getIntent().getStringExtra("isCanAll");
            isSelectedOne = this.getIntent().getIntExtra("isSelectedOne", 0);
            selectType = this.getIntent().getStringExtra("SelectType");
            // Only an explicit "0" hides the select-all bar.
            if (EmptyUtils.isNotEmpty(isCanAll) && isCanAll.equals("0")) {
                mLlTop.setVisibility(View.GONE);
            } else {
                mLlTop.setVisibility(View.VISIBLE);
            }
            // Single select hides the bottom bar, since a tap on a row returns the result at once.
            if (isSelectedOne == 1) {
                mll_Bottom.setVisibility(View.GONE);
            } else {
                mll_Bottom.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchET.setOnKeyListener(this);
        contacts = new ArrayList<>();
        mContactRv.setLayoutManager(new LinearLayoutManager(this));
        // Binds one row per contact. The phone text opens a call dialog, and the check icon
        // follows the row's checked flag.
        mContactAdapter = new BaseQuickAdapter<SignMember, BaseViewHolder>(R.layout.choose_signin_member_item, contacts) {
            @Override
            protected void convert(BaseViewHolder helper, final SignMember item) {
                //电话
                if (EmptyUtils.isNotEmpty(item.getPhone())) {
                    helper.setText(R.id.tv_phone, item.getPhone());//电话号码
                    helper.setVisible(R.id.tv_phone, true);
                    helper.setOnClickListener(R.id.tv_phone, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.getPhoneDialog(mContext, item.getPhone()).show();
                        }
                    });
                } else {//隐藏
                    helper.setVisible(R.id.tv_phone, false);
                }

                //选中
                if (item.isChecked()) {
                    helper.setImageResource(R.id.checkIV, R.mipmap.reported_forms_icon_check_selected);
                } else {
                    helper.setImageResource(R.id.checkIV, R.mipmap.reported_forms_icon_check);
                }
                ImgUtils.showImageViewToCircle(mContext,
                        R.mipmap.user_signin_list_image_head_default_80,
                        item.getHeadImg(), helper.<ImageView>getView(R.id.headIV));
                //人名
                helper.setText(R.id.nameTV, item.getName());
                //职务部门
                TextView tvTag = helper.<TextView>getView(R.id.tagTV);
                if (!TextUtils.isEmpty(item.getDuty())) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(item.getDepartment() + "  " + item.getDuty());
                } else {
                    tvTag.setVisibility(View.GONE);
                }

                // A letter header shows on the first row and on each row whose index differs from
                // the row above. With indexes A, A, B, headers show on rows 0 and 2. This relies
                // on the sort in getData placing rows with the same key start next to each other.
                final int position = helper.getAdapterPosition();
                //排序首字母
                TextView tvTitle = helper.<TextView>getView(R.id.letterTV);
                if (position == 0
                        || !contacts.get(position - 1).getIndex().equals(item.getIndex())) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(item.getIndex());
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        };
        //item的选中与选择
        mContactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Three modes: single select returns at once; capped multi-select allows at most
                // three; otherwise each tap toggles the row.
                if ("0".equals(isCanAll)) {//不可全部选择的
                    if (isSelectedOne == 1) {//单选回传上级页面
                        // Only the tapped row is returned. Any other checked rows are ignored.
                        SignMember signMember = (SignMember) adapter.getItem(position);
                        ArrayList<SignMember> datas = new ArrayList<>();
                        datas.add(signMember);
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("signMembers", datas);
                        setResult(1, intent);
                        finish();
                    } else {//多选最多 3
                        // Below the cap, a tap toggles the row and moves num by one each way. For
                        // example, at num 2 checking a row makes 3, and unchecking one makes 1.
                        if (num < 3) {
                            if (contacts.get(position).isChecked()) {//勾选了，承受 -
                                num--;
                            } else {//没勾选，承受 +
                                num++;
                            }
                            contacts.get(position).setChecked(!contacts.get(position).isChecked());
                            adapter.notifyDataSetChanged();
                            refreshHeaderContainer();
                        } else if (num == 3) {//选满了，选中的可以 -  没选中的不能勾选
                            if (contacts.get(position).isChecked()) {
                                contacts.get(position).setChecked(!contacts.get(position).isChecked());
                                adapter.notifyDataSetChanged();
                                refreshHeaderContainer();
                                num--;
                            } else {
                                ToastUtils.showLongToast("选择已经达上限!!");
                            }
                        } else {
                            ToastUtils.showLongToast("选择已经达上限!!");
                        }
                    }
                } else {//多选（可以全选的）
                    contacts.get(position).setChecked(!contacts.get(position).isChecked());
                    adapter.notifyDataSetChanged();
                    refreshHeaderContainer();
                }
            }
        });
        mContactRv.setAdapter(mContactAdapter);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls so the first row whose index equals the touched letter sits at the top.
                // If no row matches, nothing scrolls.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getIndex().equals(index)) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mContactRv
                                .getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        getData();
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

    /**
     * 获取选中进行回传
     */
    @OnClick(R.id.okTV)
    public void ok() {
        // Collects the checked rows in list order. If none are checked, it shows the prompt and
        // the screen stays open.
        int cnt = 0;
        ArrayList<SignMember> datas = new ArrayList<>();
        for (SignMember contact : contacts) {
            if (contact.isChecked()) {
                datas.add(contact);
                cnt++;
            }
        }
        if (cnt == 0) {
            LogUtils.t(this, "请选择人员");
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("signMembers", datas);
            setResult(1, intent);
            finish();
        }
    }

    /**
     * 刷新头视图
     */
    private void refreshHeaderContainer() {
        // Rebuilds the strip from scratch on each call, adding one avatar per checked row in list
        // order.
        headerContainerLL.removeAllViews();
        for (int i = 0; i < contacts.size(); i++) {
            final SignMember contact = contacts.get(i);
            if (contact.isChecked()) {
                final RelativeLayout relativeLayout = (RelativeLayout) View.inflate(ChooseSignInMemberNewActivity.this, R.layout.head_image_item, null);
                ImageView headIV = relativeLayout.findViewById(R.id.headIV);
                if (EmptyUtils.isNotEmpty(contact.getHeadImg())) {
                    ImgUtils.showImageViewToCircle(this, R.drawable.mis_default_error, contact.getHeadImg(), headIV);
                } else {
                    ImgUtils.showImageViewToCircle(this, R.drawable.mis_default_error, "", headIV);
                }
                ImageView deleteIV = relativeLayout.findViewById(R.id.deleteIV);
                // Deleting an avatar removes just that avatar view, unchecks its row and lowers
                // num. It redraws the list but does not rebuild the strip.
                deleteIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        num--;
                        headerContainerLL.removeView(relativeLayout);
                        contact.setChecked(false);
                        mContactAdapter.notifyDataSetChanged();
                    }
                });
                headerContainerLL.addView(relativeLayout);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the Enter key's ACTION_UP, so one press runs one search. Returning false
        // lets the key event continue to other handlers.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {//回车键
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Utils.hideInputWindow();
                startSearch();
            }
        }
        return false;
    }

    /**
     * 进行搜索
     */
    public void startSearch() {
        String preKey = searchET.getText().toString();
        preKey = preKey.trim();
        // A blank or whitespace-only query keeps the previous mSearchName and does not reload.
        if (TextUtils.isEmpty(preKey)) {
            LogUtils.t(this, "请输入搜索关键字");
        } else {
            mSearchName = preKey;
            getData();
        }
    }

    /**
     * 获取选择联系人数据
     */
    private void getData() {
        // Loads contacts filtered by selectType and mSearchName. Request work runs on io, and
        // results are handled on the main thread.
        mStateView.showLoading();
        // The request sends the current user's vcode, selectType and the search text. An empty
        // search text asks for the unfiltered list.
        Api.getInstance(2).getScelectedContact(SmartApplication.getInstance()
                .getUser_2().getVcode(), selectType, mSearchName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is handed to addDisposable as soon as it starts.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<SignMember>>() {
                    @Override
                    public void accept(BaseResponse<SignMember> bean) throws Exception {
                        // Only code 0 with at least one row replaces the list. An empty result or
                        // an error shows the empty state and leaves the current rows and checks as
                        // they were.
                        if (bean.getCode() == 0 && bean.getDatas().size() > 0) {
                            mStateView.showContent();
                            contacts.clear();
                            num = 0; // the fresh rows are unchecked but for the pre-checked ones counted below
                            for (int i = 0; i < bean.getDatas().size(); i++) {
                                SignMember contact = bean.getDatas().get(i);
                                // A row whose id appears in checkedIds is pre-checked. Only the
                                // capped mode counts it in num. With checkedIds "3,7" and row ids
                                // 3, 5 and 7, rows 3 and 7 are checked and num ends at 2.
                                if (EmptyUtils.isNotEmpty(checkedIds) && EmptyUtils.isNotEmpty(contact.getId())) {
                                    String[] ids = checkedIds.split(",");
                                    for (int j = 0; j < ids.length; j++) {
                                        if (Integer.parseInt(ids[j]) == contact.getId()) {
                                            contact.setChecked(true);
                                            if ("0".equals(isCanAll)) {
                                                num++;
                                            }
                                        }
                                    }
                                } else {
                                    if (isSelectedOne == 1) {
                                        num = 2;
                                    }
                                }
                                // 总数据源
                                contacts.add(contact);
                            }
                            // The rows are sorted before they reach the adapter, so the letter
                            // headers and side-bar jumps follow the sorted order.
                            sortContact(contacts);
                            mContactAdapter.setNewData(contacts);
                            refreshHeaderContainer();
                        } else {
                            mStateView.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mStateView.showEmpty();
                    }
                });
    }

    /**
     * 排序分组
     */
    private void sortContact(List<SignMember> contacts) {

        // Gives each contact a pinyin key and an index letter. A Chinese character adds its pinyin
        // to the key; any other character is added as is. The index is the first letter of the
        // first character's pinyin, or "#" when the first character is not Chinese. For example,
        // "abc" gets index "#" and key "abc", which the case swap below turns into "ABC".
        for (SignMember contact : contacts) {
            String name = contact.getName();//汉字
            String pinyins = "";//拼音
            String indexLetter = "";
            int l = name.length();
            for (int i = 0; i < l; i++) {
                char c = contact.getName().charAt(i);
                boolean isHanziString = Pinyin.isChinese(c);//true汉字,false非汉字
                if (isHanziString) {// 是汉字获取每个汉字的拼音
                    pinyins = pinyins + Pinyin.toPinyin(c);//所有的拼音
                    if (i == 0) {// 取第一个字母
                        indexLetter = String.valueOf(Pinyin.toPinyin(c).charAt(0)); //姓开头汉字拼音首字母
                    }
                } else { // 非汉字
                    pinyins = pinyins + c;
                    if (i == 0) {
                        indexLetter = "#"; //姓开头不是汉字
                    }
                }
            }

            String pattern = "[A-Z]";
            String patternsmall = "[a-z]";
            // Only the key's first character is tested. A key that starts with neither an upper-
            // nor a lower-case letter gets a "#" prefix.
            boolean isMatch = Pattern.matches(pattern, "" + pinyins.charAt(0));//是大写字母
            boolean isMatchs = Pattern.matches(patternsmall, "" + pinyins.charAt(0));//小写字母
            if (!isMatch) {//不是大写字母
                if (!isMatchs) {//不是小写
                    pinyins = "#" + pinyins;
                } else {
                    //大小写互换
                    StringBuffer s1 = new StringBuffer();
                    // Swaps the case of the whole key: characters coded 97 or higher are
                    // upper-cased and the rest lower-cased. For example, "aB1" becomes "Ab1".
                    char[] c = pinyins.toCharArray();
                    for (int j = 0; j < pinyins.length(); j++) {
                        if (c[j] >= 97) {
                            s1.append((c[j] + "").toUpperCase());
                        } else {
                            s1.append((c[j] + "").toLowerCase());
                        }
                    }
                    pinyins = s1.toString();
                }
            }
            contact.setNamePinyin(pinyins);
            contact.setIndex(indexLetter);
        }

        // 先排序，按首字母
        Collections.sort(contacts, new Comparator<SignMember>() {
            @Override
            public int compare(SignMember a, SignMember b) {
                // Only the first character of each key is compared. A key that does not start
                // with A-Z goes after one that does; two of a kind compare by that character.
                String pat = "[A-Z]";
                // Compares keys by their first character. For example, "Z..." sorts before "#...",
                // and "A..." sorts before "B...".
                String s1 = a.getNamePinyin().charAt(0) + "";//拼音
                String s2 = b.getNamePinyin().charAt(0) + "";//拼音
                boolean isMatch = Pattern.matches(pat, s1);//是大写
                int result = isMatch ? -1 : 1;
                if (isMatch == Pattern.matches(pat, s2)) {
                    result = s1.compareTo(s2);
                }

                return result;
            }

        });
    }

}
