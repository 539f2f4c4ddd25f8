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

/**
 * Decodes bytes into a NativeDecodedImage, trying an animated Movie, then animated WebP, then a
 * still Bitmap; returns null if none succeeds.
 */
public final class DecodeImageCoroutine extends W3.i implements c4.e_2 {
    public final byte[] bytes;

    public DecodeImageCoroutine(byte[] bytes, U3.d_2 completion) {
        super(2, completion);
        this.bytes = bytes;
    }

    @Override
    public final U3.d_2 create(Object value, U3.d_2 completion) {
        return new DecodeImageCoroutine(this.bytes, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DecodeImageCoroutine) create((l4.x_2) scope, (U3.d_2) completion)).invokeSuspend(Q3.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        D2.P5.b(result);
        byte[] bytes = this.bytes;
        Object decodedMovie;
        // A thrown decode error becomes a failure value and is treated as no result, so one failed
        // format never stops the later attempts.
        try {
            decodedMovie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable th) {
            decodedMovie = D2.P5.a(th);
        }
        boolean movieFailed = decodedMovie instanceof Q3.j_2;
        NativeDecodedImage noImage = null;
        Movie movie = (Movie) (movieFailed ? null : decodedMovie);
        NativeDecodedImage nativeDecodedImage;
        // A Movie with zero duration, width or height counts as not animated and falls through to
        // the other decoders.
        if (movie != null && movie.duration() > 0 && movie.width() > 0 && movie.height() > 0) {
            nativeDecodedImage = new NativeDecodedImage(movie, null, null, 6);
        } else {
            Charset charset;
            // Animated WebP: "RIFF" container with a "WEBP" tag and an ANIM or ANMF chunk
            if (Build.VERSION.SDK_INT >= 28 && bytes.length >= 16 && bytes[0] == 82 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 70
                    && bytes[8] == 87 && bytes[9] == 69 && bytes[10] == 66 && bytes[11] == 80 && (k4.j_2.n(new String(bytes, charset = k4.a_2.b),
                    "ANIM", false) || k4.j_2.n(new String(bytes, charset), "ANMF", false))) {
                // ImageDecoder needs API 28, hence the version check; only an Animatable result is
                // returned here, otherwise the bitmap path runs.
                Object decodedDrawable;
                try {
                    decodedDrawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
                } catch (Throwable th) {
                    decodedDrawable = D2.P5.a(th);
                }
                Drawable drawable = (Drawable) (decodedDrawable instanceof Q3.j_2 ? null : decodedDrawable);
                if (drawable instanceof Animatable) {
                    return new NativeDecodedImage(null, drawable, null, 5);
                }
            }
            Object decodedBitmap;
            try {
                decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable th) {
                decodedBitmap = D2.P5.a(th);
            }
            // A null from BitmapFactory and a thrown error both end in the null result.
            Bitmap bitmap = (Bitmap) (decodedBitmap instanceof Q3.j_2 ? null : decodedBitmap);
            nativeDecodedImage = bitmap != null ? new NativeDecodedImage(null, null, bitmap, 3) : noImage;
        }
        return nativeDecodedImage;
    }
}
