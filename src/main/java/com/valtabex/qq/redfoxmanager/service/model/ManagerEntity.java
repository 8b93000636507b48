/*
 * Holds one staff member as an int id and a name, stored and returned unchanged with no
 * validation.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A staff member who can be made the manager of a car.
 */
public class ManagerEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
