/*
 * Shows one message passed in by the launching intent under the "message" extra: its title,
 * content and publish time go into three bound text views, and the header back icon closes the
 * screen.
 */
package com.dravevel.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.entity.Message;
import com.dravevel.scenic.mgc.R;

/**
 *@Description: 消息详情
 */
public class MessageDetailActivity extends BaseFragmentActivity {


    @BindView(R.id.titleTV)
    TextView messageTitleTV;
    @BindView(R.id.contentTV)
    TextView messageContentTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_detail);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("信息详情");
        // The caller must supply a Parcelable Message under this key; without it m is null and the
        // next line throws.
        Message m = getIntent().getParcelableExtra("message");
        messageTitleTV.setText(m.getTitle());
        messageContentTV.setText(m.getContent());
        timeTV.setText(m.getPublishTime());

    }

    /**
     * Bound by click annotation to the header back icon.
     */
    @OnClick(R.id.headerBackIV)
    public void back(){
        this.finish();
    }
}
