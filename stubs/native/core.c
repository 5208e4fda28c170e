/*
 * Stand-in for the game's native core (libgnustl_shared, libamagic, libbass, libPathOfLight): it
 * computes nothing of the game. Each callback that the Java helpers make into the core prints one
 * line of what it received through Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *line, jbyteArray data)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jclass stream = (*env)->GetObjectClass(env, out);
    jobject text = (*env)->NewStringUTF(env, line);
    if (data != NULL) {
        (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "print", "(Ljava/lang/String;)V"), text);
        jclass string = (*env)->FindClass(env, "java/lang/String");
        text = (*env)->NewObject(env, string, (*env)->GetMethodID(env, string, "<init>", "([B)V"), data);
    }
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"), text);
}

JNIEXPORT void JNICALL Java_com_js_helpers_HTTPHelper_requestCB(JNIEnv *env, jclass cls, jbyteArray data,
        jlong buffer, jlong length, jlong complete, jlong networkCB, jlong networkCBData)
{
    char line[256];
    snprintf(line, sizeof line, "requestCB %d bytes, handles %lld %lld %lld %lld %lld: ",
            (int) (*env)->GetArrayLength(env, data), (long long) buffer, (long long) length,
            (long long) complete, (long long) networkCB, (long long) networkCBData);
    print(env, line, data);
}

JNIEXPORT void JNICALL Java_com_js_helpers_AdToAppHelper_onVideoCompletedCB(JNIEnv *env, jclass cls)
{
    print(env, "onVideoCompletedCB", NULL);
}

JNIEXPORT void JNICALL Java_com_js_helpers_GSGroupHelper_onGSGroupSDKAuthorizeCB(JNIEnv *env, jclass cls, jint id)
{
    char line[64];
    snprintf(line, sizeof line, "onGSGroupSDKAuthorizeCB %d", (int) id);
    print(env, line, NULL);
}
