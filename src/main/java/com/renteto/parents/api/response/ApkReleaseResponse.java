package com.renteto.parents.api.response;

public class ApkReleaseResponse extends BaseResponse {
    public Release result;

    /**
     * The latest release: its version code and name, what is new, where the package is and
     * whether the update is forced ("1").
     */
    public static class Release {
        public String version_code;
        public String version_name;
        public String content;
        public String url;
        public String is_force;
    }
}
