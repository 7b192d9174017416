package com.renteto.parents.x.api.result;

import com.chad.library.adapter.base.b.c_2;

/**
 * A third-level category node of the category list.
 */
public class Level2Item implements c_2 {
    public final String name;

    public Level2Item(String name) {
        this.name = name;
    }
}
