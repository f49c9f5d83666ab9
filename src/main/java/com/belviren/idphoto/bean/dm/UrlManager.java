/*
 * Holds the API base URLs, built once on first use as HTTPS and HTTP variants of a test host and a
 * production host, and reads the httpdns switch from preferences, falling back to
 * FORBIDDEN_HTTPDNS when nothing was stored.
 */
package com.belviren.idphoto.bean.dm;

import com.belviren.idphoto.bean.bean.SysDomainName;
import com.belviren.idphoto.utils.SPUtil;

import java.util.ArrayList;

public class UrlManager {
    private ArrayList<String> urls;

    public ArrayList<String> getUrls() {
        if(urls == null){
            urls = new ArrayList<>();
            urls.add("https://testapi.service.example");
            urls.add("http://testapi.service.example");
            urls.add("https://api.service.example");
            urls.add("http://api.service.example");
        }
        return urls;
    }

    /**
     * 是否开启httpdns
     */
    public int getHttpdnsState(){
        return SPUtil.getInstance().getInt(SysDomainName.SP_IS_OPEN_HTTPDNS, SysDomainName.FORBIDDEN_HTTPDNS);
    }
}
