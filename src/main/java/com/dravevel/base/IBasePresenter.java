package com.dravevel.base;

/** Marker for the presenters handed out by BaseActivity.initPresenter(). */
public interface IBasePresenter {
}
