package com.dorletor.agent;

/*
 * @desc java调c++
 */
public class GameJNI {
    /**
     * 添加金币
     *
     * @param count
     */
    public static native void addCoin(int count);

    /**
     * 子弹击中
     *
     * @param kind
     */
    public static native void GameWinHz(int kind);

    /**
     * onKeyDown监听
     *
     * @param keyCode
     */
    public static native void onKeyDown(int keyCode);

    /**
     * 是否正常
     *
     * @param bCheck
     */
    public static native void isReview(boolean bCheck);

    /**
     * 设置音乐开关
     *
     * @param bEnable
     */
    public static native void setMusicEnabled(boolean bEnable);

    /**
     * 是否播放音乐
     *
     * @param isMusice
     */
    public static native void isMusice(boolean isMusice);


    /**
     * 设置多渠道
     *
     * @param pChannel 渠道
     * @param NO       默认正常状态为0
     */
    public static native void setChannel(String pChannel, int NO);

    /**
     * 支付回调
     *
     * @param success
     * @param no
     * @param count
     */
    public static native void postPay(boolean success, int no, int count);

    /**
     * 支付回调
     *
     * @param success
     * @param no
     */
    public static native void postPayQuery(boolean success, int no);

    /**
     * 设置广告
     *
     * @param pFullAd 插屏全屏
     * @param pBanner banner
     * @param pVideo  激励广告
     */
    public static native void setAdList(String pFullAd, String pBanner, String pVideo, String pNative);

    /**
     * banner广告关闭事件
     */
    public static native void onDismissedAd();

    /**
     * banner广告展示事件
     */
    public static native void onShowAd();
}
