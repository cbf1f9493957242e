/*
 * Static helpers for the complaint and review screens, with no state shared between calls. Mapping
 * methods turn complaint type, status code, source and confirmation type into labels, numeric
 * status strings, and color or drawable resource ids. Navigation helpers pack extras into a Bundle
 * or Intent and start the player, image viewer, member chooser, review and complaint-management
 * screens. The complaint-management screen is opened only after checking the application's role
 * map and user type. Dialog builders set up a BaseDialog layout, make its buttons dismiss the
 * dialog and report back through OnComplaintQueryListener, and return the dialog without calling
 * show.
 */
package com.dravevel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.complaint.ComplaintManagementActivity;
import com.dravevel.entity.RolePermission;
import com.dravevel.internetreview.InternetDetailingActivity;
import com.dravevel.internetreview.InternetReviewListActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;
import com.dravevel.video.PlayerActivity;
import com.dravevel.view.dialog.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    /**
     * 去选择人员页面（单选）
     */
    public static void goChooseMember(Activity context, String type, String mPersionId) {
        // Sets up single-select mode: isCanAll "0" and isSelectedOne 1, plus the selection type
        // and the preselected person id. The result comes back to the caller's onActivityResult
        // with request code 1, so callers that start other screens for results must not reuse 1.
        Bundle bundle = new Bundle();
        bundle.putString("isCanAll", "0");
        bundle.putString("SelectType", type);
        bundle.putString("PersionId", mPersionId);
        bundle.putInt("isSelectedOne", 1);
        Intent intent = new Intent(context, ChooseSignInMemberNewActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }


    /**
     * 去视频播放页面
     *
     * @param context
     * @param videoUrl
     */
    public static void goToVideoPlayer(Activity context, String videoUrl, boolean isLive, String title) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    // 投诉类型
    public static String getComplaintype(int status) {
        // Only types 1 to 3 have a label, and there is no default case, so any other value returns
        // the empty string.
        String mType = "";
        switch (status) {
            case 1:
                mType = "产品服务投诉";
                break;
            case 2:
                mType = "环境投诉";
                break;
            case 3:
                mType = "人员投诉";
                break;
        }
        return mType;
    }


    public static int getComplainColor(int status) {
        // Returns a color resource id, not a resolved color value. Type 2 and every unknown value
        // share complain_main.
        int mColor = 0;
        switch (status) {
            case 1:
                mColor = R.color.complain_green;
                break;
            case 2:
                mColor = R.color.complain_main;
                break;
            case 3:
                mColor = R.color.complain_orange;
                break;
            default:
                mColor = R.color.complain_main;
                break;
        }
        return mColor;
    }

    public static String getComplainStatus(String code, String userType) {
        // Turns a status code into a numeric status string. code must not be null, because a
        // switch on a null String throws NullPointerException. userType is read only for "ywc",
        // and an unknown code returns "".
        String status = "";

        switch (code) {
            case "dqr"://待确认
                status = "1";
                break;
            case "clz"://处理中
                status = "2";
                break;
            case "dfk"://待反馈
                status = "3";
                break;
            case "wjj":// 未解决
                status = "4";
                break;
            case "ywc":// 已完成
                // A completed complaint maps to "5" when userType is "2" and to "56" for every
                // other user type, for example "ywc" with userType "1" gives "56". userType must
                // be non-null here.
                if (userType.equals("2")) {
                    status = "5";
                } else {
                    status = "56";
                }
                break;
        }

        return status;
    }
    public static String getComplainStatusStr(String code) {
        // Gives the display label for the same five codes that getComplainStatus handles. Any
        // other code returns "", and a null code throws.
        String status = "";

        switch (code) {
            case "dqr"://待确认
                status = "待确认";
                break;
            case "clz"://处理中
                status = "处理中";
                break;
            case "dfk"://待反馈
                status = "待反馈";
                break;
            case "wjj":// 未解决
                status = "未解决";
                break;
            case "ywc":// 已完成
                status = "已完成";
                break;
        }

        return status;
    }
    public static int getComplainStatusBgRes(String code){
        int resId;
        // "dqr" has no case of its own, so it falls to the default orange background, the same one
        // "clz" uses.
        switch (code) {
            case "clz"://处理中
                resId = R.drawable.bg_status_complaint_orange;
                break;
            case "dfk"://待反馈
                resId = R.drawable.bg_status_complaint_green;
                break;
            case "wjj":// 未解决
                resId = R.drawable.bg_status_complaint_red;
                break;
            case "ywc":// 已完成
                resId = R.drawable.bg_status_complaint_blue;
                break;
            default:
                resId = R.drawable.bg_status_complaint_orange;
        }
        return resId;
    }

    public static boolean isShowComplainStatus(String code, String userType) {

        // The status is shown only when userType is not "2" and the code is "dqr" or "ywc". For
        // example ("dqr","1") gives true, while ("dqr","2") and ("clz","1") give false.
        boolean showStatus = false;
        if (userType.equals("2")) {
            showStatus = false;
        } else {
            if (code.equals("dqr") || code.equals("ywc")) showStatus = true;
        }
        return showStatus;
    }

    /**
     * 跳转到大图
     */
    public static void gotoBigimgPage(Context context, int position, ArrayList<String> mImgList) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The list is copied first, so later changes the caller makes to mImgList do not reach the
        // list stored in the bundle.
        ArrayList<String> mImgLists = new ArrayList<>(mImgList);
        bundle.putStringArrayList("imgList", mImgLists);
        ComUtils.hrefActivity(context, new BigImgActivity(), bundle);
    }

    /**
     * 投诉详情来源
     */
    public static String getComplaintSource(int code) {
        String source = "";
        // Sources 0 to 3 are phone, official site, mobile site and app. Any other number falls to
        // the unknown-source label.
        switch (code) {
            case 0:
                source = "电话投诉";
                break;
            case 1:
                source = "官网";
                break;
            case 2:
                source = "微官网";
                break;
            case 3:
                source = "app";
                break;
            default:
                source = "未知来源";
        }
        return source;
    }

    /**
     * 确认投诉类型 1紧急 2 合理 3 不合理
     */
    public static String getConfirmType(String code) {
        String source = "";
        // Matches the string codes "1", "2" and "3". Anything else gets the unknown-type label,
        // and a null code throws NullPointerException.
        switch (code) {
            case "1":
                source = "紧急投诉";
                break;
            case "2":
                source = "合理投诉";
                break;
            case "3":
                source = "不合理投诉";
                break;
            default:
                source = "未知类型";
        }
        return source;
    }

    public static String getResouceString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 点击listener
     */
    public interface OnComplaintQueryListener {
        /**
         * Receives either the trimmed text the user typed or the label of the action button that
         * was tapped.
         */
        void query(String content);
    }

    public static BaseDialog getComplaintDialog(Context context, int type, final OnComplaintQueryListener listener) {
        // Builds a centered input dialog that also closes on an outside touch. Types 1, 2 and 3
        // set the title and hint for the unresolved reason, the resolved feedback and the reminder
        // text. Any other type leaves the layout's own title and hint in place.
        final BaseDialog mDfkDialog = new BaseDialog(context);
        mDfkDialog.contentView(R.layout.dialog_dfk).gravity(Gravity.CENTER).animType(BaseDialog.AnimInType.CENTER).canceledOnTouchOutside(true);
        TextView mTitle = mDfkDialog.findViewById(R.id.tv_title);
        final EditText mEtContent = mDfkDialog.findViewById(R.id.et_content);
        TextView mTvQuery = mDfkDialog.findViewById(R.id.tv_query);
        if (type == 1) {
            mTitle.setText("未解决原因");
            mEtContent.setHint("请输入未解决理由");
        } else if (type == 2) {
            mTitle.setText("已解决反馈");
            mEtContent.setHint("请输入已解决信息反馈");
        } else if (type == 3) {
            mTitle.setText("催办内容");
            mEtContent.setHint("请输入催办内容");
        }

        mTvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input is trimmed, so leading and trailing spaces never reach the listener.
                // The dialog stays open with a toast until some text is entered.
                String content = mEtContent.getText().toString().trim();
                if (EmptyUtils.isNotEmpty(content)) {
                    // The listener runs before the dismiss call, so it still sees the dialog as
                    // showing.
                    listener.query(content);
                    mDfkDialog.dismiss();
                } else {
                    ToastUtils.showLongToast("请输入内容!");
                }
            }
        });
        return mDfkDialog;
    }


    /**处理方式弹窗
     *
     * @param context
     * @param type  0 指派/关闭   其他 已解决/不能解决
     * @return
     */
    public static BaseDialog getInternetHandleStyleDialog(Context context, final int type, final OnComplaintQueryListener listener) {
        // Builds a full-width dialog anchored to the bottom of the screen. With type 0 the two
        // buttons read assign and close; with any other type they read resolved and cannot
        // resolve. Each button passes exactly its own label string to the listener, so callers
        // must compare against these literals.
        final BaseDialog mHandleDialog = new BaseDialog(context);
        mHandleDialog.contentView(R.layout.dialog_internet).gravity(Gravity.BOTTOM).animType(BaseDialog.AnimInType.BOTTOM).layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT)).
                canceledOnTouchOutside(true);
        TextView mTvAssign = mHandleDialog.findViewById(R.id.tv_assign);
        TextView mTvClose = mHandleDialog.findViewById(R.id.tv_close);
        TextView mTvCancle = mHandleDialog.findViewById(R.id.tv_cancle);
        if (type == 0) {
            mTvAssign.setText("指派");
            mTvClose.setText("关闭");
        }else{
            mTvAssign.setText("已解决");
            mTvClose.setText("不能解决");
        }
        mTvAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. This order applies to both
                // action buttons, while the cancel button only dismisses and never calls the
                // listener.
                mHandleDialog.dismiss();
                if (type == 0) {
                    listener.query("指派");
                } else {
                    listener.query("已解决");
                }
            }
        });
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandleDialog.dismiss();
                if (type == 0) {
                    listener.query("关闭");
                } else {
                    listener.query("不能解决");
                }
            }
        });

        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandleDialog.dismiss();
            }
        });
        return mHandleDialog;
    }


    public interface OnCompletentListener {
        void query();
    }

    /**
     * 电话弹窗
     */
    public static BaseDialog getPhoneDialog(Context context, final String phone) {
        // The number is set as the dialog text even when it is empty. The call button dials and
        // closes only for a non-empty number; otherwise it shows a toast and the dialog stays
        // open.
        final BaseDialog phoneDialog = new BaseDialog(context);
        phoneDialog.contentView(R.layout.dialog_call_phone).gravity(Gravity.CENTER).animType(BaseDialog.AnimInType.CENTER).canceledOnTouchOutside(true);
        phoneDialog.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtils.isNotEmpty(phone)) {
                    Utils.justCall(phone);
                    phoneDialog.dismiss();
                } else {
                    ToastUtils.showLongToast("未知电话不能拨打!");
                }
            }
        });

        TextView tvPhone = phoneDialog.findViewById(R.id.tv_dialig_content);
        tvPhone.setText(phone);
        return phoneDialog;
    }


    /**
     * 判断是否有视频
     */
    public static boolean isHaveVideo(List<String> imageList) {
        // Returns true if any entry ends with ".mp4". The match is case-sensitive, so ".MP4" does
        // not count, and an empty list gives false.
        boolean isHaveVideo = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).endsWith(".mp4")) {
                isHaveVideo = true;
            }
        }
        return isHaveVideo;
    }

    /**
     * 获取视频播放路径
     */
    public static String getVideoPath(List<String> imageList) {
        // When several entries end with ".mp4", the loop keeps overwriting, so the last one is
        // returned. A list with none returns "".
        String videoPath = "";
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).endsWith(".mp4")) {
                videoPath = imageList.get(i);
            }
        }
        return videoPath;
    }

    /**
     * 获取图片列表
     */
    public static List<String> getImgList(List<String> imageList) {
        // Keeps every entry that getVideoPath would skip, in the original order. For example
        // ["a.jpg","b.mp4","c.png"] gives ["a.jpg","c.png"].
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).endsWith(".mp4")) {
                imgList.add(imageList.get(i));
            }
        }
        return imgList;
    }


    /**
     * 计算两个时间差，返回累计的日、时、分
     */
    public static String getTimeChange(String timeStart, String timeEnd) {
        String timechange = "";
        // A parse failure or a null input is swallowed by the catch, and the method returns "". If
        // the end is before the start, the difference is negative and every part comes out
        // negative.
        try {
            // Both times must use the "yyyy-MM-dd HH:mm" format. For example, a difference of
            // 93,780,000 ms gives 1 day (86,400,000 ms), then 2 hours from the remaining 7,380,000
            // ms, then 3 minutes from the last 180,000 ms, so the result is "累计 1日2时3分".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date begin = simpleDateFormat.parse(timeStart);
            Date end = simpleDateFormat.parse(timeEnd);
            long diff = end.getTime() - begin.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (diff % (1000 * 60)) / 1000;
            timechange = "累计 " + days + "日" + hours + "时" + minutes + "分";
        } catch (Exception e) {
        }
        return timechange;
    }

    /**
     * 互联网页面
     */

    public static void toToInternetReview(Context mContext) {
        ComUtils.hrefActivity(mContext, new InternetReviewListActivity());
    }

    /**
     * 投诉管理模块跳转   判断是否有投诉模块权限
     */
    public static void goTsglActivity(Context mContext) {
        // The complaint module needs a non-empty "ykts" entry in the role map. If that entry is
        // missing or empty, a toast asks for the submodule to be configured and nothing opens.
        List<RolePermission> toprole = null;
        Map<String, List<RolePermission>> mapRole = SmartApplication.getInstance().getRoleMap();
        if (mapRole.containsKey("ykts")) {
            toprole = mapRole.get("ykts");
        }

        if (EmptyUtils.isNotEmpty(toprole)) {
            if (toprole.size() > 0) {
                Bundle bundle = new Bundle();
                // The user type selects mPageType: GuidType gives "1", USER_TYPE2 gives "2" and
                // USER_TYPE5 gives "3", and any other type only gets the no-permission toast.
                // appUserType must be non-null, because equals is called on it.
                String appUserTypes = SmartApplication.getInstance().getUser_2().getAppUserType();
                if (appUserTypes.equals(Consts.GuidType)) {
                    bundle.putString("mPageType", "1");
                    ComUtils.hrefActivity(mContext, new ComplaintManagementActivity(), bundle);
                } else if (appUserTypes.equals(Consts.USER_TYPE2)) {
                    bundle.putString("mPageType", "2");
                    ComUtils.hrefActivity(mContext, new ComplaintManagementActivity(), bundle);
                } else if (appUserTypes.equals(Consts.USER_TYPE5)) {
                    bundle.putString("mPageType", "3");
                    ComUtils.hrefActivity(mContext, new ComplaintManagementActivity(), bundle);
                }else{
                    ToastUtils.showLongToast("暂无权限!");
                }
            }else{
                ToastUtils.showLongToast("请到后台配置投诉管理子模块!");
            }
        }else{
            ToastUtils.showLongToast("请到后台配置投诉管理子模块!");
        }



    }


    /**
     * 去详情页面，InternetDetailingActivity
     * @param mContext
     * @param pagetype
     */
    public static void goInternetDetail(Context mContext, int pagetype) {
        Bundle bundle = new Bundle();
        // pageType is stored as an int, not a String, unlike the mPageType extra that
        // goTsglActivity sends.
        bundle.putInt("pageType", pagetype);
        ComUtils.hrefActivity(mContext, new InternetDetailingActivity(), bundle);
    }

}
