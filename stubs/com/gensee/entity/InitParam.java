// Stand-in for the Gensee live SDK (not served by Maven Central): which live room to join and as whom.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {

    private String domain;
    private String number;
    private String liveId;
    private String k;
    private String loginAccount;
    private String loginPwd;
    private String joinPwd;
    private String nickName;
    private long userId;
    private ServiceType serviceType;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public String getDomain() {
        return domain;
    }

    public String getNumber() {
        return number;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getJoinPwd() {
        return joinPwd;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "domain=" + domain + " number=" + number + " liveId=" + liveId + " nickName=" + nickName + " userId=" + userId + " " + serviceType;
    }
}
