/*
 * Decodes a byte array into a NativeDecodedImage, or returns null when no decoder succeeds, by
 * trying three decoders in turn. An android.graphics.Movie is kept only if its duration, width and
 * height are all positive. Otherwise, on API 28 or later, bytes that pass the animated WebP check
 * go to ImageDecoder, and the result is kept only if the Drawable is Animatable. If neither
 * applies, BitmapFactory builds a still Bitmap. Each decoder call catches any Throwable as a
 * Result failure, so bad input falls through to the next step instead of throwing.
 */
package com.backend.social.nativeapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DecodeImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] bytes;

    public DecodeImageCoroutine(byte[] bytes, Continuation completion) {
        super(2, completion);
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DecodeImageCoroutine(this.bytes, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke returns what invokeSuspend produces, so the caller receives the decoded image or
        // null.
        return ((DecodeImageCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        byte[] bytes = this.bytes;
        Object decodedMovie;
        try {
            // Movie.decodeByteArray can return null as well as throw; both outcomes lead to the
            // fallbacks below.
            decodedMovie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable th) {
            decodedMovie = ResultKt.createFailure(th);
        }
        boolean movieFailed = decodedMovie instanceof Result.Failure;
        NativeDecodedImage noImage = null;
        Movie movie = (Movie) (movieFailed ? null : decodedMovie);
        NativeDecodedImage nativeDecodedImage;
        // A Movie with zero duration or zero size is not treated as animated and falls through to
        // the later decoders.
        if (movie != null && movie.duration() > 0 && movie.width() > 0 && movie.height() > 0) {
            nativeDecodedImage = new NativeDecodedImage(movie, null, null);
        } else {
            // The WebP check below applies only from API 28, where ImageDecoder exists. It reads
            // fixed header bytes only when there are at least 16 bytes, and it searches for the
            // chunk names anywhere in the whole array read as US-ASCII.
            Charset charset;
            // Animated WebP: "RIFF" container with a "WEBP" tag and an ANIM or ANMF chunk
            if (Build.VERSION.SDK_INT >= 28 && bytes.length >= 16 && bytes[0] == 82 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 70
                    && bytes[8] == 87 && bytes[9] == 69 && bytes[10] == 66 && bytes[11] == 80 && (StringsKt.contains(new String(bytes, charset = Charsets.US_ASCII),
                    "ANIM", false) || StringsKt.contains(new String(bytes, charset), "ANMF", false))) {
                Object decodedDrawable;
                try {
                    decodedDrawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
                } catch (Throwable th) {
                    decodedDrawable = ResultKt.createFailure(th);
                }
                // A decode failure and a Drawable that is not Animatable are handled alike: both
                // fall through to BitmapFactory below.
                Drawable drawable = (Drawable) (decodedDrawable instanceof Result.Failure ? null : decodedDrawable);
                if (drawable instanceof Animatable) {
                    return new NativeDecodedImage(null, drawable, null);
                }
            }
            Object decodedBitmap;
            try {
                decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable th) {
                decodedBitmap = ResultKt.createFailure(th);
            }
            Bitmap bitmap = (Bitmap) (decodedBitmap instanceof Result.Failure ? null : decodedBitmap);
            // A null Bitmap, whether from an exception or from data BitmapFactory cannot read,
            // makes null the final result.
            nativeDecodedImage = bitmap != null ? new NativeDecodedImage(null, null, bitmap) : noImage;
        }
        return nativeDecodedImage;
    }
}
