package com.braravio.datafactory.api.rx;

import com.braravio.datafactory.network.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Code 0 goes to onResult with the data; any other code goes to onFailed with the server message,
 * and a request error goes to onFailed with the error's message.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onResult(T data);

    public abstract void onFailed(String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.code == 0) {
            onResult(response.data);
        } else {
            onFailed(response.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
