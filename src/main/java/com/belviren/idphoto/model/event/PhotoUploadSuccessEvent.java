package com.belviren.idphoto.model.event;

import com.belviren.idphoto.model.bean.YunPhotoUploadRequestBody;

/**
 * Does not extend Event and is not Serializable. It only wraps the upload request body.
 */
public class PhotoUploadSuccessEvent {

    public YunPhotoUploadRequestBody body;
}
