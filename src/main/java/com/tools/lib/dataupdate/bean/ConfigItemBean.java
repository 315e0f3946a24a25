/*
 * Read-only holder for one config entry: its private fields have only getters, with no setters or
 * constructor here, so they stay null until something outside this class fills them.
 */
package com.tools.lib.dataupdate.bean;

import java.util.List;

/** One entry of the config list: the rules it applies to and the files it hands out. */
public class ConfigItemBean {

    private String clientver;
    private List<String> userChannel;
    private String userSource;
    private String user_ABTest;
    private List<Data> data;

    public String getClientver() {
        return clientver;
    }

    public List<String> getUserChannel() {
        return userChannel;
    }

    public String getUserSource() {
        return userSource;
    }

    public String getUser_ABTest() {
        return user_ABTest;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One file of an entry, with its ch list, url, filename and md5; like the outer class, it has
     * only getters.
     */
    public static class Data {
        private List<String> ch;
        private String url;
        private String filename;
        private String md5;

        public List<String> getCh() {
            return ch;
        }

        public String getUrl() {
            return url;
        }

        public String getFilename() {
            return filename;
        }

        public String getMd5() {
            return md5;
        }
    }
}
