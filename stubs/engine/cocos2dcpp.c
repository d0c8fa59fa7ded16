/*
 * Stand-in for the cocos2d-x game engine (libcocos2dcpp.so), which is not rebuilt here: each of
 * GameJNI's natives writes one android.util.Log line, tag "GameJNI", naming the method and its
 * arguments.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "GameJNI"), (*env)->NewStringUTF(env, line));
}

/* Copies a Java string for printing; "null" for null. */
static void text(JNIEnv *env, jstring value, char *out, size_t size) {
    if (value == NULL) {
        snprintf(out, size, "null");
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

#define BOOL(b) ((b) ? "true" : "false")
#define LOG(...) do { char line[1024]; snprintf(line, sizeof line, __VA_ARGS__); logLine(env, line); } while (0)

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_addCoin(JNIEnv *env, jclass cls, jint count) {
    LOG("addCoin(%d)", count);
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_GameWinHz(JNIEnv *env, jclass cls, jint kind) {
    LOG("GameWinHz(%d)", kind);
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_onKeyDown(JNIEnv *env, jclass cls, jint keyCode) {
    LOG("onKeyDown(%d)", keyCode);
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_isReview(JNIEnv *env, jclass cls, jboolean check) {
    LOG("isReview(%s)", BOOL(check));
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_setMusicEnabled(JNIEnv *env, jclass cls, jboolean enable) {
    LOG("setMusicEnabled(%s)", BOOL(enable));
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_isMusice(JNIEnv *env, jclass cls, jboolean music) {
    LOG("isMusice(%s)", BOOL(music));
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_setChannel(JNIEnv *env, jclass cls, jstring channel, jint no) {
    char name[256];
    text(env, channel, name, sizeof name);
    LOG("setChannel(%s, %d)", name, no);
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_postPay(JNIEnv *env, jclass cls, jboolean success, jint no, jint count) {
    LOG("postPay(%s, %d, %d)", BOOL(success), no, count);
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_postPayQuery(JNIEnv *env, jclass cls, jboolean success, jint no) {
    LOG("postPayQuery(%s, %d)", BOOL(success), no);
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_setAdList(JNIEnv *env, jclass cls, jstring fullAd, jstring banner, jstring video, jstring nativeAd) {
    char a[256], b[256], c[256], d[256];
    text(env, fullAd, a, sizeof a);
    text(env, banner, b, sizeof b);
    text(env, video, c, sizeof c);
    text(env, nativeAd, d, sizeof d);
    LOG("setAdList(%s, %s, %s, %s)", a, b, c, d);
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_onDismissedAd(JNIEnv *env, jclass cls) {
    LOG("onDismissedAd()");
}

JNIEXPORT void JNICALL Java_com_dorletor_agent_GameJNI_onShowAd(JNIEnv *env, jclass cls) {
    LOG("onShowAd()");
}
