package com.belviren.idphoto.ui.holder;

import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.utils.ResourceUtils;
import com.tencent.stat.StatService;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the buttons of the force-upload dialog.
 */
class TakenEnvironmentalAssessmentDetailHolder$1 implements OnItemClickListener {
  final TakenEnvironmentalAssessmentDetailHolder holder;

  TakenEnvironmentalAssessmentDetailHolder$1(TakenEnvironmentalAssessmentDetailHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public void onItemClick(Object o, int position) {
    // Position 0 is the upload-anyway button. It logs a stat event and posts event code 10002.
    // Every other position does nothing.
    switch (position){
      case 0:
        //仍然上传
        StatService.trackCustomKVEvent(holder.mContext, ResourceUtils.getString2(R.string.still_upload_2),null);
        EventBus.getDefault().post(new Event(10002));
        break;
      default:
        break;

    }

  }
}
