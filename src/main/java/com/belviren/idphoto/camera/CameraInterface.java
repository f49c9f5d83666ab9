/*
 * Namespace class whose only member is an empty nested callback interface.
 */
package com.belviren.idphoto.camera;

public class CameraInterface {

    /**
     * 相机打开回调
     */
    public interface CamOpenOverCallback {
    }
}
