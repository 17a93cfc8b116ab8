/* Stand-in for the native library "ltbaseheader" (LTBaseJniHeaderLIbrary; library not in the tree).
   Nonce and signature are FNV-1a 64 digests of the arguments, as 16 hex digits. */
#include <jni.h>
#include <stdio.h>

#define F(n) JNICALL Java_com_zenmelin_sdk_base_ndklibrary_LTBaseJniHeaderLIbrary_##n

static unsigned long long mix(unsigned long long h, const char *p) {
    for (; p && *p; p++) h = (h ^ (unsigned char) *p) * 0x100000001b3ULL;
    return (h ^ '|') * 0x100000001b3ULL;
}

static unsigned long long mixs(JNIEnv *env, unsigned long long h, jstring s) {
    const char *p = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    h = mix(h, p);
    if (p) (*env)->ReleaseStringUTFChars(env, s, p);
    return h;
}

static jstring hexs(JNIEnv *env, unsigned long long h) {
    char b[21];
    snprintf(b, sizeof b, "%016llx", h);
    return (*env)->NewStringUTF(env, b);
}

JNIEXPORT jstring F(jniInit)(JNIEnv *env, jclass cl, jobject assets) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring F(getReqSign)(JNIEnv *env, jclass cl, jobject assets, jstring s, jlong time) {
    char t[21];
    snprintf(t, sizeof t, "%lld", (long long) time);
    return hexs(env, mix(mixs(env, 0xcbf29ce484222325ULL, s), t));
}

JNIEXPORT jstring F(getNonce)(JNIEnv *env, jclass cl, jstring type, jstring data, jstring key) {
    return hexs(env, mixs(env, mixs(env, mixs(env, 0xcbf29ce484222325ULL, type), data), key));
}
