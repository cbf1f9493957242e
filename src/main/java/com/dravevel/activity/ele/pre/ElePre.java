/*
 * Issues the patrol screen's requests through Api.getInstance(2), each subscribed on the io
 * scheduler and observed on the main thread, and passes the results to the view. Every request
 * reads the user's vcode and personId at the moment of the call. Plan and track failures are only
 * printed, a failed task query hides the today part, and the alarm closes its dialog and then
 * shows either the meeting view or a toast.
 */
package com.dravevel.activity.ele.pre;

import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.activity.ele.contact.EleContact;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.entity.EleTaskFuture;
import com.dravevel.http.Api;
import com.dravevel.util.ComUtils;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter of the patrol screen: plan points, my track, upcoming tasks and the one-key alarm.
 */
public class ElePre implements EleContact.presenter {

    /**
     * Set once in the constructor; every callback calls into it on the main thread.
     */
    private EleContact.view view;

    public ElePre(EleContact.view view) {
        this.view = view;
    }

    /**
     * Both ids are read from the application's current user on each call, not cached.
     */
    private String vcode() {
        return SmartApplication.getInstance().getUser_2().getVcode();
    }

    private String personId() {
        return SmartApplication.getInstance().getUser_2().getPersonId();
    }

    @Override
    public void getPlanTrajectory(final String date) {
        Api.getInstance(2).getPlanData(vcode(), personId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ElePlanEty>() {
                    @Override
                    public void accept(ElePlanEty bean) throws Exception {
                        // The map is cleared before either branch, so markers of a previously
                        // shown day go away even when the new day has no points.
                        view.clearMap();
                        if (bean.getCode() == 0 && bean.getDatas() != null && bean.getDatas().size() > 0) {
                            view.addPlanMarker(bean);
                        } else {
                            view.centerPlanMap();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        // Exact string equality: the track is requested only when date differs from what
        // getNowYearNoMill returns, so date must use the same format or today's track is requested
        // as well.
        if (!ComUtils.getNowYearNoMill().equals(date)) {
            getMeTrajectory(date);
        }
    }

    /**
     * My track of the day; the map fragment draws today's on its own, a picked day's is drawn over it.
     */
    private void getMeTrajectory(String date) {
        Api.getInstance(2).getMeRouteData(vcode(), personId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EleTaskMeBean>() {
                    @Override
                    public void accept(EleTaskMeBean bean) throws Exception {
                        // Centring happens before the check, so the camera moves even for a day
                        // without a track.
                        view.centerMeMap();
                        if (bean.getCode() == 0 && bean.getData().getDatas().size() > 0) {
                            view.setMeTrajectory(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void getTaskFuture(String num, String date) {
        Api.getInstance(2).getTaskFuture(vcode(), personId(), num, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EleTaskFuture>() {
                    @Override
                    public void accept(EleTaskFuture bean) throws Exception {
                        // Only the list is checked here, not the code; the bean is always passed
                        // to setTaskFuture, and the today part is shown just when the list has at
                        // least one entry.
                        boolean has = bean.getDatas() != null && bean.getDatas().size() > 0;
                        view.setTaskFuture(bean);
                        view.setVisiToday(has);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the view receives no new bean, only the hidden today part.
                        view.setVisiToday(false);
                    }
                });
    }

    @Override
    public void policeNow() {
        // Both coordinates must be non-empty; otherwise the user gets a toast and neither the
        // dialog nor the request happens.
        if (EmptyUtils.isEmpty(view.getLat()) || EmptyUtils.isEmpty(view.getLnt())) {
            ToastUtils.showShortToast("获取当前位置失败!");
            return;
        }
        view.showDialog();
        // Position and address are read from the view when the alarm is raised; the event name,
        // content and type are fixed values.
        HashMap<String, String> map = new HashMap<>();
        map.put("walkId", personId());
        map.put("phone", SmartApplication.getInstance().getUser_2().getPhone());
        map.put("latitude", view.getLat());
        map.put("longitude", view.getLnt());
        map.put("eventContent", "紧急报警");
        map.put("eventLocation", view.getAdress());
        map.put("eventType", "protalEvent_7");
        map.put("vcode", vcode());
        map.put("eventName", "紧急报警");
        Api.getInstance(2).upNowPolice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        view.dismisDialog();
                        // The dialog is closed in both the reply and the error path before
                        // anything else, so it does not outlive the request.
                        if (saveReponse.getCode() == 0) {
                            view.showMeeting();
                        } else {
                            ToastUtils.showShortToast(saveReponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismisDialog();
                        ToastUtils.showShortToast("接口异常!");
                    }
                });
    }
}
