package com.renteto.parents.x.api.result;

import com.chad.library.adapter.base.b.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level category node: name, number of children (as text) and id, with its children.
 */
public class Level0Item implements c_2 {
    public final String name;
    public final String childCount;
    public final String id;
    public final List<Level1Item> children = new ArrayList<>();

    public Level0Item(String name, String childCount, String id) {
        this.name = name;
        this.childCount = childCount;
        this.id = id;
    }

    public void addChild(Level1Item child) {
        children.add(child);
    }
}
