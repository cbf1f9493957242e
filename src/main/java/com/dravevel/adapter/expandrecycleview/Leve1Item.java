package com.dravevel.adapter.expandrecycleview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** Level-1 row: one task; getDate() is its plan time, getTaskid() the task opened in TaskActivity. */
public class Leve1Item implements MultiItemEntity {

    private final String name;
    private final String date;
    private final int taskid;

    public Leve1Item(String name, String date, int taskid) {
        this.name = name;
        this.date = date;
        this.taskid = taskid;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public int getTaskid() {
        return taskid;
    }

    @Override
    public int getItemType() {
        return ExpandAdapter.TYPE_LEVEL_1;
    }
}
