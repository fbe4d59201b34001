package app.module;

import app.strings.StringUtils;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleInstantiator {

    /**
     * Loads the class by name and calls its public or private no-argument constructor. Every
     * lookup or construction failure becomes an unchecked exception, and an instance that is not a
     * GlideModule is rejected too.
     */
    public static GlideModule instantiate(String className) {
        Class clazz;
        Object result;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        try {
            result = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
            // Never reached, because throwInstantiationError always throws. The return ends the
            // branch so result stays definitely assigned below.
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            return null;
        }

        if (!(result instanceof GlideModule)) {
            throw new RuntimeException(StringUtils.concat("Expected instanceof GlideModule, but found: ", result));
        }

        return (GlideModule) result;
    }

    /**
     * Always throws despite the void return type. Callers still need their own return to end the
     * branch.
     */
    public static void throwInstantiationError(Class<?> clazz, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
