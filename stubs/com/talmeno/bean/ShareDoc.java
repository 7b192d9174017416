// Stand-in for the classroom SDK (not served by any registry): a courseware file of the room.
package com.talmeno.bean;

/**
 * A courseware file of the classroom: a document or a media file, uploaded either for this class
 * or by the organisation's administrators.
 */
public class ShareDoc {
    public String fileid;
    public String filename;
    /** The file's extension, e.g. "pdf", "ppt", "mp4". */
    public String filetype;
    /** When the file was uploaded, in milliseconds. */
    public long uploadtime;
    public boolean isMedia;
    /** true for files of the organisation's administrators, false for the class's own files. */
    public boolean isAdmin;
}
