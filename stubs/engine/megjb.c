/* Stand-in for the game's native engine library libmegjb (not ours, not rebuilt): it implements only
   the native methods that MelviRa.Launcher.AndroidSystem declares for the engine, and prints one line
   per call, through the JVM's System.out, with what it received. */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, method, (*env)->NewStringUTF(env, line));
}

static const char *chars(JNIEnv *env, jstring s)
{
	return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

JNIEXPORT void JNICALL Java_MelviRa_Launcher_AndroidSystem_PurchaseProduct(JNIEnv *env, jclass cls, jstring name)
{
	char line[512];
	snprintf(line, sizeof line, "engine: PurchaseProduct(%s)", chars(env, name));
	println(env, line);
}

JNIEXPORT void JNICALL Java_MelviRa_Launcher_AndroidSystem_SetPurchaseProductState(JNIEnv *env, jclass cls, jstring name, jboolean success)
{
	char line[512];
	snprintf(line, sizeof line, "engine: SetPurchaseProductState(%s, %s)", chars(env, name), success ? "true" : "false");
	println(env, line);
}

JNIEXPORT void JNICALL Java_MelviRa_Launcher_AndroidSystem_NativeBillConfirm(JNIEnv *env, jobject self, jint chargeType,
	jint result, jstring name, jstring param1, jstring param2)
{
	char line[768];
	snprintf(line, sizeof line, "engine: NativeBillConfirm(%d, %d, %s, %s, %s)", (int)chargeType, (int)result,
		chars(env, name), chars(env, param1), chars(env, param2));
	println(env, line);
}
