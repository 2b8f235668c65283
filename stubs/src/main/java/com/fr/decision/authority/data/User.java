// Stands in for the report server host: a platform user.
package com.fr.decision.authority.data;

public class User {

    private final String userName;
    private final boolean enable;

    public User(String userName, boolean enable) {
        this.userName = userName;
        this.enable = enable;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isEnable() {
        return enable;
    }
}
