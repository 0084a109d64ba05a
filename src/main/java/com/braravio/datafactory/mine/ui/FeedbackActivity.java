/*
 * Collects a feedback message and a phone number and sends them through FeedbackViewModel. The
 * submit button is enabled only while the message field is non-empty. A text watcher on both
 * fields rechecks this after every edit, and the phone number may stay empty. A successful send
 * shows a toast and closes the screen; a failed one shows a toast and keeps the input.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braravio.datafactory.R;
import com.braravio.datafactory.binding.BaseActivity;
import com.braravio.datafactory.mine.vm.FeedbackViewModel;
import com.braravio.datafactory.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;

public class FeedbackActivity extends BaseActivity {

    private TextView backButton;
    private TextInputEditText contentEdit;
    private EditText phoneEdit;
    private Button submitButton;
    private FeedbackViewModel feedbackViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackViewModel = new FeedbackViewModel(this);
        initView();
    }

    private void initView() {
        backButton = findViewById(R.id.tv_feedback_back);
        backButton.setOnClickListener(this::onBackClick);
        contentEdit = findViewById(R.id.edit_feedback_content);
        contentEdit.setHint(getResources().getString(R.string.feed_back_hint));
        contentEdit.addTextChangedListener(new FeedbackTextWatcher());
        phoneEdit = findViewById(R.id.edit_feedback_phone);
        phoneEdit.addTextChangedListener(new FeedbackTextWatcher());
        submitButton = findViewById(R.id.btn_feedback_submit);
        // Starts disabled because the watcher runs only after the first edit.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View view) {
        finish();

    }

    private void onSubmitClick(View view) {
        // Sends the text as typed, without trimming, so a message of only spaces counts as
        // content.
        feedbackViewModel.sendFeedback(contentEdit.getText().toString(), phoneEdit.getText().toString())
                .observe(this, this::onSubmitResult);
    }

    private void onSubmitResult(Boolean result) {
        if (result) {
            ToastUtils.showToast(getString(R.string.new_feedback_do_success));
            finish();
        } else {
            ToastUtils.showToast(getString(R.string.new_feedback_do_failed));
        }
    }

    /**
     * Shared by both fields, but only the message length decides, so an edit to the phone field
     * just rechecks the same rule.
     */
    class FeedbackTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (contentEdit.getText().length() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Opens the feedback screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
}
