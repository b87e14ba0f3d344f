/*
 * Collects free-text feedback and sends it to the server. The save button sends the text under
 * request tag 17, and a success reply shows a toast and closes the screen.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.task.message.request.FeedbackRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;

import unnamed.FeedbackTextWatcher;
import unnamed.ToastUtil;

public class FeedbackActivity extends BaseTaskActivity {

	protected EditText feedbackInput;
	public TextView wordCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback_input);
		setTitleText(R.string.title_feedback);
		wordCount = (TextView) findViewById(R.id.feedback_word_count);
		feedbackInput = (EditText) findViewById(R.id.feedback_input);
		// The watcher is given this activity; wordCount is public and so within its reach.
		feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	protected void submitFeedback() {
		Editable content = feedbackInput.getText();
		// An empty field is not sent.
		if (content != null && content.length() > 0) {
			FeedbackRequest feedbackRequest = new FeedbackRequest();
			feedbackRequest.setFeedback(content.toString());
			sendRequest(17, null, feedbackRequest);
		}
	}

	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);
		// Only tag 17 closes the screen, after its success toast.
		if (reqId == 17) {
			ToastUtil.show(this, R.string.msg_submit_feedback_success);
			finish();
		}
	}

	@Override
	public void onRequestFailed(int reqId, BaseResponse response) {
		super.onRequestFailed(reqId, response);
		if (reqId == 17) {
			// A failed send says so and keeps the screen, with the text, for another try.
			ToastUtil.show(this, R.string.save_fail_retry);
		}
	}

	@Override
	public void onClick(View v) {
		// Back closes at once without asking, so any typed text is dropped.
		switch (v.getId()) {
			case R.id.base_back:
				finish();
				break;
			case R.id.base_info:
				submitFeedback();
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedbackActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FeedbackActivity");
		MobclickAgent.onPause(this);
	}
}
