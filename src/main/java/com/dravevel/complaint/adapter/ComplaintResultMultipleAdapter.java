/*
 * Binds complaint handling records into a mixed-type list, with one layout per record status.
 * Every type reads the same record fields: a department prefix (游客 when empty), user name,
 * processing time, content and a round avatar. Each then sets its own status marker. Type 3 also
 * fills a nested three-column grid of images and videos, and a tap on a cell opens a video player
 * or a full-size image viewer. Types 4, 5 and 6 share one layout and differ only in the tag they
 * show.
 */
package com.dravevel.complaint.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.common.CommonUtils;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;

import java.util.List;

/**
 * mActivity is used to start the video player; mPageType is compared with "2" on every bind, so it
 * must not be null.
 */
public class ComplaintResultMultipleAdapter extends BaseMultiItemQuickAdapter<ResultMultipleItem, BaseViewHolder> {
    private Activity mActivity;
    private String mPageType;

    public ComplaintResultMultipleAdapter(List<ResultMultipleItem> data, Activity activity, String pageType) {
        super(data);
        mActivity = activity;
        mPageType = pageType;
        addItemType(3, R.layout.item_complaint_result);
        // Types 4, 5 and 6 map to the same layout, but RecyclerView still recycles holders per
        // type, so the tag settings of one type do not carry over to another.
        addItemType(4, R.layout.item_complaint_result_back_no);
        //已解决
        addItemType(5, R.layout.item_complaint_result_back_no);

        addItemType(6, R.layout.item_complaint_result_back_no);

    }

    @Override
    protected void convert(BaseViewHolder helper, ResultMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 3:
                String department;
                // An empty or missing department name is replaced by 游客, so the first line reads
                // "游客  <user name>" rather than starting with blanks.
                if (EmptyUtils.isNotEmpty(item.getRecordsBean().getDeptName())) {
                    department = item.getRecordsBean().getDeptName();
                } else {
                    department = "游客";
                }
                if (mPageType.equals("2")) {
                    helper.setText(R.id.tv_manage_name, department + "  " + item.getRecordsBean().getUserName());
                } else {
                    helper.setText(R.id.tv_manage_name, department + "  " + item.getRecordsBean().getUserName());
                }

                // Only this type puts the 处理时间 label before the time; types 4 to 6 show the bare
                // value.
                helper.setText(R.id.tv_time, "处理时间 : " + item.getRecordsBean().getProcessingTime());
                helper.setText(R.id.tv_content, item.getRecordsBean().getContent());
                ImgUtils.showImageViewToCircle(mContext, R.mipmap.gld_clz_nomal, item.getRecordsBean().getHeadPortrait(), helper.getView(R.id.img_head));
                //加载图片列表
                RecyclerView mRv = helper.getView(R.id.result_rv);
                // A fresh three-column layout manager is set on every bind; vertical scrolling is
                // turned off so swipes on the grid scroll the outer list instead.
                mRv.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // getImgList must be non-null. With an empty list the grid is emptied, as the holder
                // may have shown another record's images.
                if (item.getImgList().size() > 0) {
                    // A new inner adapter is built per bind over the item's own list, so no
                    // adapter state is shared between records.
                    mRv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint_detail_img, item.getImgList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, final String url) {
                            // Cells are told apart by URL suffix: an .mp4 entry hides the image
                            // and shows the play marker without loading anything, while other
                            // entries load the image and hide the marker. Both visibilities are
                            // set in each branch because the inner cells are recycled.
                            if (url.endsWith(".mp4")) {
                                helper.setVisible(R.id.detail_img, false);
                                helper.setVisible(R.id.detail_video_play, true);
                            } else {
                                  ImgUtils.showImageView(mContext, R.mipmap.gld_clz_nomal, url, helper.getView(R.id.detail_img));
                                helper.setVisible(R.id.detail_video_play, false);
                                helper.setVisible(R.id.detail_img, true);
                            }
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (url.endsWith(".mp4")) {
                                        CommonUtils.goToVideoPlayer(mActivity, url, false, "视频播放");
                                    } else {
                                        // When the record holds a video, one is taken off the grid
                                        // position before it indexes getImgOnlyList; e.g. with a
                                        // video present, the image in cell 2 opens at index 1, so
                                        // the offset fits a single video entry ahead of the
                                        // images.
                                        int position = helper.getAdapterPosition();
                                        if (item.isHaveVideo()) {
                                            position -= 1;
                                        }
                                        CommonUtils.gotoBigimgPage(mContext, position, item.getImgOnlyList());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    mRv.setAdapter(null);
                }
                break;
            // Type 4 shows img_tag with its own image and leaves ll_tag and tv_tag as the layout
            // defines them.
            case 4:
                String unsatisfiedDept;
                if (EmptyUtils.isNotEmpty(item.getRecordsBean().getDeptName())) {
                    unsatisfiedDept = item.getRecordsBean().getDeptName();
                } else {
                    unsatisfiedDept = "游客";
                }
                if (mPageType.equals("2")) {
                    helper.setText(R.id.tv_manage_name, unsatisfiedDept + "  " + item.getRecordsBean().getUserName());
                } else {
                    helper.setText(R.id.tv_manage_name, unsatisfiedDept + "  " + item.getRecordsBean().getUserName());
                }
                helper.setText(R.id.tv_time, item.getRecordsBean().getProcessingTime());
                helper.setText(R.id.tv_content, item.getRecordsBean().getContent());
                ImgUtils.showImageViewToCircle(mContext, R.mipmap.gld_clz_nomal, item.getRecordsBean().getHeadPortrait(), helper.getView(R.id.img_head));
                helper.setVisible(R.id.img_tag, true);
                helper.setImageResource(R.id.img_tag, R.mipmap.gld_wjj_bumanyi);
                break;
            //已解决
            case 5:
                String solvedDept;
                if (EmptyUtils.isNotEmpty(item.getRecordsBean().getDeptName())) {
                    solvedDept = item.getRecordsBean().getDeptName();
                } else {
                    solvedDept = "游客";
                }
                if (mPageType.equals("2")) {
                    helper.setText(R.id.tv_manage_name, solvedDept + "  " + item.getRecordsBean().getUserName());
                } else {
                    helper.setText(R.id.tv_manage_name, solvedDept + "  " + item.getRecordsBean().getUserName());
                }
                helper.setText(R.id.tv_time, item.getRecordsBean().getProcessingTime());
                helper.setText(R.id.tv_content, item.getRecordsBean().getContent());
                ImgUtils.showImageViewToCircle(mContext, R.mipmap.gld_clz_nomal, item.getRecordsBean().getHeadPortrait(), helper.getView(R.id.img_head));
                helper.setVisible(R.id.img_tag, true);//设置状态
                helper.setImageResource(R.id.img_tag, R.mipmap.gld_yjj_icon);
                helper.setBackgroundRes(R.id.ll_tag, R.drawable.bg_status_complaint_green);
                helper.setText(R.id.tv_tag, "已解决");
                break;
            //已打回
            case 6:
                String returnedDept;
                if (EmptyUtils.isNotEmpty(item.getRecordsBean().getDeptName())) {
                    returnedDept = item.getRecordsBean().getDeptName();
                } else {
                    returnedDept = "游客";
                }
                if (mPageType.equals("2")) {
                    helper.setText(R.id.tv_manage_name, returnedDept + "  " + item.getRecordsBean().getUserName());
                } else {
                    helper.setText(R.id.tv_manage_name, returnedDept + "  " + item.getRecordsBean().getUserName());
                }
                helper.setText(R.id.tv_time, item.getRecordsBean().getProcessingTime());
                helper.setText(R.id.tv_content, item.getRecordsBean().getContent());
                ImgUtils.showImageViewToCircle(mContext, R.mipmap.gld_clz_nomal, item.getRecordsBean().getHeadPortrait(), helper.getView(R.id.img_head));
                // Type 6 hides img_tag and relies on the orange background and its label alone.
                helper.setVisible(R.id.img_tag, false);
                helper.setBackgroundRes(R.id.ll_tag, R.drawable.bg_status_complaint_orange);
                helper.setText(R.id.tv_tag, "已打回");
                break;

            // Unregistered types bind nothing.
            default:
                break;
        }
    }
}
