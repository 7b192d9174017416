// Stand-in for BaseRecyclerViewAdapterHelper (the served 4.x has no such type), under the shortened
// name the code uses: the type of the items of a category list (the app's category items are of
// this type). No member of it is called.
package com.chad.library.adapter.base.b;

public interface c_2 {
}
