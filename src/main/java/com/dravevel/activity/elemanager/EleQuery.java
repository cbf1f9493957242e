package com.dravevel.activity.elemanager;

/** One point of a task's taskInfo[] list, filled by hand in EleTodayOverviewXqActivity. */
public class EleQuery {
    private String name;
    private String planTime;
    private String finishTime;
    private int status; // 1 cancelled, 2 running, 3 not started, 4 on time, 5 late, 6 expired

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPlanTime() { return planTime; }
    public void setPlanTime(String planTime) { this.planTime = planTime; }
    public String getFinishTime() { return finishTime; }
    public void setFinishTime(String finishTime) { this.finishTime = finishTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
