/*
 * Plain holder of a course's title, subtitle, tag list and price, all as public fields.
 */
package com.renteto.parents.x.ui.timetable.entity;

import java.util.List;

public class CourseInfo {
    public String title;
    public String subtitle;

    public List<String> tags;
    public double price;
}
