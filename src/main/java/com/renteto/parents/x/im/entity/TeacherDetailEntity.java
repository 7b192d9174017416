package com.renteto.parents.x.im.entity;

/**
 * The page parameter of a teacher's home page: which teacher, at which merchant.
 */
public class TeacherDetailEntity {
    private final String teacher_id;
    private final String merchant_id;

    public TeacherDetailEntity(String teacherId, String merchantId) {
        this.teacher_id = teacherId;
        this.merchant_id = merchantId;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }
}
