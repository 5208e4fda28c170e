package com.gsgroup.sdk;

/** Stand-in for the TV platform SDK's signed-in account. */
public class Account {
    public final int id;
    public final String login;
    public final String name;
    public final String gender;

    Account(int id, String login, String name, String gender) {
        this.id = id;
        this.login = login;
        this.name = name;
        this.gender = gender;
    }
}
