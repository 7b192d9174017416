// Stand-in for the Gensee live SDK (not served by Maven Central): what the live screen offers.
package com.gensee.fastsdk.core;

public class GSFastConfig {

    private boolean publish;
    private boolean hardEncode;
    private boolean hardDecode;
    private boolean showChat;
    private boolean showDoc;
    private boolean showQa;
    private boolean showHand;
    private boolean showIntro;
    private boolean showPIP;
    private boolean shownetSwitch;
    private boolean showDanmuBtn;
    private boolean showCloseVideo;
    private int pubQuality;
    private int publishScreenMode;
    private int watchScreenMode;

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setHardEncode(boolean hardEncode) {
        this.hardEncode = hardEncode;
    }

    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }

    public void setShowDoc(boolean showDoc) {
        this.showDoc = showDoc;
    }

    public void setShowQa(boolean showQa) {
        this.showQa = showQa;
    }

    public void setShowHand(boolean showHand) {
        this.showHand = showHand;
    }

    public void setShowIntro(boolean showIntro) {
        this.showIntro = showIntro;
    }

    public void setShowPIP(boolean showPIP) {
        this.showPIP = showPIP;
    }

    public void setShownetSwitch(boolean shownetSwitch) {
        this.shownetSwitch = shownetSwitch;
    }

    public void setShowDanmuBtn(boolean showDanmuBtn) {
        this.showDanmuBtn = showDanmuBtn;
    }

    public void setShowCloseVideo(boolean showCloseVideo) {
        this.showCloseVideo = showCloseVideo;
    }

    public void setPubQuality(int pubQuality) {
        this.pubQuality = pubQuality;
    }

    public void setPublishScreenMode(int publishScreenMode) {
        this.publishScreenMode = publishScreenMode;
    }

    public void setWatchScreenMode(int watchScreenMode) {
        this.watchScreenMode = watchScreenMode;
    }
}
