package a.a.a;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks, handed on to kotlin-stdlib's Intrinsics.
 */
public final class a_2 {

    /** Throws as an unset lateinit property does. */
    public static void a(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Throws when the value of the named expression is null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws when the named parameter is null. */
    public static void b(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
