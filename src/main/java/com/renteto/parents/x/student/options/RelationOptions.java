/*
 * Maps a guardian's relation to a child onto integer codes 1 to 6, with 0 meaning any other
 * relation. These codes are used for picker items, for parsing a stored string, for the guardian's
 * own label and for the matching label for the child. Any code outside 1 to 6 falls back to the 0
 * entry.
 */
package com.renteto.parents.x.student.options;

import com.renteto.parents.x.student.ui.SexSelectorPopupWindow;
import com.renteto.parents.x.ui.mine.widget.adapter.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class RelationOptions {

    /**
     * Builds a new list on each call, with code 0 placed last rather than in numeric order.
     */
    public static List<OptionItem> getRelations() {

        List<OptionItem> list = new ArrayList<>();
        list.add(new OptionItem("母亲", 1));
        list.add(new OptionItem("父亲", 2));
        list.add(new OptionItem("奶奶", 3));
        list.add(new OptionItem("爷爷", 4));
        list.add(new OptionItem("姥姥", 5));
        list.add(new OptionItem("姥爷", 6));
        list.add(new OptionItem("其他", 0));
        return list;
    }

    /**
     * Text that is not an integer (Integer.valueOf also throws NumberFormatException for null)
     * gives the code 0 item. A parsed number outside 1 to 6, such as "9", also ends as code 0
     * through getRelation's default.
     */
    public static OptionItem parseRelation(String s) {
        int relation;
        try {
            relation = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return getRelation(0);
        }
        return getRelation(relation);
    }

    /**
     * Returns a fresh OptionItem each call, with the same label and code pairs used by
     * getRelations.
     */
    public static OptionItem getRelation(int relation){
        switch (relation){
            case 1:
                return new OptionItem("母亲", 1);
            case 2:
                return new OptionItem("父亲", 2);
            case 3:
                return new OptionItem("奶奶", 3);
            case 4:
                return new OptionItem("爷爷", 4);
            case 5:
                return new OptionItem("姥姥", 5);
            case 6:
                return new OptionItem("姥爷", 6);
            default:
                return new OptionItem("其他", 0);
        }
    }

    /**
     * Gives the child's label as seen from the guardian, so the codes pair up: 1 and 2 give one
     * pair of labels, 3 and 4 another, 5 and 6 a third. Only a gender equal to the Female value
     * picks the first label of a pair; every other gender value, including unknown ones, picks the
     * second.
     */
    public static String getRelationLabel(int relation, int gender) {
        switch (relation) {
            case 1:
                return (gender == SexSelectorPopupWindow.Gender.Female.getValue()) ? "女儿" : "儿子";
            case 2:
                return (gender == SexSelectorPopupWindow.Gender.Female.getValue()) ? "女儿" : "儿子";
            case 3:
                return (gender == SexSelectorPopupWindow.Gender.Female.getValue()) ? "孙女" : "孙子";
            case 4:
                return (gender == SexSelectorPopupWindow.Gender.Female.getValue()) ? "孙女" : "孙子";
            case 5:
                return (gender == SexSelectorPopupWindow.Gender.Female.getValue()) ? "外孙女" : "外孙";
            case 6:
                return (gender == SexSelectorPopupWindow.Gender.Female.getValue()) ? "外孙女" : "外孙";
            default:
                return "其他";
        }
    }

    /**
     * Same labels as getRelation, returned as plain text for codes already known as ints.
     */
    public static String getRelationName(int relation) {
        switch (relation) {
            case 1:
                return "母亲";
            case 2:
                return "父亲";
            case 3:
                return "奶奶";
            case 4:
                return "爷爷";
            case 5:
                return "姥姥";
            case 6:
                return "姥爷";
            default:
                return "其他";
        }
    }

}
