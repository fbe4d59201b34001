/*
 * Wraps any non-null object as a cache key whose equality and hash come from the object, while the
 * disk-cache digest is fed the bytes of its toString in CacheKey.CHARSET.
 */
package keys;

import cache.CacheKey;
import text.StringUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements CacheKey {
	public final Object object;

	public ObjectKey(Object obj) {
		Objects.requireNonNull(obj, "Argument must not be null");
		this.object = obj;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Two wrapped objects that are equal but print differently match in memory yet give
		// different disk digests.
		messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ObjectKey) {
			return this.object.equals(((ObjectKey) obj).object);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.object.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder builder = StringUtils.newBuilder("ObjectKey{object=");
		builder.append(this.object);
		builder.append('}');
		return builder.toString();
	}
}
