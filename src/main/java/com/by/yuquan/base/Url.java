package com.by.yuquan.base;

/**
 * The server the app talks to. SettingIpActivity changes the bases, AppApplication restores the stored choice at
 * start; setAttributeValue then derives the addresses that the services call.
 */
public class Url {
    private static Url instance;

    public String BASEURL = "http://test.example";
    public String BASE_HTML_URL = "http://test.example/dist/#";
    /** Root of the services' endpoints. */
    public String API_URL;

    private Url() {
        setAttributeValue();
    }

    public static synchronized Url getInstance() {
        if (instance == null) {
            instance = new Url();
        }
        return instance;
    }

    public void setAttributeValue() {
        API_URL = BASEURL + "/api";
    }
}
