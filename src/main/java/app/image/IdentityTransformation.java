/*
 * Supplies one shared Glide Transformation that returns each resource unchanged and writes nothing
 * into the disk cache key digest, so applying it leaves the image output as it was.
 */
package app.image;

import android.content.Context;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
