/*
 * Relative REST endpoint paths for login, complaint handling and management, contacts, inspection
 * and events, plus the page size used by list screens. No path has a leading slash.
 */
package com.dravevel.common;

public class Constant {
    // 登录获取public Key
    public static final String LOGIN_PublicKey = "rest/app/getPublicKey";
    //使用Key登錄
    public static final String LOGIN_WITHKEY = "rest/app/loginYBY";//使用Key方式登录

    //客户投诉查询
    public static final String COMPLAINT_OPERATOR_LIST = "rest/complaint/operation/list";
    //客户投诉处理
    public static final String COMPLAINT_OPERATOR_DETAILS_QUERY = "rest/complaint/operation/processing";
    //客户投诉重新处理
    public static final String COMPLAINT_OPERATOR_DETAILS_DOBQUERY = "rest/complaint/operation/reProcessing";
    //客户投诉反馈
    public static final String COMPLAINT_OPERATOR_FEEDBACK = "rest/complaint/operation/feedback";
    //投诉管理--列表
    public static final String COMPLAINTMANAGEMENT_LIST = "rest/complaint/management/manager";
    //投诉管理--详情
    public static final String COMPLAINTMANAGEMENT_DETAILS = "rest/complaint/management/getProcessingRecords";
    //投诉管理--详情--调整
    public static final String COMPLAINTMANAGEMENT_DETAILS_CHANGE = "rest/complaint/management/managerReassignment";
    //投诉管理--详情--确认类型
    public static final String COMPLAINTMANAGEMENT_DETAILS_QUERY = "rest/complaint/management/managerConfirmationType";

    /**
     * The first path fetches scenic-area contact persons. The second fetches all of them filtered
     * by a type.
     */
    public static final String URL_CONTACT = "rest/appcommon/getScenicPerson";
    public static final String URL_SELECT_CONTACT = "rest/appcommon/getAllScenicPersonByType";


    /**
     * Two endpoints for person locations. The second one sits under a different path prefix and
     * returns counts per personnel type.
     */
    public static final String getElePersonLocation = "rest/appEleInspection/getElePersonLocation";
    public static final String getElePersonLocationQionghai = "rest/meshing/pp/getPersonnelTypeNum";


    /**
     * Endpoint for the daily count figures.
     */
    public static final String getTodayCount = "rest/hwAppEleInspection/getTodayCount";

    /**
     * The event endpoints come in a pair: one for a single event's details and one for the event
     * list.
     */
    public static final String getEventInfo = "rest/appEvent/getEventInfo";

    public static final String getEventList = "rest/appEvent/getEventList";

    //列表页面每页条数
    public static final int LIMITPAGE = 15;

}
