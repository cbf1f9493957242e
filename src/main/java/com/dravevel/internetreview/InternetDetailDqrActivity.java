/*
 * Shows a record's detail screen where the user picks a handling type from a dialog, may pick a
 * person through a member chooser, and enters an explanation before committing. The dialog
 * callback sets handType and shows or hides the person row and bottom input area. The chooser
 * result arrives in onActivityResult and fills mPersonId, the person's label and the avatar.
 * checkCommit reads both pieces of shared state, so it validates per type only once a type is
 * chosen, and shows a toast naming whatever is missing.
 */
package com.dravevel.internetreview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.SignMember;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.ToastUtils;

import java.util.ArrayList;

public class InternetDetailDqrActivity extends BaseFragmentActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.ll_bottom)
    LinearLayout mllBottom;
    @BindView(R.id.tv_handle_type)
    TextView mTv_Handle;
    @BindView(R.id.tv_people_type)
    TextView tv_people_type;
    @BindView(R.id.tv_handle_tag)
    TextView mTvHandleTag;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.img_gai_head)
    ImageView img_head;
    /**
     * Empty until the chooser returns a member, and checkCommit treats empty as no person chosen.
     * The current value is also passed to the chooser each time it is opened.
     */
    private String mPersonId = "";

    /**
     * -1 means no handling type picked yet. 0 is set for the "指派" (assign) choice and 1 for "关闭"
     * (close), and checkCommit branches on exactly these three cases.
     */
    private int handType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_internet_detail_dqr);
        // initViews writes to headerTitleTV, so it runs only after the layout has been set.
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("详细信息");
    }

    @OnClick({R.id.headerBackIV, R.id.tv_handle_type,R.id.tv_commit,R.id.tv_people_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.tv_handle_type:
                // Mode 0 of the shared dialog. The callback receives the chosen label as text, and
                // the branches compare it with exact strings, so any other label only updates
                // mTv_Handle and leaves handType unchanged.
                CommonUtils.getInternetHandleStyleDialog(this, 0, new CommonUtils.OnComplaintQueryListener() {
                    @Override
                    public void query(String content) {
                        if (content.equals("指派")) {
                            handType = 0;
                            ll_people.setVisibility(View.VISIBLE);
                            mllBottom.setVisibility(View.VISIBLE);
                            mTvHandleTag.setText("指派说明");
                            mEtContent.setHint(getString(R.string.hint_internet_content));
                        } else if (content.equals("关闭")) {
                            handType = 1;
                            // Closing needs no assignee, so the person row is hidden. mPersonId
                            // keeps any earlier choice, but the close branch of checkCommit never
                            // reads it.
                            ll_people.setVisibility(View.GONE);
                            mllBottom.setVisibility(View.VISIBLE);
                            mTvHandleTag.setText("关闭说明");
                            mEtContent.setHint(getString(R.string.hint_internet_close));
                        }
                        mTv_Handle.setText(content);
                    }
                }).show();
                break;
            case R.id.tv_people_type:
                // The chooser's result comes back through onActivityResult, which accepts only
                // request code 1 with result code 1.
                CommonUtils.goChooseMember(InternetDetailDqrActivity.this, "2", mPersonId);
                break;
            case R.id.tv_commit:
                checkCommit();
                break;
        }
    }

    /**
     * Assigning requires both a person and a non-blank explanation, while closing requires only
     * the explanation. The text is trimmed, so whitespace-only input counts as empty. For example,
     * handType 0 with no person and empty text shows only the "no person" toast, because the
     * person check comes first.
     */
    private void checkCommit() {
        if (handType == 0) {
            String content = mEtContent.getText().toString().trim();
            if (EmptyUtils.isNotEmpty(mPersonId) && EmptyUtils.isNotEmpty(content)) {

            } else if (EmptyUtils.isEmpty(mPersonId)) {
                ToastUtils.showLongToast(getString(R.string.to_people_no));
            } else if (EmptyUtils.isEmpty(content)) {
                ToastUtils.showLongToast(getString(R.string.to_because));
            }

        } else if (handType == 1) {
            String content = mEtContent.getText().toString().trim();
            if (EmptyUtils.isNotEmpty(content)) {

            } else if (EmptyUtils.isEmpty(content)) {
                ToastUtils.showLongToast(getString(R.string.to_because));
            }
        } else {
            ToastUtils.showLongToast(getString(R.string.to_internet_no));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only when the request and result codes are both 1 and data is non-null.
        // Only the first member of the list is used, and any further entries are ignored.
        if (resultCode == 1 && requestCode == 1 && data != null) {
            ArrayList<SignMember> signMembers = data.getParcelableArrayListExtra("signMembers");
            if (signMembers.size() > 0) {
                SignMember signMember = signMembers.get(0);
                tv_people_type.setText(signMember.getDepartment() + "  " + signMember.getName());
                // Appending "" turns the id into a string, and the resulting non-empty value marks
                // the person as chosen for checkCommit.
                mPersonId = signMember.getId() + "";
                ImgUtils.showImageViewToCircle(this, R.mipmap.gld_head_xuanz, signMember.getHeadImg(), img_head);
            } else {
                ToastUtils.showLongToast("人员选择有误!");
            }

        }
    }
}
