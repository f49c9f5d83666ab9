/*
 * Plain holder for an upload request body; unlike the other events, it neither extends Event nor
 * is Serializable.
 */
package com.belviren.idphoto.model.event;

import com.belviren.idphoto.bean.bean.YunPhotoUploadRequest;

public class PhotoUploadSuccessEvent {

    public YunPhotoUploadRequest body;
}
