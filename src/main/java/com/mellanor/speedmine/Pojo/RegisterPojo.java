/*
 * Maps a two-level reply. The outer object carries a status and a DataBeanX, which holds its own
 * status, a token, an int is_singup and a nested DataBean with email, name and an int user_id.
 * Reading user details therefore goes through getData().getData(), and either level can be null
 * when its key is absent. With no @SerializedName, keys must match the field names exactly,
 * including the spelling is_singup.
 */
package com.mellanor.speedmine.Pojo;

public class RegisterPojo {

    /**
     * Null when the reply lacks data, so chained calls such as getData().getToken() need a null
     * check first.
     */
    private DataBeanX data;
    private String status;


    public DataBeanX getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBeanX {
        private DataBean data;
        /**
         * An int, so under Gson an absent key leaves 0, which cannot be told apart from an
         * explicit 0.
         */
        private int is_singup;
        /**
         * Distinct from the outer RegisterPojo status; the two are read from different JSON
         * levels.
         */
        private String status;
        private String token;

        public DataBean getData() {
            return data;
        }

        public int getIs_singup() {
            return is_singup;
        }

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setIs_singup(int is_singup) {
            this.is_singup = is_singup;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public static class DataBean {
            private String  email;
            private String name;
            /**
             * An int here, unlike the string ids in the other models. Under Gson, a value with a
             * fraction or one beyond the int range makes parsing fail.
             */
            private int user_id;

            public String getEmail() {
                return email;
            }

            public String getName() {
                return name;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
