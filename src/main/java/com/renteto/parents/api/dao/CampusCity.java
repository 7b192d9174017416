/*
 * Holds one row of the CAMPUS_CITY table: a string id used as the primary key, and a name.
 * CampusCityDao fills it through the no-argument constructor and the setters.
 */
package com.renteto.parents.api.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CampusCity {
    @Id
    private String id;
    private String name;

    public CampusCity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public CampusCity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
