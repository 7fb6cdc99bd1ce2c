/*
 * Loads a class by name and creates it through its no-argument constructor, turning a missing
 * class into IllegalArgumentException and each construction failure into a RuntimeException that
 * names the class. Even a successful instance ends in a RuntimeException, so instantiateModule
 * never returns normally. It also forwards constructor formatting to Gson's helper.
 */
package unnamed;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class ReflectionUtils {
    public static void instantiateModule(String name) {
        Class getterClass;
        try {
            getterClass = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object instance;
        try {
            instance = getterClass.getDeclaredConstructor(null).newInstance(null);
        } catch (InstantiationException e) {
            // wrapInstantiationFailure always throws
            wrapInstantiationFailure(getterClass, e);
            // This throw is never reached, but it ends the branch, so instance is definitely
            // assigned after the try.
            throw null;
        } catch (IllegalAccessException e) {
            wrapInstantiationFailure(getterClass, e);
            throw null;
        } catch (NoSuchMethodException e) {
            wrapInstantiationFailure(getterClass, e);
            throw null;
        } catch (InvocationTargetException e) {
            wrapInstantiationFailure(getterClass, e);
            throw null;
        }
        // Every created instance is rejected as not being a GlideModule.
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
    }

    /**
     * Always throws; its void return type is why each catch above adds its own throw.
     */
    public static void wrapInstantiationFailure(Class getterClass, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + getterClass, e);
    }

    /** The constructor as TypedCallback's failure messages name it (Gson's form: Class#Name(params)). */
    public static String constructorToString(Constructor ctor) {
        return ReflectionHelper.constructorToString(ctor);
    }
}
