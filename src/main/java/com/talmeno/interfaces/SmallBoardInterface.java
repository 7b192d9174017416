/*
 * Pushes the small-board state, the student list and the teacher entry to an implementer.
 */
package com.talmeno.interfaces;

import com.talmeno.bean.SmallPaintBean;
import com.talmeno.bean.StudentListBean;

import java.util.List;

public interface SmallBoardInterface {
    public void setStatus(SmallPaintBean smallPad);
    public void setStudents(List<StudentListBean> studentList);
    public void setTeacher(StudentListBean studentListBean);
}
