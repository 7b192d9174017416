package com.renteto.parents.x.utils.pinyin;

import com.renteto.parents.api.response.GoodsTeacherListResponse;

import java.util.Comparator;

/**
 * Orders teachers by their index letter, A to Z, with "#" (no letter) last.
 */
public class CharacterComparator implements Comparator<GoodsTeacherListResponse.ResultBean.DataBean> {

    @Override
    public int compare(GoodsTeacherListResponse.ResultBean.DataBean a, GoodsTeacherListResponse.ResultBean.DataBean b) {
        boolean aNone = "#".equals(a.character);
        boolean bNone = "#".equals(b.character);
        if (aNone || bNone) {
            return aNone == bNone ? 0 : (aNone ? 1 : -1);
        }
        return a.character.compareTo(b.character);
    }
}
