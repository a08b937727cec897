/* Stand-in for the upload SDK's configuration: timeouts, retries, scheme and upload host. */
package com.qiniu.android.storage;

public final class Configuration {
    final int connectTimeout;
    final int responseTimeout;
    final int retryMax;
    final boolean useHttps;
    final String uploadHost;

    private Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        retryMax = b.retryMax;
        useHttps = b.useHttps;
        uploadHost = b.uploadHost;
    }

    public static final class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private int retryMax = 1;
        private boolean useHttps = true;
        private String uploadHost;

        /** Connect timeout, seconds. */
        public Builder O000O0O0O00OOO0OO0O(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** Scheme used for an upload host given without one. */
        public Builder O000O0O0O0O0O0OOOO0(boolean https) {
            useHttps = https;
            return this;
        }

        /** Parallel chunk upload of large files; this stand-in sends each file in one request. */
        public Builder O000O0O0O0O0O0OOO0O(boolean concurrent) {
            return this;
        }

        /** Retries after a failed attempt (network error or 5xx). */
        public Builder O000O0O0O00OOO0O0OO(int times) {
            retryMax = Math.max(0, times);
            return this;
        }

        /** Read/write timeout, seconds. */
        public Builder O000O0O0O00OOOO0O0O(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        /** Upload host or URL; null means the one set with UploadManager.setUploadHost. */
        public Builder O000O0O0O00OOO0OOO0(String host) {
            uploadHost = host;
            return this;
        }

        public Configuration O000O0O0O00OO0OOOO0() {
            return new Configuration(this);
        }
    }
}
