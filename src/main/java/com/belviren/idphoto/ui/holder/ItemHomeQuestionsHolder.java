/*
 * Shows one question in a RecyclerView row; a tap logs an analytics event and opens the question's
 * detail in WebViewActivity.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.Questions;
import com.belviren.idphoto.ui.activity.webview.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ItemHomeQuestionsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_question)
    public TextView tvQuestion;

    private Questions questions;

    private Context context;

    public ItemHomeQuestionsHolder(Context context, View itemView) {
        super(itemView);
        // Views are injected and the listener is set once per holder; bind only swaps the
        // Questions item, so recycled rows keep both.
        ButterKnife.bind(this, itemView);
        this.context = context;
        itemView.setOnClickListener(this);
    }

    public void bind(Questions questions) {
        this.questions = questions;
        tvQuestion.setText(questions.questionContent);
    }

    @Override
    public void onClick(View v) {
        String qAItemName = context.getResources().getString(R.string.home_page_qa);
        HashMap<String, Object> map = new HashMap<>();
        map.put(qAItemName, qAItemName);
        // The localized name is the event id and both key and value of its single attribute.
        MobclickAgent.onEventObject(context, qAItemName, map);
        // A null or empty questionDetail becomes an empty string, so WebViewActivity never
        // receives null here.
        WebViewActivity.start(context,
                TextUtils.isEmpty(questions.questionDetail)? "" : questions.questionDetail,
                "");
    }
}
