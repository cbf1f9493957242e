/*
 * Name and value pair of strings with getters and setters and no logic; both start null.
 */
package com.dravevel.entity;

/** Department or position dictionary entry. */
public class Department {
    private String name;
    private String value;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
