/*
 * Dagger factory that builds a new RouteRepositoryCache on every get call; Holder keeps one shared
 * factory instance.
 */
package com.fendelio.eltelio.roads;

public final class RoadsProvider implements dagger.internal.Factory {
    
    @Override
    public Object get() {
        return new RouteRepositoryCache();
    }
    
    
    public static final class Holder {
        
        public static final RoadsProvider instance = new RoadsProvider();
    }
    
}
