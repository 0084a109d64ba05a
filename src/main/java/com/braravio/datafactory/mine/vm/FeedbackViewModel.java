/*
 * Forwards feedback submissions to a FeedbackModel that is built once per view model with the
 * LifecycleOwner given at construction; the returned LiveData comes straight from that model for
 * the caller to observe.
 */
package com.braravio.datafactory.mine.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braravio.datafactory.mine.model.FeedbackModel;

public class FeedbackViewModel extends ViewModel {
    private final FeedbackModel feedbackModel;

    public FeedbackViewModel(LifecycleOwner owner) {
        feedbackModel = new FeedbackModel(owner);
    }

    public MutableLiveData<Boolean> sendFeedback(String content, String phone) {
      return  feedbackModel.feedback(content, phone);
    }
}
