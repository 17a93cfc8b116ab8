/* Stand-in for the native library "dumpcrash" (LTBaseJniLIbrary; library not in the tree).
   Cipher: each UTF-16 unit XOR the key's units (repeated), as 4 hex digits; digests: FNV-1a 64. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define F(n) JNICALL Java_com_zenmelin_sdk_base_ndklibrary_LTBaseJniLIbrary_##n

static const char DEF_KEY[] = "zenmelin";

static int hex(jchar h) {
    return h >= '0' && h <= '9' ? h - '0' : h >= 'a' && h <= 'f' ? h - 'a' + 10 : h >= 'A' && h <= 'F' ? h - 'A' + 10 : -1;
}

/* Text that is not cipher text decrypts to "". */
static jstring crypt(JNIEnv *env, jstring s, jstring k, int enc) {
    jsize n = s ? (*env)->GetStringLength(env, s) : 0, kn = k ? (*env)->GetStringLength(env, k) : 0, m = 0, i, j;
    const jchar *c = s ? (*env)->GetStringChars(env, s, NULL) : NULL;
    const jchar *kc = kn ? (*env)->GetStringChars(env, k, NULL) : NULL;
    jchar *o = malloc(sizeof(jchar) * (n * 4 + 1));
#define K(i) (kc ? kc[(i) % kn] : DEF_KEY[(i) % 8])
    for (i = 0; enc && i < n; i++) {
        jchar v = c[i] ^ K(i);
        for (j = 3; j >= 0; j--) o[m++] = "0123456789abcdef"[(v >> (j * 4)) & 15];
    }
    for (i = 0; !enc && n % 4 == 0 && i < n; i += 4, m++) {
        int v = 0;
        for (j = 0; j < 4 && v >= 0; j++) v = hex(c[i + j]) < 0 ? -1 : v * 16 + hex(c[i + j]);
        if (v < 0) { m = 0; break; }
        o[m] = (jchar) v ^ K(m);
    }
    jstring r = (*env)->NewString(env, o, m);
    free(o);
    if (c) (*env)->ReleaseStringChars(env, s, c);
    if (kc) (*env)->ReleaseStringChars(env, k, kc);
    return r;
}

static jstring digest(JNIEnv *env, jobject ctx) {
    unsigned long long h = 0xcbf29ce484222325ULL;
    jstring s = ctx ? (*env)->CallObjectMethod(env, ctx, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, ctx), "getPackageName", "()Ljava/lang/String;")) : NULL;
    const char *p = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL, *q;
    for (q = p; q && *q; q++) h = (h ^ (unsigned char) *q) * 0x100000001b3ULL;
    if (p) (*env)->ReleaseStringUTFChars(env, s, p);
    char b[17];
    snprintf(b, sizeof b, "%016llx", h);
    return (*env)->NewStringUTF(env, b);
}

JNIEXPORT jstring F(getapkinfo)(JNIEnv *env, jclass cl, jobject ctx) { return digest(env, ctx); }
JNIEXPORT jstring F(geta)(JNIEnv *env, jclass cl, jobject ctx) { return digest(env, ctx); }
JNIEXPORT jstring F(dataE)(JNIEnv *env, jclass cl, jstring s) { return crypt(env, s, NULL, 1); }
JNIEXPORT jstring F(dataD)(JNIEnv *env, jclass cl, jstring s) { return crypt(env, s, NULL, 0); }
JNIEXPORT jstring F(dataEDefKey)(JNIEnv *env, jclass cl, jstring s) { return crypt(env, s, NULL, 1); }
JNIEXPORT jstring F(dataEKey)(JNIEnv *env, jclass cl, jstring s, jstring k) { return crypt(env, s, k, 1); }
JNIEXPORT jstring F(dataDkey)(JNIEnv *env, jclass cl, jstring s, jstring k) { return crypt(env, s, k, 0); }
