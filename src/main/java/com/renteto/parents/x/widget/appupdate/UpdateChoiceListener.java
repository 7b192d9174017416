/*
 * Callback that receives the update dialog's button choice as an int code.
 */
package com.renteto.parents.x.widget.appupdate;

public interface UpdateChoiceListener {
    /**
     * @param choice 用户选择(0是取消，1是确定)
     */
    public void onChoice(int choice);
}
