// Stand-in for the Umeng Share SDK 6.x (com.umeng.socialize.weixin.view.WXCallbackActivity), which
// no registry serves: the activity WeChat calls back into. It reads WeChat's response from the
// intent as the WeChat SDK's handleIntent does (the command type and the response's own bundle
// fields) and hands a pay response to onResp; any other response only closes the screen.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        int type = extras == null ? 0 : extras.getInt("_wxapi_command_type", 0);
        switch (type) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                onResp(new PayResp(extras));
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
