/*
 * Gson target with two nested levels both named data. The outer object wraps a status block that
 * holds the message, the token and an inner user object. Readers reach the user through
 * getData().getData(), and a level missing from the reply makes that getter return null.
 */
package com.mellanor.speedmine.Pojo;

/**
 * Register and login reply: data holds the status, the server token and the user.
 */
public class RegisterItem {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String status;
        private String msg;
        private String token;
        private User data;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getToken() {
            return token;
        }

        public User getData() {
            return data;
        }
    }

    public static class User {
        /**
         * Underscored names such as user_id match the JSON keys, since no other mapping is given.
         */
        private String user_id;
        private String name;
        private String password;
        private String email;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public String getEmail() {
            return email;
        }
    }
}
