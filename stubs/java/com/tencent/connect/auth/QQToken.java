// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): not the real SDK; only what the app uses.
package com.tencent.connect.auth;

/** The signed-in user's openid and access token, as Tencent.setOpenId/setAccessToken set them. */
public class QQToken {

    private String openId;
    private String accessToken;
    private String expiresIn;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
