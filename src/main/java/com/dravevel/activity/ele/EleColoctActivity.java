/*
 * Reports an event at the current place in stages. The place comes from intent extras or from one
 * location result, and photos taken or picked go into a list shown by the grid. A recorded video
 * is uploaded as soon as it returns, so only its URL is sent. Submitting checks the form, uploads
 * any photos and then posts every field with the user's id, phone and vcode; success closes the
 * screen. The fields latitude, longitude, address, eventType, dataList, videoPath and
 * upNetVideoUrl carry state between these callbacks.
 */
package com.dravevel.activity.ele;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.adapter.UploadImageAdapter;
import com.dravevel.activity.police.EventMedia;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.common.CommonUtils;
import com.dravevel.http.Api;
import com.dravevel.http.FileUpload;
import com.dravevel.scenic.mgc.R;
import com.dravevel.services.GaoDeLocation;
import com.dravevel.util.ComUtils;
import com.dravevel.util.ConstUtils;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.UpFileUtils;
import com.dravevel.view.LoadingDialog;
import com.dravevel.view.imgselect.MultiImageSelector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 点位采集: report an event at the current place (name, type, content, up to 5 photos, one video).
 * Extras "latitude", "longitude", "address" (from the patrol screen); when missing, the place
 * comes from a location fix.
 */
public class EleColoctActivity extends BaseFragmentActivity {

    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView mTitle;
    @BindView(R.id.grid_upload_pictures)
    GridView uploadGridView;
    @BindView(R.id.collect_di)
    TextView mEtLocation;
    @BindView(R.id.y_et_content_collect)
    EditText mEtContent;
    @BindView(R.id.tv_content_yan)
    EditText mEtTopName;
    @BindView(R.id.btn_typeshijian)
    Button mTypeBtn;
    @BindView(R.id.fiv_play)
    ImageView imgVideoPlay;
    @BindView(R.id.fiv_show2)
    ImageView imgShowVideo;
    @BindView(R.id.img_video_del)
    ImageView mImgVideoDel;
    @BindView(R.id.fiv_show)
    ImageView imgAddVideo;

    /**
     * Request codes used to tell results apart in onActivityResult;
     * REQUEST_STORAGE_READ_ACCESS_PERMISSION is only passed to the permission request.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int RECORD_SYSTEM_VIDEO = 11;
    private static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Labels for the type picker. ComUtils.getEventStr turns the chosen label into the value sent
     * as eventType.
     */
    private static final String[] EVENT_TYPES = {"公共设施", "基础资源", "物品遗失", "游客走失", "游客密度过载", "其他"};

    /**
     * Empty strings, not null, mean unknown. submit refuses to send while either coordinate is
     * empty.
     */
    private String latitude = "";
    private String longitude = "";
    private String address = "";
    private String eventType = "";
    private GaoDeLocation gaoDeLocation;

    /** Picked image paths, then a trailing null = the "add" cell. */
    private LinkedList<String> dataList = new LinkedList<>();
    private UploadImageAdapter adapter;
    private String mImagePath;
    /**
     * videoPath is the local recording, and upNetVideoUrl is set only when its upload succeeds.
     * submit blocks while the first is set and the second is empty.
     */
    private String videoPath = "";
    private String upNetVideoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mTitle is used right after super.onCreate with no binding call here, so the bound fields
        // must be filled during these two calls.
        setContentView(R.layout.activity_ele_coloct);
        super.onCreate(savedInstanceState);
        mTitle.setText("点位采集");
        Intent intent = getIntent();
        // Each extra is copied only when present, so a missing one keeps the empty default instead
        // of becoming null.
        if (intent.getStringExtra("latitude") != null) latitude = intent.getStringExtra("latitude");
        if (intent.getStringExtra("longitude") != null) longitude = intent.getStringExtra("longitude");
        if (intent.getStringExtra("address") != null) address = intent.getStringExtra("address");
        mEtLocation.setText(address);
        // A location request starts only when a coordinate is missing; when both come from extras,
        // the passed address is kept.
        if (EmptyUtils.isEmpty(latitude) || EmptyUtils.isEmpty(longitude)) {
            initLocation();
        }
        // This null is the grid's add cell. It stays last because every new image is inserted with
        // addFirst.
        dataList.addLast(null);
        adapter = new UploadImageAdapter(this, dataList);
        uploadGridView.setAdapter(adapter);
        uploadGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the null add cell opens the picker; tapping a picture does nothing.
                if (parent.getItemAtPosition(position) == null) {
                    // The size counts the add cell. Five pictures give size 6 and are refused,
                    // while four pictures give size 5 and may take more.
                    if (dataList.size() > 5) {
                        ToastUtils.showShortToast("最多选择5张图片");
                        return;
                    }
                    ComUtils.showPicker(EleColoctActivity.this, ConstUtils.photoArr, new ComUtils.onBackListener() {
                        @Override
                        public void getItem(int pos, String item) {
                            // Position 0 of ConstUtils.photoArr opens the camera; any other
                            // position opens the gallery picker.
                            if (pos == 0) {
                                takePhoto();
                            } else {
                                pickImage();
                            }
                        }
                    });
                }
            }
        });
        uploadGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the dataList index, and the add cell is
                // never removed. Returning true marks the long press as handled.
                if (parent.getItemAtPosition(position) != null) {
                    dataList.remove(position);
                    adapter.update(dataList);
                }
                return true;
            }
        });
    }

    /** First fix only: place of the event. */
    private void initLocation() {
        gaoDeLocation = new GaoDeLocation();
        gaoDeLocation.init(this, new GaoDeLocation.OnGetCurrentLocationLisner() {
            @Override
            public void onResult(String code, String result, double lat, double lon, String adcode) {
                // Once the first result has set latitude, later results are ignored, and stop ends
                // the updates.
                if (EmptyUtils.isEmpty(latitude)) {
                    latitude = lat + "";
                    longitude = lon + "";
                    address = result;
                    mEtLocation.setText(address);
                    gaoDeLocation.stop();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failed location request is only logged. latitude stays empty, so submit shows
                // the location error.
                LogUtils.e("定位失败" + errorMsg);
            }
        });
    }

    @OnClick({R.id.headerBackIV, R.id.btn_typeshijian, R.id.fiv_play, R.id.img_video_del, R.id.fiv_show, R.id.ac_electron_tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.btn_typeshijian:
                ComUtils.showPicker(this, EVENT_TYPES, new ComUtils.onBackListener() {
                    @Override
                    public void getItem(int index, String item) {
                        mTypeBtn.setText(item);
                        // The button shows the label, while eventType keeps the converted value
                        // that is sent.
                        eventType = ComUtils.getEventStr(item);
                    }
                });
                break;
            case R.id.fiv_show:
                // Recording starts only after EventMedia has the video permissions. The path it
                // returns is stored before the result arrives.
                EventMedia.withPermissions(this, () -> videoPath = EventMedia.recordVideo(this, RECORD_SYSTEM_VIDEO),
                        EventMedia.VIDEO_PERMISSIONS);
                break;
            case R.id.fiv_play:
                if (EmptyUtils.isNotEmpty(videoPath)) {
                    CommonUtils.goToVideoPlayer(this, videoPath, false, "视频播放");
                }
                break;
            case R.id.img_video_del:
                // Clearing both the local path and the uploaded URL lifts submit's block on a
                // failed upload and brings back the add button.
                videoPath = "";
                upNetVideoUrl = "";
                imgVideoPlay.setVisibility(View.GONE);
                imgShowVideo.setVisibility(View.GONE);
                mImgVideoDel.setVisibility(View.GONE);
                imgAddVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.ac_electron_tv_queding:
                submit();
                break;
        }
    }

    private void submit() {
        // The checks run in order (name, type, content, location, video upload), and only the
        // first failure is shown.
        String name = mEtTopName.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        if (EmptyUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入事件名称!");
        } else if (EmptyUtils.isEmpty(eventType)) {
            ToastUtils.showShortToast("请选择事件类型!");
        } else if (EmptyUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入事件内容!");
        } else if (EmptyUtils.isEmpty(latitude) || EmptyUtils.isEmpty(longitude)) {
            ToastUtils.showShortToast("获取当前位置失败!");
        } else if (EmptyUtils.isNotEmpty(videoPath) && EmptyUtils.isEmpty(upNetVideoUrl)) {
            ToastUtils.showShortToast("视频未上传成功，请删除后重新录制");
        } else {
            // dimisDiaLog closes this dialog when the image upload fails and in both outcomes of
            // upEvent.
            showDiaLog();
            // The null add cell and empty paths are skipped; with no pictures, eventAccessory is
            // sent empty.
            List<String> paths = new ArrayList<>();
            for (String p : dataList) {
                if (EmptyUtils.isNotEmpty(p)) paths.add(p);
            }
            if (paths.isEmpty()) {
                upEvent(name, content, "");
            } else {
                upImages(paths, name, content);
            }
        }
    }

    /** Uploads every picked image (compressed), then submits with their URLs joined by commas. */
    private void upImages(List<String> paths, final String name, final String content) {
        List<String> files = new ArrayList<>();
        for (String path : paths) {
            // The path that gets uploaded is that of the file UpFileUtils.getFileformpathandsave
            // returns for each picked path.
            files.add(UpFileUtils.getFileformpathandsave(path).getAbsolutePath());
        }
        FileUpload.uploadFile(this, files, new FileUpload.UploadFileBack() {
            @Override
            public void result(String value) {
                // "-1" is the failure signal from uploadFile. Any other value is sent as
                // eventAccessory.
                if ("-1".equals(value)) {
                    dimisDiaLog();
                    ToastUtils.showShortToast("图片上传失败!");
                } else {
                    upEvent(name, content, value);
                }
            }

            @Override
            public void resultList(List<String> value) {
            }
        });
    }

    /** rest/appEvent/insertEventSocket: the new event, later listed by getEventList. */
    private void upEvent(String name, String content, String imgUrls) {
        HashMap<String, String> map = new HashMap<>();
        // The user's personId is sent as walkId; phone and vcode come from the same user object.
        map.put("walkId", SmartApplication.getInstance().getUser_2().getPersonId());
        map.put("phone", SmartApplication.getInstance().getUser_2().getPhone());
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("eventName", name);
        map.put("eventContent", content);
        map.put("eventLocation", address);
        map.put("eventType", eventType);
        map.put("eventAccessory", imgUrls);
        map.put("eventVideo", upNetVideoUrl);
        map.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
        // The request runs on an io thread, and its result comes back on the main thread, where
        // the dialog and toasts are touched.
        Api.getInstance(2).upNowPolice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        dimisDiaLog();
                        // Code 0 means success and closes the screen. Other codes show the server
                        // message, or a default text when it is empty.
                        if (saveReponse.getCode() == 0) {
                            ToastUtils.showShortToast("上报成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast(EmptyUtils.isNotEmpty(saveReponse.getMessage()) ? saveReponse.getMessage() : "上报失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request only closes the dialog and shows a toast; the
                        // form stays filled for another try.
                        dimisDiaLog();
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    private void takePhoto() {
        // The file sits in the app's own pictures directory, named by the current time to the
        // second. onActivityResult reads the path from mImagePath, not from the result.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg");
        mImagePath = imageFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void pickImage() {
        // Without read permission the request is made and the method returns; the picker is not
        // opened in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            return;
        }
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(false);
        // Allows only the free slots. With 2 pictures, dataList holds 3 entries, so 5 - (3 - 1) =
        // 3 more may be chosen.
        selector.count(5 - (dataList.size() - 1));
        selector.multi();
        selector.origin(null);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not RESULT_OK changes nothing, except that a cancelled recording clears
        // the path set before it started. An unrecorded video then neither plays nor blocks
        // submit.
        if (resultCode != RESULT_OK) {
            if (requestCode == RECORD_SYSTEM_VIDEO) videoPath = "";
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // This needs no cap check, because the add cell only opens the picker while fewer than
            // five pictures are held.
            dataList.addFirst(mImagePath);
            adapter.update(dataList);
        } else if (requestCode == REQUEST_IMAGE && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra("select_result");
            if (selected != null) {
                for (String p : selected) {
                    // Stops once five pictures plus the add cell are held, even if the selector
                    // returned more.
                    if (dataList.size() > 5) break;
                    dataList.addFirst(p);
                }
                adapter.update(dataList);
            }
        } else if (requestCode == RECORD_SYSTEM_VIDEO) {
            // EventMedia.videoPath receives the result intent and the path set before recording;
            // its answer is the path that is previewed and uploaded.
            videoPath = EventMedia.videoPath(data, videoPath);
            imgVideoPlay.setVisibility(View.VISIBLE);
            imgShowVideo.setVisibility(View.VISIBLE);
            mImgVideoDel.setVisibility(View.VISIBLE);
            imgAddVideo.setVisibility(View.GONE);
            imgShowVideo.setImageBitmap(EventMedia.firstFrame(videoPath));
            // The upload starts as soon as the recording returns, and submit refuses until it has
            // succeeded.
            upVideo(videoPath);
        }
    }

    /** Video goes to the file server (Api 1 "upload"); its URL is sent with the event. */
    private void upVideo(String path) {
        LoadingDialog.showDialogForLoading(this);
        // On success the URL is kept for upEvent. On failure upNetVideoUrl stays empty, so the
        // video must be deleted and recorded again before submitting.
        FileUpload.upload(new File(path), "_video.mp4").subscribe(url -> {
            LoadingDialog.cancelDialogForLoading();
            upNetVideoUrl = url;
            ToastUtils.showShortToast("视频上传成功");
        }, throwable -> {
            LoadingDialog.cancelDialogForLoading();
            ToastUtils.showShortToast("视频提交失败!");
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // gaoDeLocation is null when both coordinates came from extras. Otherwise this stops
        // updates that may still be running.
        if (gaoDeLocation != null) {
            gaoDeLocation.stop();
        }
    }
}
