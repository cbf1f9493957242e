/*
 * Holds a reply for a day's plan lists: code and message, then DataBean with a count and person
 * rows. Each ListBean row carries a person, a route and a task id, plus TaskInfoBean entries with
 * a point name, two times and a status. Its toString packs the row into the comma-separated form
 * other screens split back by index.
 */
package com.dravevel.entity;

import java.util.List;

/** Today's planned people / routes / unfinished routes: {data:{num, list:[…]}}. */
public class ElePlanPeBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Nothing here ties num to list.size().
         */
        private int num;
        /**
         * Null when absent; check before iterating.
         */
        private List<ListBean> list;

        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * Primitive int, so a missing taskId reads as 0 and toString writes 0 in fields 1 and
             * 12.
             */
            private int taskId;
            private String name;
            private String department;
            private String duty;
            private String headImg;
            private String routeName;
            private String routePointName;
            /**
             * Null when the row has no taskInfo; check before iterating.
             */
            private List<TaskInfoBean> taskInfo;

            /**
             * Comma-separated record read back by position (EleTodayOverviewXqActivity, EleTodayRouteXqActivity):
             * 0 headImg, 1 taskId, 2 name, 3 duty, 5 point name, 7 department, 8 and 11 route note, 10 route
             * name, 12 taskId again so that trailing empty fields survive split(",").
             */
            @Override
            public String toString() {
                // With headImg h, taskId 7, name A, duty D, point P, department X and route R it
                // gives h,7,A,D,,P,,X,P,,R,P,7, thirteen fields. A null value becomes empty but
                // keeps its slot. Values must not contain commas: nothing is escaped, and one
                // comma would shift every later index.
                return s(headImg) + "," + taskId + "," + s(name) + "," + s(duty) + ",," + s(routePointName) + ",,"
                        + s(department) + "," + s(routePointName) + ",," + s(routeName) + "," + s(routePointName) + "," + taskId;
            }

            /**
             * Maps null to an empty string; plain concatenation would otherwise write the text
             * null into the field.
             */
            private static String s(String v) {
                return v == null ? "" : v;
            }

            public int getTaskId() { return taskId; }
            public void setTaskId(int taskId) { this.taskId = taskId; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getDepartment() { return department; }
            public void setDepartment(String department) { this.department = department; }
            public String getDuty() { return duty; }
            public void setDuty(String duty) { this.duty = duty; }
            public String getHeadImg() { return headImg; }
            public void setHeadImg(String headImg) { this.headImg = headImg; }
            public String getRouteName() { return routeName; }
            public void setRouteName(String routeName) { this.routeName = routeName; }
            public String getRoutePointName() { return routePointName; }
            public void setRoutePointName(String routePointName) { this.routePointName = routePointName; }
            public List<TaskInfoBean> getTaskInfo() { return taskInfo; }
            public void setTaskInfo(List<TaskInfoBean> taskInfo) { this.taskInfo = taskInfo; }

            public static class TaskInfoBean {
                private String pointName;
                /**
                 * planTime and playTime are separate unparsed strings, so comparing them needs
                 * parsing first.
                 */
                private String planTime;
                private String playTime;
                /**
                 * Primitive, so a missing status reads as 0.
                 */
                private int status;

                public String getPointName() { return pointName; }
                public void setPointName(String pointName) { this.pointName = pointName; }
                public String getPlanTime() { return planTime; }
                public void setPlanTime(String planTime) { this.planTime = planTime; }
                public String getPlayTime() { return playTime; }
                public void setPlayTime(String playTime) { this.playTime = playTime; }
                public int getStatus() { return status; }
                public void setStatus(int status) { this.status = status; }
            }
        }
    }
}
