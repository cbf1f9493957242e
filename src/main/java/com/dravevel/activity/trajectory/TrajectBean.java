/*
 * Models the week task reply as nested classes: the outer one holds code and message, DataBean the
 * task list, ListBean one task with its status and points, and LocationListBean one point.
 * ListBean and LocationListBean are Serializable so a task and its points can travel in an Intent
 * together; DataBean and the outer class are not.
 */
package com.dravevel.activity.trajectory;

import java.io.Serializable;
import java.util.List;

/** Week task list: {code, message, data:{list:[{taskName, routePointName, planTime, status, locationList}]}} */
public class TrajectBean {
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
         * Null until set, so a reply without a list leaves nothing to iterate.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /** Serializable: passed as the "person1" Intent extra. status 0..6 as in the task lists. */
        public static class ListBean implements Serializable {
            private String taskName;
            private String routePointName;
            private String planTime;
            /**
             * A primitive int, so a missing status reads as 0, the same as a real status 0.
             */
            private int status;
            /**
             * For the task to serialize, the list object itself must be serializable too; its
             * elements already are.
             */
            private List<LocationListBean> locationList;

            public String getTaskName() { return taskName; }
            public void setTaskName(String taskName) { this.taskName = taskName; }
            public String getRoutePointName() { return routePointName; }
            public void setRoutePointName(String routePointName) { this.routePointName = routePointName; }
            public String getPlanTime() { return planTime; }
            public void setPlanTime(String planTime) { this.planTime = planTime; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public List<LocationListBean> getLocationList() { return locationList; }
            public void setLocationList(List<LocationListBean> locationList) { this.locationList = locationList; }

            /**
             * Static nested, so serializing a point writes only its two strings and no enclosing
             * object.
             */
            public static class LocationListBean implements Serializable {
                /**
                 * Coordinates are kept as text; the code that maps them has to parse them, and a
                 * null or non-numeric value fails there, not here.
                 */
                private String latitude;
                private String longitude;

                public String getLatitude() { return latitude; }
                public void setLatitude(String latitude) { this.latitude = latitude; }
                public String getLongitude() { return longitude; }
                public void setLongitude(String longitude) { this.longitude = longitude; }
            }
        }
    }
}
