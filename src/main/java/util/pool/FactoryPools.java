/*
 * Object pools that fall back to a factory when empty. FactoryPool wraps a Pools.Pool, runs a
 * resetter on release and flags Poolable objects as recycled while they sit in the pool. create
 * builds one over a SimplePool of the given size with a resetter that does nothing.
 */
package util.pool;

import android.util.Log;
import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object obj) {
        }
    };

    public interface Resetter<T> {
        void reset(T t);
    }

    public interface Poolable {
        PoolState getPoolHelper();
    }

    public interface Factory<T> {
        T create();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Marks a Poolable as recycled, runs the resetter, then passes the object to the wrapped
         * pool and returns its answer; a Poolable whose helper is not a DefaultState throws
         * ClassCastException.
         */
        @Override
        public boolean a(T t) {
            if (t instanceof Poolable) {
                ((PoolState.DefaultState) ((Poolable) t).getPoolHelper()).recycled = true;
            }
            this.resetter.reset(t);
            return this.pool.a(t);
        }

        /**
         * Takes from the wrapped pool, or creates a new object through the factory when it gives
         * null, logging at verbose level; either way a Poolable is marked not recycled before it
         * is returned.
         */
        @Override
        public T b() {
            T acquire = this.pool.b();
            if (acquire == null) {
                acquire = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + acquire.getClass());
                }
            }
            if (acquire instanceof Poolable) {
                ((PoolState.DefaultState) ((Poolable) acquire).getPoolHelper()).recycled = false;
            }
            return acquire;
        }
    }

    public static <T extends Poolable> Pools.Pool<T> create(int i, Factory<T> factory) {
        Pools.SimplePool basePool = new Pools.SimplePool<>(i);
        Resetter<Object> resetter = NO_OP_RESETTER;
        return new FactoryPool(basePool, factory, resetter);
    }
}
