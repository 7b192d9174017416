package com.renteto.parents.api.response;

import java.util.List;

public class CategoryResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Level0Category> category;
        public String is_update;
        public String update_time;

        public static class Level0Category {
            public List<Level1Category> child;
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public static class Level1Category {
                public List<Level2Category> child;
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public static class Level2Category {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
