/*
 * Transformation that returns its input resource unchanged and adds nothing to the disk cache key.
 */
package transform;

import android.content.Context;

import load.Transformation;

import java.security.MessageDigest;

import engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * One shared instance used for every type parameter.
     */
    public static final Transformation<?> IDENTITY = new IdentityTransformation<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        // The same resource comes back whatever the width and height, for example 100 by 200.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
