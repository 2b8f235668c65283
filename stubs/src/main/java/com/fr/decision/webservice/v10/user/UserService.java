// Stands in for the report server host: its users, kept in memory.
package com.fr.decision.webservice.v10.user;

import com.fr.decision.authority.data.User;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserService {

    private static final UserService INSTANCE = new UserService();

    private final List<User> users = new CopyOnWriteArrayList<User>();

    public static UserService getInstance() {
        return INSTANCE;
    }

    public void addUser(User user) {
        users.add(user);
    }

    public User getUserByUserName(String userName) {
        for (User user : users) {
            if (user.getUserName().equals(userName)) {
                return user;
            }
        }
        return null;
    }
}
