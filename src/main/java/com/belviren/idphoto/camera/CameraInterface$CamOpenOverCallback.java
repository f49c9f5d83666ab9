package com.belviren.idphoto.camera;

/**
 * 相机打开回调
 */

public interface CameraInterface$CamOpenOverCallback {
}
