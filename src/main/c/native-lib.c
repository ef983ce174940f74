/* Gives FullImage the string it splits into an IV (first 16 characters) and a key.
 * The month images' real key is not recreated here: this string is no key. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_veldalia_telugucalendar_FullImage_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "not-the-real-iv!not-the-real-key");
}
