package com.dravevel.activity.ele.contact;

import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.base.IBasePresenter;
import com.dravevel.entity.EleTaskFuture;

/**
 * Contract of the patrol screen (ElectronicPatrolActivity) and its presenter (ElePre).
 */
public interface EleContact {

    interface view {
        void initTopTag();

        void addPlanMarker(ElePlanEty bean);

        void centerPlanMap();

        void centerMeMap();

        void getTaskCompleteInfo();

        void setTaskFuture(EleTaskFuture bean);

        void setVisiToday(boolean visible);

        void setMeTrajectory(EleTaskMeBean bean);

        void dismisBottomAndTop();

        void showBottomAndTop();

        void getLocationOnScreen(int[] location);

        void scrollTotop();

        String getLat();

        String getLnt();

        String getAdress();

        void showDialog();

        void dismisDialog();

        void showMeeting();

        void clearMap();
    }

    interface presenter extends IBasePresenter {
        /** Planned patrol points of the day ("yyyy-MM-dd"), and my track of that day. */
        void getPlanTrajectory(String date);

        /** Upcoming patrol tasks: ("1", "") from today, ("", date) for a picked day. */
        void getTaskFuture(String num, String date);

        /** One-key emergency alarm at the current position. */
        void policeNow();
    }
}
