/*
 * Drives a two-level expandable list through BaseMultiItemQuickAdapter. Level-0 items (Leve0Item)
 * show a date and a name, and tapping one toggles its children. Level-1 items (Leve1Item) show a
 * date, and tapping one opens TaskActivity with the item's task id. The constructor maps each type
 * to a layout, and convert picks the binding by the holder's view type, so each item's reported
 * type must match its class for the casts to succeed.
 */
package com.dravevel.adapter.expandrecycleview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravevel.activity.mine.TaskActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;

import java.util.List;

public class ExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;

    public ExpandAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        // Registers item_expand1 for level-0 rows and item_expand2 for level-1 rows. The constants
        // are static, so they can be used here even though they are declared below.
        addItemType(TYPE_LEVEL_0, R.layout.item_expand1);
        addItemType(TYPE_LEVEL_1, R.layout.item_expand2);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Leve0Item lv0 = (Leve0Item)item;
                // When mtime equals the value from ComUtils.getNowYearNoMill, the row reads "今天"
                // in the main colour. Otherwise only the text before the first space is shown, so
                // "A B" displays "A".
                if (ComUtils.getNowYearNoMill().equals(lv0.mtime)) {
                    helper.setText(R.id.an_time, "今天");
                    helper.setTextColor(R.id.an_time, context.getResources().getColor(R.color.main));
                }else {
                    helper.setText(R.id.an_time, lv0.mtime.split(" ")[0]);
                }

                // A null or empty name shows "未知" instead.
                helper.setText(R.id.an_content, EmptyUtils.isNotEmpty(lv0.luname) ? lv0.luname : "未知");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it stays
                        // correct after rows above have been expanded or collapsed.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()){
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Leve1Item lv1 = (Leve1Item) item;
                helper.setText(R.id.xian_namea, EmptyUtils.isNotEmpty(lv1.getDate()) ? lv1.getDate() : "未知");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The task id is handed to TaskActivity in a Bundle under the key "taskid"
                        // through ComUtils.hrefActivity.
                        bundle.putInt("taskid", lv1.getTaskid());
                        ComUtils.hrefActivity(context, new TaskActivity(), bundle);
                        LogUtils.e("点击"+helper.getPosition()+"时间--》"+lv1.getDate());
                    }
                });

                break;

        }

    }

}
