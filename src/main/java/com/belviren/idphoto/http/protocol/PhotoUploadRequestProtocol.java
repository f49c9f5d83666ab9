/*
 * Builds an upload request for oss_upload_request from PhotoUploadRequestParam by sending its item
 * type, item subtype and file suffix.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.model.bean.PhotoUploadRequestBody;
import com.belviren.idphoto.model.param.PhotoUploadRequestParam;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadRequestProtocol extends BaseProtocol<PhotoUploadRequestBody> {

    private String itemType;
    private String itemSubType;
    private String fileSuffix;

    public PhotoUploadRequestProtocol(Context context, PhotoUploadRequestParam param) {
        super(context);
        // The three values are copied out at construction, so later edits to the param do not
        // reach the request, and a null param fails right away in the constructor.
        this.itemType = param.item_type;
        this.itemSubType = param.item_sub_type;
        this.fileSuffix = param.file_suffix;
    }

    @Override
    public void fillParams(JSONObject json) {

        try {
            json.put("item_type",itemType);
            json.put("item_sub_type",itemSubType);
            json.put("file_suffix",fileSuffix);

        }catch (JSONException e){
            // A JSONException is only printed and not rethrown, so the request goes ahead with
            // whatever keys were written before the failing put.
            e.printStackTrace();
        }
    }

    @Override
    public String getPath() {
        return "lua/app/oss_upload_request";
    }
}
