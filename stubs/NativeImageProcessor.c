/*
 * Stand-in for the photo-filter library's native part, libNativeImageProcessor: the per-pixel work
 * of the filter steps (see NativeImageProcessor.java). Pixels are ARGB ints; alpha is kept.
 */
#include <jni.h>

static int clamp(int value) {
    return value < 0 ? 0 : (value > 255 ? 255 : value);
}

/* Maps each channel through its 256-entry table. */
JNIEXPORT void JNICALL Java_bralenix_onphoto_textonphoto_NativeImageProcessor_applyTables(
        JNIEnv *env, jclass cls, jintArray pixels, jintArray red, jintArray green, jintArray blue) {
    jsize count = (*env)->GetArrayLength(env, pixels);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *r = (*env)->GetIntArrayElements(env, red, NULL);
    jint *g = (*env)->GetIntArrayElements(env, green, NULL);
    jint *b = (*env)->GetIntArrayElements(env, blue, NULL);
    for (jsize i = 0; i < count; i++) {
        unsigned int c = (unsigned int) p[i];
        p[i] = (jint) ((c & 0xff000000u) | ((unsigned int) r[(c >> 16) & 255] << 16)
                       | ((unsigned int) g[(c >> 8) & 255] << 8) | (unsigned int) b[c & 255]);
    }
    (*env)->ReleaseIntArrayElements(env, blue, b, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, green, g, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, red, r, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

/* Moves each channel away from (level > 1) or towards (level < 1) the pixel's grey; 0 gives grey. */
JNIEXPORT void JNICALL Java_bralenix_onphoto_textonphoto_NativeImageProcessor_applySaturation(
        JNIEnv *env, jclass cls, jintArray pixels, jfloat level) {
    jsize count = (*env)->GetArrayLength(env, pixels);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    if (level < 0) {
        level = 0;
    }
    for (jsize i = 0; i < count; i++) {
        unsigned int c = (unsigned int) p[i];
        int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
        int grey = (r * 299 + g * 587 + b * 114) / 1000;
        r = clamp(grey + (int) ((r - grey) * level));
        g = clamp(grey + (int) ((g - grey) * level));
        b = clamp(grey + (int) ((b - grey) * level));
        p[i] = (jint) ((c & 0xff000000u) | (unsigned int) (r << 16 | g << 8 | b));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

/* Darkens towards the corners: by strength / 255 at the corners, by nothing at the centre. */
JNIEXPORT void JNICALL Java_bralenix_onphoto_textonphoto_NativeImageProcessor_applyVignette(
        JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height, jint strength) {
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    float cx = width / 2.0f, cy = height / 2.0f;
    float farthest = cx * cx + cy * cy;
    for (jint y = 0; y < height; y++) {
        for (jint x = 0; x < width; x++) {
            float dx = x + 0.5f - cx, dy = y + 0.5f - cy;
            float keep = 1.0f - strength / 255.0f * (dx * dx + dy * dy) / farthest;
            unsigned int c = (unsigned int) p[y * width + x];
            int r = clamp((int) (((c >> 16) & 255) * keep));
            int g = clamp((int) (((c >> 8) & 255) * keep));
            int b = clamp((int) ((c & 255) * keep));
            p[y * width + x] = (jint) ((c & 0xff000000u) | (unsigned int) (r << 16 | g << 8 | b));
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}
