/*
 * Gson fills the private fields from same-named JSON keys; only getters exist, and a missing key
 * or list stays null.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Sign-in state: user_login[i].login is "1" for a signed day, user_award[i].get the state of gift box i.
 */
public class BuQianEntity {

    /**
     * Kept as text, so callers parse it if they need a number.
     */
    private String user_integral;
    private List<UserLoginBean> user_login;
    private List<UserAwardBean> user_award;

    public String getUser_integral() {
        return user_integral;
    }

    public List<UserLoginBean> getUser_login() {
        return user_login;
    }

    public List<UserAwardBean> getUser_award() {
        return user_award;
    }

    /**
     * Each entry carries only its login flag; its meaning comes from its position in the list.
     */
    public static class UserLoginBean {

        private String login;

        public String getLogin() {
            return login;
        }
    }

    public static class UserAwardBean {

        private String get;

        public String getGet() {
            return get;
        }
    }
}
