package com.dravevel.adapter.expandrecycleview;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** Level-0 row of the upcoming-task list: plan time and point name; its child is a Leve1Item. */
public class Leve0Item extends AbstractExpandableItem<Leve1Item> implements MultiItemEntity {

    public String mtime;
    public String luname;

    public Leve0Item(String mtime, String luname) {
        this.mtime = mtime;
        this.luname = luname;
    }

    @Override
    public int getItemType() {
        return ExpandAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
