/*
 * Builds a WeChat API object with the stored app id and passes it each delivered intent, both at
 * creation and when the running activity is reused; results arrive in onResp. Every response
 * closes the activity.
 */
package com.belviren.idphoto.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.utils.SPUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by WeChat with the result of a payment that PayModel.payWithWechat started. A successful
 * payment is posted as the paid form of the sticky start event, which carries the order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SPUtil.getInstance().getString("WEIXIN_APP_ID", ""));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The sticky event is removed for every payment response, success or not, so a later
            // result cannot post it again.
            WeChatPayEvent started = EventBus.getDefault().removeStickyEvent(WeChatPayEvent.class);
            // Only a successful result with a pending start event is posted; a cancel or an error
            // posts nothing.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && started != null) {
                EventBus.getDefault().post(started.paid());
            }
        }
        finish();
    }
}
