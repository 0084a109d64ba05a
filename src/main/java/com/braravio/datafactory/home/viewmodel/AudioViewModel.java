/*
 * Gives audio screens upload and update calls, which go to a VoiceAcquisitionModel created with
 * the view model, plus two database reads. Each read returns a new MutableLiveData at once and
 * fills it later with postValue from ThreadUtils' cached pool. The query never runs on the calling
 * thread, and observers see the result only after it is posted.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braravio.datafactory.bean.UploadAudioReq;
import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.Task;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.model.VoiceAcquisitionModel;
import com.braravio.datafactory.network.base.BaseResponse;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.List;

public class AudioViewModel extends ViewModel {

    private final VoiceAcquisitionModel voiceModel;

    public AudioViewModel() {
        voiceModel = new VoiceAcquisitionModel();
    }

    public LiveData<BaseResponse> uploadAudio(UploadAudioReq req) {
        return voiceModel.uploadAudioForEnd(req);
    }


    /**
     * Each call starts a new query and returns a new LiveData, so repeated calls share no result.
     */
    public LiveData<Task> getTask(String taskId) {
        MutableLiveData<Task> data = new MutableLiveData<>();
        ThreadUtils.getCachedPool().execute(
                () -> {
                    data.postValue(TaskDatabase.getInstance().getTaskDao().getTask(taskId));
                }
        );
        return data;
    }

    public LiveData<List<Detail>> getDetailListByCollectId(String collectId) {
        // Same pattern as getTask: the list is empty at first and is posted later from the
        // runnable.
        MutableLiveData<List<Detail>> data = new MutableLiveData<>();
        ThreadUtils.getCachedPool().execute(
                () -> {
                    data.postValue(TaskDatabase.getInstance().getTaskDao().getDetailListByCollectId(collectId));
                }
        );
        return data;
    }

    public MutableLiveData<Boolean> updateAudio(UploadAudioReq req) {
        return voiceModel.updateAudio(req);
    }

}
