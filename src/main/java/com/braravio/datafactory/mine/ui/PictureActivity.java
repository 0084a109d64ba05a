/*
 * Lets the user pick a picture by camera or gallery once permissions are granted, shows it,
 * compresses it with Luban and uploads it to OSS under license/ plus the user id. On success the
 * object key is stored as teamLicense in CreateTeamActivity's createTeamInfo and updateTeamInfo.
 * The RxJava chain in requestPicture moves a result from permission to picker to display to
 * compression, and each emitted file is handed to uploadLicense. Loading, success and failure are
 * shown through the holder wrapped around pictureView, and retry either resends licenseFile or
 * reopens the picker. GlobalState.tempUri keeps the last pick, so a later opening of this page
 * shows it again.
 */
package com.braravio.datafactory.mine.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.binding.BaseActivity;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.oss.OssUploader;
import com.braravio.datafactory.oss.UploadCallback;
import com.braravio.datafactory.util.GlobalState;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.util.UriUtils;
import com.braravio.datafactory.widget.loading.HttpConfig;
import com.braravio.datafactory.widget.picker.PictureSelectorHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.qingmei2.rximagepicker.entity.Result;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import top.zibin.luban.Luban;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.qingmei2.rximagepicker.core.RxImagePicker;

public class PictureActivity extends BaseActivity{
   private TextView backView;
    private RelativeLayout selectLayout;
    private ImageView pictureView;
    private Button sureButton;
    /** The compressed file last uploaded, sent again by a retry. */
    private File licenseFile;
    /**
     * The three buttons take a photo, choose from the gallery, or cancel; each one dismisses the
     * sheet after acting.
     */
    private void showPictureDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_picture_choose);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        dialog.show();
        dialog.findViewById(R.id.btn_take).setOnClickListener(v -> onTakePhotoClick(dialog, v));
        dialog.findViewById(R.id.btn_choose).setOnClickListener(v -> onChoosePhotoClick(dialog, v));
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(v -> onCancelPickClick(dialog, v));
    }

    private void onTakePhotoClick(BottomSheetDialog dialog, View v) {
        requestPicture(true);
        dialog.dismiss();

    }

    private void onChoosePhotoClick(BottomSheetDialog dialog, View v) {
        requestPicture(false);
        dialog.dismiss();
    }

    private void initView() {
        backView = findViewById(R.id.tv_picture_back);
        selectLayout = findViewById(R.id.select_ll);
        pictureView = findViewById(R.id.picture_iv);
        // tempUri is set by handlePickedImage. If opening the stream throws, or decoding returns
        // null, the bitmap stays null and the image view is cleared.
        if (GlobalState.tempUri !=null){
            Bitmap bitmap = null;
            try (InputStream in = getContentResolver().openInputStream(GlobalState.tempUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            pictureView.setImageBitmap(bitmap);
        }

        // Stays disabled until handlePickedImage shows a new pick, even when a picture was
        // restored above; it only closes the page, since the upload itself stores the key.
        sureButton = findViewById(R.id.btn_sure);
        //默认不可点击
        sureButton.setEnabled(false);

        sureButton.setOnClickListener(this::onSureClick);
        backView.setOnClickListener(this::onBackClick);
        selectLayout.setOnClickListener(this::onSelectLayoutClick);


    }

    private void onCancelPickClick(BottomSheetDialog dialog, View v) {
        ToastUtils.showToast(getString(R.string.new_create_team_cancel));
        dialog.dismiss();
    }

    /**
     * 加载失败之后进行重试
     */
    private void onRetryLoad() {
        onLoadRetry();
    }

    /**
     * A failed upload is sent again; when no file got that far, the picture is picked again.
     */
    @Override
    protected void onLoadRetry() {
        if (licenseFile != null) {
            showLoading();
            uploadLicense(licenseFile);
        } else {
            showPictureDialog();
        }
    }

    private void onSureClick(View view) {
        finish();
    }
    private void onBackClick(View view){
        finish();
    }
    private void onSelectLayoutClick(View view){
        showPictureDialog();
    }
    public static void start(Context context){
        Intent intent=new Intent(context, PictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // Built once, around pictureView, so the loading and failure states cover the picture area
        // and their retry goes to onRetryLoad.
        if (mHolder == null) {
            HttpConfig.LoadingStatusHolder holder = HttpConfig.getDefault().wrap(pictureView);
            holder.withRetry(this::onRetryLoad);//设置重试
            mHolder = holder;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        initView();
    }

    //////////////////
    //压缩上传涉及到的方法
    //////////////////

    private List<File> compressImage(File file) throws IOException {
        // get() compresses synchronously on the calling thread. ignoreBy takes kilobytes, so 5 *
        // 1024 leaves pictures of 5120 KB or less uncompressed.
        Luban.Builder compress = Luban.with(this);
        compress.load(file);
        compress.ignoreBy(5 * 1024) ;
        return compress.get();
    }
    /**
     * 在后台线程压缩图片，结果切回主线程
     */
    private ObservableSource<File> uploadImageFlow(File file) {
        // observeOn(Schedulers.io()) placed before map puts the compression on an io thread;
        // flatMap then emits each file of the returned list separately, so uploadLicense runs once
        // for each existing file.
        return Observable
                .just(file)
                .observeOn(Schedulers.io())
                .map(this::compressImage)
                .flatMap(Observable::fromIterable)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public void requestPicture(boolean isCamera) {
        // Camera and phone state permissions are requested for either source. Any step that fails,
        // such as a missing file or an unreadable stream, ends the chain in onError.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .flatMap((granted)->{
                    // 授权后选择图片来源
                    return requestPickerSource(isCamera, granted);
                })
                .flatMap((result)->{
                    //获取资源
                    return handlePickedImage(result);
                })
                .flatMap((file)->{
                    //压缩图片
                    return uploadImageFlow(file);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        // observeOn(Schedulers.io()) delivers files on an io thread, so the upload
                        // starts there and its callbacks post back with runOnUiThread; a file that
                        // no longer exists is skipped with no state change.
                        if (file.exists()) {
                            uploadLicense(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // May arrive off the main thread, so the failed state is posted to the UI
                        // thread.
                        runOnUiThread( this::showFailure);
                    }
                    @Override
                    public void onComplete() {

                    }

                    private void showFailure() {
                        showLoadFailed();
                    }



                });
    }

    /**
     * 上传资质照片
     */
    public void uploadLicense(File file) {
        // Stored before sending so a retry after a failure resends this file. Example: user id 42
        // and file a.jpg give the key license/42/a.jpg.
        licenseFile = file;
        String ossFileFolder = "license/" + DataManager.getInstance().getUserInfo().id + "/";
        String fileName = file.getName();
        String ossFileKey = ossFileFolder + fileName;
        OssUploader ossUploader = OssUploader.getInstance();

        ossUploader.uploadFile(ossFileKey, file, new UploadCallback() {
            @Override
            public void onSuccess() {
                // Both static team info holders get the key before the success state, so the
                // create and update flows read the same uploaded picture.
                CreateTeamActivity.createTeamInfo.teamLicense = ossFileKey;
                CreateTeamActivity.updateTeamInfo.teamLicense = ossFileKey;

                runOnUiThread(this::showSuccess);

            }

            @Override
            public void onFailure(Exception e) {
                runOnUiThread(this::showFailure);
            }

            private void showSuccess() {
                showLoadSuccess();
            }

            private void showFailure() {
                showLoadFailed();
            }
        });

    }
    // 选择图片
    private ObservableSource<Result> requestPickerSource(boolean isCamera, Boolean granted) {
        // A refusal returns an empty stream rather than an error, so the chain completes with
        // nothing shown, uploaded or marked failed.
        if (granted) { // 是否获取权限
            if (isCamera) {
                return RxImagePicker.create(PictureSelectorHelper.class).openCamera(this);
            } else {
                return RxImagePicker.create(PictureSelectorHelper.class).openGallery(this);
            }
        }
        return Observable.empty();
    }

    // 展示图片
    private ObservableSource<File> handlePickedImage(Result result) throws IOException {

        //将图片显示在图片控件中
        GlobalState.tempUri = result.getUri();
        Bitmap bitmap;
        // try-with-resources closes the stream; an IOException leaves this method and reaches
        // onError as the failed state.
        try (InputStream in = getContentResolver().openInputStream(result.getUri())) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // The picture and the enabled button appear before compression starts, so they stay in
        // place even when the later upload fails.
        pictureView.setImageBitmap(bitmap);
        //按钮可以点
        sureButton.setEnabled(true);
        //显示加载状态
        showLoading();

        // If the resolved path has no file, nothing is compressed or uploaded, and the failed
        // state replaces the loading one.
        String realPath = UriUtils.getFilePath(this, result.getUri());


        // A missing file goes to onError while licenseFile keeps any earlier upload, so a retry
        // then resends that earlier file instead of this pick.
        File file = new File(realPath);
        if (file.exists()) {
            return Observable.just(file);
        } else {
            return Observable.error(new FileNotFoundException(realPath));
        }
    }
}
