/*
 * Stand-in for the Cocos2d-x game's native library (libcocos2dcpp.so): only the three reward
 * callbacks that GameADzoneRewardedAdmob declares native. The game's C++ hands each on to its
 * scene; this stand-in writes one line each to stderr (native stdout would corrupt surefire's channel).
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *callback, jstring sceneName)
{
    const char *scene = (*env)->GetStringUTFChars(env, sceneName, NULL);
    fprintf(stderr, "cocos2dx: %s(%s)\n", callback, scene);
    fflush(stderr);
    (*env)->ReleaseStringUTFChars(env, sceneName, scene);
}

JNIEXPORT void JNICALL Java_com_sdk_gameadzone_GameADzoneRewardedAdmob_GameADzoneOnRewardADLoaded(JNIEnv *env, jclass cls, jstring sceneName)
{
    report(env, "GameADzoneOnRewardADLoaded", sceneName);
}

JNIEXPORT void JNICALL Java_com_sdk_gameadzone_GameADzoneRewardedAdmob_GameADzoneOnUserEarnedReward(JNIEnv *env, jclass cls, jstring sceneName)
{
    report(env, "GameADzoneOnUserEarnedReward", sceneName);
}

JNIEXPORT void JNICALL Java_com_sdk_gameadzone_GameADzoneRewardedAdmob_GameADzoneOnRewardAdFailedToLoad(JNIEnv *env, jclass cls, jstring sceneName)
{
    report(env, "GameADzoneOnRewardAdFailedToLoad", sceneName);
}
