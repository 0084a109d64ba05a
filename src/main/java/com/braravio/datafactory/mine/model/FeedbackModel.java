/*
 * Sends a feedback comment and phone number to the server and reports the outcome through a
 * LiveData of Boolean. The request passes through the scheduler transformer and an RxLifecycle
 * bound to the owner given at construction. The response is therefore delivered on the main
 * thread, and only while that owner is started.
 */
package com.braravio.datafactory.mine.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.lifecycle.RxLifecycle;
import com.braravio.datafactory.network.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedbackModel {

    LifecycleOwner owner;

    public FeedbackModel(LifecycleOwner owner) {
        this.owner = owner;
    }

    public MutableLiveData<Boolean> feedback(String comment, String phone) {
        // Returned empty; it gets a value only once the response or an error arrives.
        MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
        FeedbackReq feedbackReq = new FeedbackReq();
        feedbackReq.comment = comment;
        feedbackReq.mobile = phone;
        NetworkManager.getInstance().createService(ApiService.class).commentUser(feedbackReq)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Any nonzero server code counts as failure.
                        isSuccess.setValue(baseResponse.code == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isSuccess.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return isSuccess;
    }

    /**
     * Request body holding only the comment and mobile fields.
     */
    private class FeedbackReq {
        public String comment;
        public String mobile;
    }

}
