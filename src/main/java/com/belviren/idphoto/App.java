package com.belviren.idphoto;

import com.belviren.idphoto.core.Api;

/**
 * The older versions' app-wide holder. Their server calls stand under three names (getApi,
 * getApiClient, getAccountManager); one Api serves them all.
 */
public class App {
    private static App instance;

    private final Api api = new Api();

    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }

    public Api getApiClient() {
        return api;
    }

    public Api getAccountManager() {
        return api;
    }
}
