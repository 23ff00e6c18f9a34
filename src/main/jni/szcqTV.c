/*
 * The native library szcqTV behind com.syterix.mobile.trader.tv.app.SZCQJni: Init keeps the
 * protocol key, SetEvn the environment flag, and Encrypt/Decrypt hand the text with that key to
 * SZCQJni.JAVAEncrypt/JAVADecrypt.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static char *protocol_key = NULL;
static jboolean is_release = JNI_FALSE;

JNIEXPORT void JNICALL Java_com_syterix_mobile_trader_tv_app_SZCQJni_Init(JNIEnv *env, jclass cls, jstring key)
{
    const char *chars;
    if (key == NULL) {
        return;
    }
    chars = (*env)->GetStringUTFChars(env, key, NULL);
    free(protocol_key);
    protocol_key = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, key, chars);
}

JNIEXPORT void JNICALL Java_com_syterix_mobile_trader_tv_app_SZCQJni_SetEvn(JNIEnv *env, jclass cls, jboolean release)
{
    is_release = release;
}

static jstring call_cipher(JNIEnv *env, jclass cls, const char *method, jstring text)
{
    jmethodID id;
    if (text == NULL || protocol_key == NULL) {
        return NULL;
    }
    id = (*env)->GetStaticMethodID(env, cls, method, "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (id == NULL) {
        return NULL;
    }
    return (jstring) (*env)->CallStaticObjectMethod(env, cls, id, text, (*env)->NewStringUTF(env, protocol_key));
}

JNIEXPORT jstring JNICALL Java_com_syterix_mobile_trader_tv_app_SZCQJni_Encrypt(JNIEnv *env, jclass cls, jstring text)
{
    return call_cipher(env, cls, "JAVAEncrypt", text);
}

JNIEXPORT jstring JNICALL Java_com_syterix_mobile_trader_tv_app_SZCQJni_Decrypt(JNIEnv *env, jclass cls, jstring text)
{
    return call_cipher(env, cls, "JAVADecrypt", text);
}
