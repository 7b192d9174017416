// Stand-in for the classroom SDK (not served by any registry): the shown page of a shared document.
package com.talmeno.bean;

/**
 * The page of the shared document that is shown: which file, which page of how many.
 */
public class ShowPageBean {
    public String fileId;
    public int currentPage;
    public int totalPage;
}
