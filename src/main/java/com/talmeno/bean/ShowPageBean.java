package com.talmeno.bean;

/**
 * The page of the shared document that is shown: which file, which page of how many.
 */
public class ShowPageBean {
    public String fileId;
    public int currentPage;
    public int totalPage;
}
