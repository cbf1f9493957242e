package com.dravevel.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.dravevel.adapter.GridSpacingItemDecoration;
import com.dravevel.adapter.VideoMonitorAdapter;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.VideoMonitor;
import com.dravevel.scenic.mgc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频监控
 */

public class VideoMonitorFragment extends BaseV4Fragment implements VideoMonitorAdapter.OnItemClickListener {

    @BindView(R.id.videoMonitorRV)
    RecyclerView videoMonitorRV;

    private List<VideoMonitor> videoMonitors, data;

    @Override
    public View getView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.video_monitor_list_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        videoMonitors = getArguments().getParcelableArrayList("videoMonitors");
        data = new ArrayList<>();

        int page = getArguments().getInt("page");
        if (page == 0) {
            data.addAll(videoMonitors);
        } else if (page == 1) {
            for (VideoMonitor videoMonitor : videoMonitors) {
                if ("1".equals(videoMonitor.getStatus())) {
                    data.add(videoMonitor);
                }
            }
        } else if (page == 2) {
            for (VideoMonitor videoMonitor : videoMonitors) {
                if ("0".equals(videoMonitor.getStatus())) {
                    data.add(videoMonitor);
                }
            }
        }
        VideoMonitorAdapter adapter = new VideoMonitorAdapter(getActivity(), R.layout.video_monitor_item, data);
        adapter.setItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        videoMonitorRV.setLayoutManager(gridLayoutManager);
        videoMonitorRV.addItemDecoration(new GridSpacingItemDecoration(2, 4, false));
        videoMonitorRV.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        CommonUtils.goToVideoPlayer(getActivity(), data.get(position).getUrl(), false, "视频播放");
    }
}
