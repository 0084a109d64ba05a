package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravio.datafactory.api.result.Result;
import com.braravio.datafactory.bean.ImageRespBean;
import com.braravio.datafactory.bean.ImageTaskResp;
import com.braravio.datafactory.bean.ImageUploadReq;
import com.braravio.datafactory.data.db.ImageDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;

/**
 * Java form of Kotlin suspend functions. Each method takes the Continuation last and returns
 * either its result or COROUTINE_SUSPENDED.
 */
public final class ImageTaskRepository {

    private final ImageTakeLocalDataSource localDataSource;
    private final ImageTakeRemoteDataSource remoteDataSource;

    public ImageTaskRepository(@NonNull ImageTakeLocalDataSource localDataSource, @NonNull ImageTakeRemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    @Nullable
    public final Object getImageDetail(@NonNull String taskId, @NonNull String collectId, @NonNull Continuation<? super ImageDetail> continuation) {
        return this.localDataSource.queryImageDetail(taskId, collectId, continuation);
    }

    @Nullable
    public final Object saveImageResults(@NonNull String taskId, @NonNull String collectId, @NonNull List<ImageTaskResp.ImageCollectUrl> imageCollectUrlList, @NonNull Continuation<? super Unit> continuation) {
        Object result = localDataSource.saveImageList(taskId, collectId, imageCollectUrlList, continuation);
        // If the save suspends, the marker must go back up unchanged so the caller suspends too.
        // Otherwise the save has finished and Unit is returned. Returning Unit in both cases would
        // let the caller continue while the save is still running.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Nullable
    public final Object updateImageDetail(@NonNull ImageDetail imageDetail, @NonNull Continuation<? super Unit> continuation) {
        Object result = this.localDataSource.insertImageDetail(imageDetail, continuation);
        // Same suspension-marker rule as saveImageResults.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Nullable
    public final Object uploadImages(@NonNull ImageUploadReq imageUploadReq, @NonNull Continuation<? super Result<? extends List<ImageRespBean>>> continuation) {
        return this.remoteDataSource.uploadImageDetail(imageUploadReq, continuation);
    }

}
