/*
 * Loads the contact directory for the logged-in user, optionally filtered by a search name, and
 * shows it grouped by first letter with an index side bar. getData fetches on an IO thread. On the
 * main thread it replaces the contacts list, which the adapter also holds, after sortContact has
 * set each contact's pinyin sort key and index letter. The adapter shows a letter header whenever
 * an item's index differs from the one before it, and the side bar scrolls to the first contact
 * with the chosen index. Tapping a contact that has a phone number asks before dialing.
 */
package com.dravevel.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.entity.Contact;
import com.dravevel.http.Api;
import com.dravevel.http.BaseResponse;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.Utils;
import com.dravevel.view.WaveSideBar;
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

public class ContactFragment extends BaseV4Fragment implements View.OnKeyListener {
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.contactVa)
    ViewAnimator mVa;
    @BindView(R.id.rv_contacts)
    RecyclerView mContactRv;
    @BindView(R.id.searchET)
    EditText searchET;
    private BaseQuickAdapter<Contact, BaseViewHolder> mContactAdapter;
    private List<Contact> contacts;
    @BindView(R.id.contact_search_va)
    ViewAnimator mSearchVa;
    @BindView(R.id.contact_cancel)
    TextView mTextCancle;
    @BindView(R.id.img_search2)
    ImageView imgSearch;
    /**
     * An empty mSearchName is sent as is and requests the unfiltered list; startSearch and the
     * cancel button are the only writers.
     */
    private String mSearchName = "";

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.contact_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        searchET.setOnKeyListener(this);
        mTextCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns the bar to its first child, clears the field and the filter, and
                // reloads the full list.
                mSearchVa.setDisplayedChild(0);
                searchET.setText("");
                mSearchName = "";
                getData();
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon only switches the bar to its input child; the search itself runs
                // when Enter is pressed.
                mSearchVa.setDisplayedChild(1);
            }
        });
        contacts = new ArrayList<>();
        mContactRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContactAdapter = new BaseQuickAdapter<Contact, BaseViewHolder>(R.layout.contact_item, contacts) {
            @Override
            protected void convert(BaseViewHolder helper, final Contact item) {
                ImgUtils.showImageViewToCircle(mContext, R.mipmap.user_signin_list_image_head_default_80, item.getHeadImg(), (ImageView) helper.getView(R.id.headIV));
                helper.setText(R.id.numberTV, item.getPhone());
                helper.setText(R.id.nameTV, item.getName() + "(" + item.getDuty() + ")");
                // position indexes contacts directly, since the adapter was built on that same
                // list. The header shows on the first row or where the index changes, e.g. indexes
                // A, A, B show headers on rows 0 and 2.
                int position = helper.getAdapterPosition();
                TextView tvTitle = helper.getView(R.id.letterTV);
                // 判断是否显示分类标题
                if (position == 0 || !contacts.get(position - 1).getIndex().equals(item.getIndex())) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(item.getIndex());
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Contacts without a phone number ignore taps; otherwise the number is
                        // dialed only after the user confirms the dialog.
                        if (!EmptyUtils.isEmpty(item.getPhone())) {
                            DialogUtil.showDialog(mContext, "", "你要拨打电话" + item.getPhone() + "吗？", new DialogUtil.CallBack() {
                                @Override
                                public void dialogCallBack(boolean isOk) {
                                    if (isOk) {
                                        Utils.justCall(item.getPhone());
                                    }
                                }
                            });
                        }
                    }
                });
            }
        };
        mContactRv.setAdapter(mContactAdapter);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Jumps to the first contact whose index equals the chosen letter and puts it at
                // the top; a letter with no contacts leaves the list where it is.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) mContactRv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        getData();
    }

    private void getData() {
        String account = SPUtil.getString("acc");
        Api.getInstance(2)
                .getContact(SmartApplication.getInstance().getUser_2().getVcode(), mSearchName, account)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is handed to addDisposable as soon as it starts, before
                        // any result arrives.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<Contact>>() {
                    @Override
                    public void accept(BaseResponse<Contact> bean) throws Exception {
                        // Only code 0 with at least one contact shows the list. Any other code, an
                        // empty result or an error switches the animator to its second child and
                        // leaves the old contacts in the list.
                        if (bean.getCode() == 0 && bean.getDatas().size() > 0) {
                            mVa.setDisplayedChild(0);
                            // contacts is the adapter's own list, so it is cleared and refilled in
                            // place before setNewData redraws it.
                            contacts.clear();
                            for (int i = 0; i < bean.getDatas().size(); i++) {
                                contacts.add(bean.getDatas().get(i));
                            }
                            sortContact(contacts);
                            mContactAdapter.setNewData(contacts);
                        } else {
                            mVa.setDisplayedChild(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mVa.setDisplayedChild(1);
                    }
                });
    }

    /**
     * Sets a pinyin sort key and an index letter on each contact, then sorts the list in place.
     * Each name must be non-empty, since charAt(0) is read from the built key.
     */
    private void sortContact(List<Contact> contacts) {
        for (Contact contact : contacts) {
            String namePinyin = "";
            String nameIndex = "";
            String name = contact.getName();
            // Chinese characters add their pinyin and other characters are kept as they are. Only
            // the first character decides the index: the first letter of its pinyin, or # for
            // anything else.
            for (int i = 0; i < name.length(); i++) {
                char hanzi = contact.getName().charAt(i);
                if (Pinyin.isChinese(hanzi)) {
                    namePinyin = namePinyin + Pinyin.toPinyin(hanzi);
                    if (i == 0)
                        nameIndex = String.valueOf(Pinyin.toPinyin(hanzi).charAt(0));
                } else {
                    namePinyin = namePinyin + hanzi;
                    if (i == 0)
                        nameIndex = "#";
                }
            }

            String pattern = "[A-Z]";
            String patternLower = "[a-z]";
            boolean startsUpper = Pattern.matches(pattern, "" + namePinyin.charAt(0));
            boolean startsLower = Pattern.matches(patternLower, "" + namePinyin.charAt(0));
            // A key starting with neither A–Z nor a–z gets a # prefix, e.g. 7a becomes #7a. A key
            // starting in lower case has its case swapped: characters at or above 'a' go upper and
            // the rest go lower, so aB1 becomes Ab1.
            if(!startsUpper){
                if (!startsLower){
                    namePinyin = "#" + namePinyin;
                }else {
                    StringBuffer swapped = new StringBuffer();
                    char[] c = namePinyin.toCharArray();
                    for(int i=0;i<namePinyin.length();i++){
                        if (c[i]>='a') {
                            swapped.append((""+c[i]).toUpperCase());
                        } else {
                            swapped.append((""+c[i]).toLowerCase());
                        }
                    }
                    namePinyin = swapped.toString();
                }
            }

            contact.setNamePinyin(namePinyin);
            contact.setIndex(nameIndex);
        }
        // Only the first character is compared. An entry not starting with A–Z goes after every
        // entry that does, so "#" entries are at the back. Collections.sort is stable, so contacts
        // with the same letter keep their server order.
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact o1, Contact o2) {
                String pattern = "[A-Z]";
                String s1 = o1.getNamePinyin().charAt(0)+"";
                String s2 = o2.getNamePinyin().charAt(0)+"";
                boolean isMatch = Pattern.matches(pattern, s1);
                if (isMatch != Pattern.matches(pattern, s2)) {
                    return isMatch ? -1 : 1;
                }
                // When both first characters are in A–Z, or neither is, their char values decide,
                // e.g. B against D gives -2.
                return s1.compareTo(s2);
            }
        });
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of Enter searches, so one press starts one request; returning false lets
        // the key still reach the EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            Utils.hideInputWindow();
            startSearch();
        }
        return false;
    }

    public void startSearch() {
        String keyword = searchET.getText().toString();
        keyword = keyword.trim();
        // A keyword that is empty after trimming only passes a prompt to LogUtils.t and keeps the
        // previous filter; otherwise it becomes mSearchName and the list reloads.
        if (TextUtils.isEmpty(keyword)) {
            LogUtils.t(getActivity(), "请输入搜索关键字");
        } else {
            mSearchName = keyword;
            getData();
        }
    }
}
