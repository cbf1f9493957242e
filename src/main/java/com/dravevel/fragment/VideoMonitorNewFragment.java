/*
 * Shows one page of a cached video list as a two-column thumbnail grid. getView builds the adapter
 * over mDatas and then calls getVideoList, which reads the JSON stored under "VideoListJson"
 * through SPUtil and hands it to parseData. parseData picks the "datas" entry indexed by the
 * ARG_PAGE argument that newInstance writes, refills mDatas from its "list" and shows ViewAnimator
 * child 0; a nonzero code or any exception shows child 1. Tapping a cell opens the video player
 * with that item's URL.
 */
package com.dravevel.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.VideoHqcListBean;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.SPUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoMonitorNewFragment extends BaseV4Fragment{
    public static final String ARG_PAGE = "ARG_PAGE";
    private String response;
    private RecyclerView mRecyclerView;
    private ViewAnimator mViewAnimator;
    /**
     * The adapter holds this same list, so parseData refills it in place and notifies rather than
     * handing over a new list.
     */
    private List<VideoHqcListBean> mDatas = new ArrayList<>();
    private BaseQuickAdapter<VideoHqcListBean, BaseViewHolder> mAdapter;
    private int page = 0;


    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.video_monitor_list_fragment_layoutnew, null);
        mRecyclerView = view.findViewById(R.id.videomonitoring__recyview);
        mViewAnimator = view.findViewById(R.id.videomonitoring_animator);
        // Built before getVideoList runs, because parseData calls notifyDataSetChanged on it.
        mAdapter = new BaseQuickAdapter<VideoHqcListBean, BaseViewHolder>(R.layout.video_monitor_item, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, VideoHqcListBean item) {
                helper.setText(R.id.descTV, item.getName());
                ImageView img = helper.getView(R.id.monitorIV);

                // A non-empty URL loads with the default image as its error fallback; an empty one
                // loads the default image directly, so a recycled cell never keeps an earlier
                // thumbnail.
                if (EmptyUtils.isNotEmpty(item.getImgUrl()))
                    Picasso.get()
                            .load(item.getImgUrl())
                            .error(R.mipmap.monitor_image_list_def)
                            .into(img);
                else Picasso.get()
                        .load(R.mipmap.monitor_image_list_def)
                        .into(img);


            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonUtils.goToVideoPlayer(getActivity(), mDatas.get(position).getVideourl(), true, "视频监控");
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mAdapter);
        getVideoList();
        return view;
    }


    @Override
    public void initView(View view) {

    }

    public static VideoMonitorNewFragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE, page);
        VideoMonitorNewFragment fragment = new VideoMonitorNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getVideoList() {
        // With nothing cached, parseData is skipped, so the list stays empty and the animator
        // keeps its layout default child.
        if (EmptyUtils.isNotEmpty(SPUtil.getString("VideoListJson"))) {
            parseData(SPUtil.getString("VideoListJson"));
        }
    }

    private void parseData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            if (code == 0) {
                mViewAnimator.setDisplayedChild(0);
                JSONArray datasArray = object.getJSONArray("datas");
                // newInstance(1) makes this read datas[1].list; an index past the array, or a
                // fragment created without arguments, throws and ends in child 1.
                page = getArguments().getInt(ARG_PAGE);
                mDatas.clear();
                JSONArray listArray = datasArray.getJSONObject(page).getJSONArray("list");
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject objdata = listArray.getJSONObject(i);
                    VideoHqcListBean bean = new VideoHqcListBean();
                    // getString throws when a key is absent, so one item lacking "name", "image"
                    // or "url" sends the whole page to child 1.
                    bean.setName(EmptyUtils.BackNotNullStr(objdata.getString("name")));
                    bean.setImgUrl(EmptyUtils.BackNotNullStr(objdata.getString("image")));
                    bean.setVideourl(EmptyUtils.BackNotNullStr(objdata.getString("url")));
                    mDatas.add(bean);
                }
                // Called once after the loop, so the grid redraws a single time per page.
                mAdapter.notifyDataSetChanged();
            } else {

                mViewAnimator.setDisplayedChild(1);

            }
        } catch (Exception e) {

            mViewAnimator.setDisplayedChild(1);
            e.printStackTrace();

        }
    }
}
