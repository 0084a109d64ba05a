/*
 * Handles the voice recording task: fetching the texts to read, reporting a recorded audio update,
 * and uploading the user's audio at the end. Each method returns a new LiveData immediately and
 * sets it once from the RxJava callback, after RxSchedulers.applySchedulers() is applied to the
 * request. The three methods differ in what failure looks like to the observer: null, false, or a
 * raw response.
 */
package com.braravio.datafactory.home.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.bean.UploadAudioReq;
import com.braravio.datafactory.bean.VoiceAcquireBean;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.api.rx.BaseObserver;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.network.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import timber.log.Timber;

public class VoiceAcquisitionModel {

    /**
     * Packs task id and data code into the private VoiceTextRequest. On code 0 the text list is
     * posted; otherwise the server message is toasted and null is posted. A request error also
     * posts null.
     */
    public MutableLiveData<List<VoiceAcquireBean>> getVoiceAcquisitionText(String taskId, String dataCode) {
        final MutableLiveData<List<VoiceAcquireBean>> voiceTextList = new MutableLiveData<>();
        VoiceTextRequest request = new VoiceTextRequest();
        request.taskId = taskId;
        request.datacode = dataCode;
        NetworkManager.getInstance().createService(ApiService.class).getAudioText(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<BaseResponse<List<VoiceAcquireBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<VoiceAcquireBean>> response) {
                        if (response.code == 0) {
                            voiceTextList.setValue(response.data);
                        } else {
                            ToastUtils.showToast(response.message);
                            voiceTextList.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        voiceTextList.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return voiceTextList;

    }

    /**
     * Uses BaseObserver, so success and failure arrive through onResult and onFailed. The response
     * body is ignored and only true or false is posted, with the failure message shown as a toast.
     */
    public MutableLiveData<Boolean> updateAudio(UploadAudioReq req) {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).updateAudio(req)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailed(String errorMessage) {
                        result.setValue(false);
                        ToastUtils.showToast(errorMessage);
                    }

                    @Override
                    public void onResult(Object response) {
                        result.setValue(true);
                    }
                });
        return result;
    }

    /**
     * Posts the whole BaseResponse on any reply without checking its code, so callers must inspect
     * the code themselves; only a request error posts null.
     */
    public LiveData<BaseResponse> uploadAudioForEnd(UploadAudioReq req) {
        MutableLiveData<BaseResponse> uploadResponse = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).uploadUserAudio(req).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                Timber.d("UploadAudioForEnd onNext");
                uploadResponse.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("UploadAudioForEnd Error %s", e.toString());
                e.printStackTrace();
                uploadResponse.setValue(null);
            }

            @Override
            public void onComplete() {

            }
        });
        return uploadResponse;
    }

    /**
     * Request body for getVoiceAcquisitionText; the field is spelled datacode here while the
     * method parameter is dataCode.
     */
    private class VoiceTextRequest {
        public String datacode;
        public String taskId;
    }
}
