/*
 * Builds a feedback submission carrying a telephone and remarks text taken from FeedBackParam.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.Feedback;
import com.belviren.idphoto.model.param.FeedBackParam;

import org.json.JSONObject;

public class FeedbackProtocol extends BaseProtocol<Feedback> {
    private FeedBackParam feedbackParam;

    public FeedbackProtocol(Context context, FeedBackParam param) {
        super(context);
        this.feedbackParam = param;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            // org.json removes a key when it is put with a null value, so a missing telephone or
            // remarks is left out of the body rather than sent as null.
            json.put("telephone", feedbackParam.telephone);
            json.put("remarks", feedbackParam.remarks);
        }catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/feedback";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets a JSONException or NullPointerException from the puts escape unchanged without a
        // throws clause.
        throw (T) thrown;
    }

}
