/*
 * Shows why a photo failed the environmental assessment and offers two ways forward. bindData
 * passes the warning strings to bindWarmings, which wraps each one in a WarmingStr marked not OK
 * and shows them in a two-column grid. The retake button posts RE_PHOTO on the default EventBus.
 * The force upload button logs an analytics event and asks for confirmation before it posts
 * FORCE_UPLOAD, and the holder itself handles neither event.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.base.BaseRecyclerViewAdapter;
import com.belviren.idphoto.bean.bean.WarmingStr;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.utils.ResourceUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakenEnvironmentalAssessmentDetailHolder extends BaseHolder<List<String>>{

    //taken_environmental_no_pass_list
    @BindView(R.id.taken_environmental_no_pass_list)
    RecyclerView mTakenEnvironmentalNoPassList;

    //taken_environmental_assessment_re_photo_btn
    @BindView(R.id.taken_environmental_assessment_re_photo_btn)
    Button mTakenEnvironmentalAssessmentRePhotoBtn;

    public TakenEnvironmentalAssessmentDetailHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.holder_taken_environmental_assessment_detail, null);
        new TakenEnvironmentalAssessmentDetailHolder$$ViewBinder<>(this, view);
        return view;
    }

    public void bindWarmings(List<String> warmings){
        // Null or empty input returns before the list is touched, so any adapter set by an earlier
        // bind stays in place.
        if(warmings == null || warmings.isEmpty()){
            return;
        }
        List<WarmingStr> beans = new ArrayList<>();
        for(String warmingStr: warmings){
            WarmingStr warmingBean = new WarmingStr();
            warmingBean.isOK = false;
            warmingBean.warmingTextTitle = warmingStr;
            beans.add(warmingBean);
        }

        NoPassStringAdapter adapter = new NoPassStringAdapter(context,beans);

        // Two columns, vertical scrolling, not reversed; a new manager and adapter replace the old
        // ones on every non-empty bind.
        GridLayoutManager manager = new GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false);
        mTakenEnvironmentalNoPassList.setLayoutManager(manager);
        mTakenEnvironmentalNoPassList.setAdapter(adapter);
    }

    @Override
    public void bindData(List<String> data) {
        bindWarmings(data);
    }

    @OnClick(R.id.taken_environmental_assessment_re_photo_btn)
    public void rePhotoClick(){
        EventBus.getDefault().post(new Event(Event.RE_PHOTO));
    }

    @OnClick(R.id.force_upload_btn)
    public void forceUpload(){
        // The analytics event id comes from a string resource, and no key-value properties are
        // sent; a second, different id is logged only when the user confirms.
        StatService.trackCustomKVEvent(context, ResourceUtils.getString2(R.string.still_upload_1),null);
        showForceUploadDialog();
    }

    private void showForceUploadDialog(){
        // The dialog is titled Notice. It warns that uploading a photo that failed the check may
        // not meet ID photo requirements and asks whether to upload anyway. The cancel label means
        // think again, and the only other button means upload anyway.
        AlertView alertView = new AlertView("提示", "上传未通过检测的照片，可能达不到证件照要求，是否仍然上传？",
                "再想想",
                new String[]{"仍然上传"},
                null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the first and only entry of the button array, the upload anyway
                // button; every other position falls to default and does nothing.
                switch (position){
                    case 0:
                        //仍然上传
                        StatService.trackCustomKVEvent(context, ResourceUtils.getString2(R.string.still_upload_2),null);
                        EventBus.getDefault().post(new Event(Event.FORCE_UPLOAD));
                        break;
                    default:
                        break;

                }

            }
        }, false);
        alertView.show();
    }


    private class NoPassStringAdapter extends BaseRecyclerViewAdapter<WarmingStr>{

        public NoPassStringAdapter(Context context, List<WarmingStr> data) {
            super(context, data);
        }

        @Override
        public BaseRecycleHolderBuilder<WarmingStr> createHolderBuilder() {
            // Each call returns a new WarmingStrHolder, which renders one WarmingStr row of the
            // grid.
            return new WarmingStrHolder(context);
        }
    }
}
