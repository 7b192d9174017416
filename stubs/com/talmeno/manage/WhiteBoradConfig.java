// Stand-in for the classroom SDK (not served by any registry): the room's courseware and the whiteboard's playback control.
package com.talmeno.manage;

import com.talmeno.bean.ShareDoc;
import com.talmeno.interfaces.ILocalControl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The courseware of the room (documents and media, the class's own and the administrators'), and
 * the playback control of the whiteboard.
 */
public class WhiteBoradConfig {
    private static final WhiteBoradConfig INSTANCE = new WhiteBoradConfig();

    private final List<ShareDoc> files = new ArrayList<>();
    private ILocalControl localControl;

    public static WhiteBoradConfig getsInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the room's files with those the classroom server lists for the room entered, and
     * tells the local control that the file list changed.
     */
    public void onRoomFiles(JSONArray list) {
        files.clear();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            ShareDoc file = new ShareDoc();
            file.fileid = item.optString("fileid");
            file.filename = item.optString("filename");
            file.filetype = item.optString("filetype");
            file.uploadtime = item.optLong("uploadtime");
            file.isMedia = item.optBoolean("isMedia");
            file.isAdmin = item.optBoolean("isAdmin");
            files.add(file);
        }
        if (localControl != null) localControl.onFileList();
    }

    public void setLocalControl(ILocalControl localControl) {
        this.localControl = localControl;
    }

    private List<ShareDoc> select(boolean media, Boolean admin) {
        List<ShareDoc> selected = new ArrayList<>();
        for (ShareDoc file : files) {
            if (file.isMedia == media && (admin == null || file.isAdmin == admin)) selected.add(file);
        }
        return selected;
    }

    public List<ShareDoc> getDocList() {
        return select(false, null);
    }

    public List<ShareDoc> getMediaList() {
        return select(true, null);
    }

    public List<ShareDoc> getClassDocList() {
        return select(false, false);
    }

    public List<ShareDoc> getAdminDocList() {
        return select(false, true);
    }

    public List<ShareDoc> getClassMediaList() {
        return select(true, false);
    }

    public List<ShareDoc> getAdminmMediaList() {
        return select(true, true);
    }

    /**
     * Passes the play/pause state of a recorded lesson on to the whiteboard's control.
     */
    public void playbackPlayAndPauseController(boolean playing) {
        if (localControl != null) localControl.playbackPlayAndPauseController(playing);
    }
}
