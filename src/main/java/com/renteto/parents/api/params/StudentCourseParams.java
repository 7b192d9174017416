package com.renteto.parents.api.params;

public class StudentCourseParams extends BaseParams {
}
