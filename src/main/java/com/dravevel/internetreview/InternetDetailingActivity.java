/*
 * Shows a detail screen whose layout varies with the "pageType" intent extra. A value of 1 reveals
 * the back section. A value of 2 reveals the bottom area, relabels the handling field and turns
 * off select-all on the image picker. The buttons open a handling-result dialog, a phone dialog
 * and a confirm dialog, and images picked through Matisse come back in onActivityResult and are
 * passed to the selection view.
 */
package com.dravevel.internetreview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.common.CommonUtils;
import com.dravevel.scenic.mgc.R;
import com.dravevel.view.imgselect.ImageSelectionView;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class InternetDetailingActivity extends BaseFragmentActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_handle_type)
    TextView mTvHandleType;
    @BindView(R.id.remaks_imgselectedview)
    ImageSelectionView remaksImgselectedview;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * onActivityResult matches this code to recognise a Matisse picker result, so any launch of
     * the picker must use the same value for the images to arrive.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private int pageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_internet_detail_ing);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("详细信息");
        // Defaults to 0 when the extra is absent, in which case neither branch below changes any
        // visibility.
        pageType = getIntent().getIntExtra("pageType", 0);


        if (pageType == 1) {
            ll_back.setVisibility(View.VISIBLE);
        }
        if (pageType == 2) {
            ll_bottom.setVisibility(View.VISIBLE);
            mTvHandleType.setText("待处理时长");
            remaksImgselectedview.setSelectAll(false);
        }
    }

    @OnClick({R.id.headerBackIV, R.id.tv_handle_result, R.id.tv_handle_type, R.id.tv_phone, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.tv_handle_result:
                // Mode 1 of the same dialog that the pending-assignment screen opens with mode 0.
                CommonUtils.getInternetHandleStyleDialog(InternetDetailingActivity.this, 1, new CommonUtils.OnComplaintQueryListener() {
                    @Override
                    public void query(String content) {
                    }
                }).show();
                break;
            case R.id.tv_phone:
                //联系游客
                CommonUtils.getPhoneDialog(this, "13000000000").show();
                break;
            case R.id.tv_commit:
                CommonUtils.getComplaintDialog(InternetDetailingActivity.this, 3, new CommonUtils.OnComplaintQueryListener() {
                    @Override
                    public void query(String content) {

                    }
                }).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Matisse.obtainPathResult gives the file paths of the chosen items, and the selection
            // view receives them as a list of paths.
            List<String> selected = Matisse.obtainPathResult(data);
            remaksImgselectedview.setImglist(selected);
        }
    }
}
