package com.belviren.idphoto.bean.bean;

/**
 * 需要从H5页面下载图片到本地的实体
 */
public class H5DownloadImg {
    //需要下载的图片的地址
    public String downloadUrl;
    //本地图片的位置
    public String localPath;
}
