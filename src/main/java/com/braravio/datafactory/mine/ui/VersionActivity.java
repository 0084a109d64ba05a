/*
 * Shows the installed version name and asks the server for the Android release; when that release
 * is newer, it is kept in newVersion and offered. The offer popup starts download, which shows a
 * progress popup, streams the package to app storage on OkHttp's thread and posts each progress
 * step to the UI thread. When the file is complete, the same popup's button turns into install,
 * which passes the file to the system installer through a FileProvider content uri.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.braravio.datafactory.R;
import com.braravio.datafactory.api.result.Result;
import com.braravio.datafactory.bean.CheckUpdateResp;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityVersionBinding;
import com.braravio.datafactory.home.viewmodel.MainViewModel;
import com.braravio.datafactory.home.viewmodel.MainViewModelFactory;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.view.xpopup.AppDownloadDetailPopup;
import com.braravio.datafactory.view.xpopup.AppDownloadingPopup;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The running version and the server's update check. A newer build is offered in a popup; its
 * package is downloaded with the progress shown, then handed to the installer.
 */
public class VersionActivity extends ViewBindingActivity<ActivityVersionBinding> {

    private CheckUpdateResp.AppVersionAndroid newVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.tvSettingBack.setOnClickListener(v -> finish());
        mBinding.tvVersionName.setText(getString(R.string.version_name, AppUtils.getAppVersionName()));
        mBinding.tvUpdateInfo.setOnClickListener(v -> showUpdateOffer());
        MainViewModel viewModel = new ViewModelProvider(this, MainViewModelFactory.INSTANCE).get(MainViewModel.class);
        viewModel.checkUpdate().observe(this, this::showUpdateInfo);
    }

    private void showUpdateInfo(Result<CheckUpdateResp> result) {
        if (result instanceof Result.Failure) {
            mBinding.tvUpdateInfo.setText(((Result.Failure) result).getErrorMessage());
            return;
        }
        // Any result that is not a Failure is cast to Success.
        CheckUpdateResp.AppVersionAndroid version = ((Result.Success<CheckUpdateResp>) result).getData().getAppVersionAndroid();
        // Offered only when the server marks it as an update and its build is newer than this one.
        if (version.isUpdate() == 1 && version.getBuildVersion() > AppUtils.getAppVersionCode()) {
            // For example, with isUpdate 1, a build of 12 against an installed 11 is offered,
            // while a build of 11 shows the latest-version text.
            newVersion = version;
            mBinding.tvUpdateInfo.setText(getString(R.string.version_update_info, version.getNewVersion(), version.getUpdateDescription()));
            showUpdateOffer();
        } else {
            mBinding.tvUpdateInfo.setText(R.string.version_latest);
        }
    }

    private void showUpdateOffer() {
        // newVersion is set only by a check that found a newer build, so before that a tap on the
        // update text is ignored.
        if (newVersion == null) {
            return;
        }
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new AppDownloadDetailPopup(this, newVersion.getUpdateDescription(), false, () -> {
                    download(newVersion);
                    return Unit.INSTANCE;
                }))
                .show();
    }

    private void download(CheckUpdateResp.AppVersionAndroid version) {
        // The file goes in the app's external Downloads folder and its name carries the version,
        // so version 2.0.1 becomes datafactory-2.0.1.apk.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "datafactory-" + version.getNewVersion() + ".apk");
        // The button first sends the download to the background (the popup closes, the download
        // goes on); once the package is complete it installs it.
        AppDownloadingPopup popup = new AppDownloadingPopup(this, version.getAttentionDescription(),
                getString(R.string.download_background), true, (view, text) -> {
            if (text.equals(getString(R.string.install))) {
                install(apk);
            } else {
                view.dismiss();
            }
            return Unit.INSTANCE;
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show();
        Request request = new Request.Builder().url(version.getApkUrl()).build();
        // A new client is made per download; its callbacks run on OkHttp's thread, so every view
        // change below is posted with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    popup.dismiss();
                    ToastUtils.showToastRes(R.string.request_all_fail);
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A non-2xx status or a missing body takes the same path as a network error,
                    // with the status code in the message.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                long total = body.contentLength();
                long read = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // contentLength is -1 when the server sends no length, which keeps the bar
                        // at 0 until the end; otherwise 4 MB read of 8 MB gives 50. The product is
                        // a long, so large files do not overflow.
                        int progress = total > 0 ? (int) (read * 100 / total) : 0;
                        // progress is a fresh local on each pass, so each posted step shows its
                        // own value.
                        runOnUiThread(() -> popup.setProgress(progress));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // The popup may have been sent to the background, so it is shown again with its
                // button now reading install.
                runOnUiThread(() -> {
                    popup.setProgress(100);
                    popup.setButtonShow(getString(R.string.install));
                    popup.show();
                });
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for this package, with a path covering
        // the file, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // Lets the installer read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
