package com.dravevel.util;

/**
 * Label arrays; the labels are the ones the ComUtils mappers understand.
 */
public class ConstUtils {

    public static final String[] photoArr = {"拍照", "从相册选择"};

    // event status filter: patrol staff / manager (GuidType)
    public static final String[] CenterStrArr = {"全部", "已上报", "未处理", "已处理"};
    public static final String[] CenterManagerStrArr = {"全部", "未分配", "未处理", "已处理"};

    // event type filter
    public static final String[] RightStrArr = {"全部", "公共设施", "基础资源", "物品遗失", "游客走失", "游客密度过载", "其他"};

    // advice handled filter / advice type filter
    public static final String[] AdviceStrArr = {"全部", "已处理", "未处理"};
    public static final String[] AdviceStrArrR = {"全部", "未知", "景区环境", "硬件设施", "服务产品", "安全措施", "服务人员"};

    // tab titles: people / routes / unfinished routes / new events; day / month / quarter / year
    public static final String[] toadayArr = {"巡检人数", "巡检任务", "未完成任务", "上报事件"};
    public static final String[] toadayAdviceArr = {"今日", "本月", "本季度", "本年"};
}
