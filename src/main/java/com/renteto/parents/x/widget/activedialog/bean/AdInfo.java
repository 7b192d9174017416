package com.renteto.parents.x.widget.activedialog.bean;

/**
 * One advert of the home page's activity dialog: its picture and where a tap leads.
 */
public class AdInfo {
    public String imageUrl;
    public String link;
    public String title;
}
