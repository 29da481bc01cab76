// Stand-in for the Sobot customer-service chat SDK (not served; a chat service that needs a key):
// who is asking and how the chat screen looks.
package com.sobot.chat.api.model;

public class Information {

    private String appkey;
    private String skillSetId;
    private String uid;
    private String uname;
    private String realname;
    private String tel;
    private String color;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setSkillSetId(String skillSetId) {
        this.skillSetId = skillSetId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
