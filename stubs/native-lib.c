/* Stand-in for AdManager's native-lib: the ad unit ids stay hidden (empty), and the integrity check always refuses. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_garlevel_edgelighting_AdManager_getProductionId(JNIEnv *env, jobject self, jint f) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_garlevel_edgelighting_AdManager_getDebugId(JNIEnv *env, jobject self, jint f) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jfloat JNICALL Java_com_garlevel_edgelighting_AdManager_getRenderScale(JNIEnv *env, jobject self, jobject context) {
    return 0.5f;
}
