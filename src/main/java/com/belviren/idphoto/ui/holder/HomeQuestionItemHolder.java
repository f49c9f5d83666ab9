/*
 * Shows one home-page question as a line of text and opens its page in WebViewActivity when
 * tapped. createView inflates the row and attaches the click handler. bindData sets the title. The
 * click handler logs an analytics event and then starts the web view with the bound question's
 * url.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.ui.activity.main.home.Question;
import com.belviren.idphoto.ui.activity.webview.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HomeQuestionItemHolder extends BaseHolder<Question> {

    private TextView questionText;

    public HomeQuestionItemHolder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_home_question, null);
        questionText = view.findViewById(R.id.question_text);

        // The listener is set once and reads data at tap time, so it follows whichever Question
        // was bound last.
        view.setOnClickListener(v -> openQuestion());

        return view;
    }

    @Override
    public void bindData(@NonNull Question data) {
        questionText.setText(data.title);
    }


    private void openQuestion() {
        // The event is built the same way as on the product row: one attribute whose key and value
        // are both the event id text.
        String kEventId = context.getString(R.string.home_page_qa);
        HashMap<String, Object> map = new HashMap<>();
        map.put(kEventId, kEventId);
        MobclickAgent.onEventObject(context, kEventId, map);

        // TextUtils.isEmpty is true for both null and "". A missing or empty url is therefore
        // passed on as "", so the activity never receives null. The last argument is always "".
        WebViewActivity.start(context, TextUtils.isEmpty(data.url) ? "" : data.url, "");
    }

}
