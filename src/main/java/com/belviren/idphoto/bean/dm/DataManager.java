package com.belviren.idphoto.bean.dm;

public class DataManager {
    private static DataManager instance;
    private UrlManager urlManager;

    private DataManager() { }

    public static DataManager getInstance(){
        if(instance == null){
            synchronized (DataManager.class){
                if(instance == null){
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created on the first call and reused afterwards, so every caller shares one UrlManager.
     */
    public UrlManager getUrlManager(){
        if(urlManager == null) urlManager= new UrlManager();
        return urlManager;
    }
}
