/*
 * Retrofit CallAdapter factory that claims service methods returning Call and hands them to
 * ExecutorCallAdapter, so their callbacks run on the given executor. get derives the body type
 * from the single type argument of Call, taking the upper bound when that argument is a wildcard.
 */
package com.evrator.android.network;

import com.google.gson.internal.$Gson$Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    final Executor callbackExecutor;

    /**
     * @param callbackExecutor executor on which the adapted calls are handled
     */
    ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<Call<?>> get(Type returnType, Annotation[] annotations, Retrofit retrofit){
        // Only return types whose raw type is Call are adapted
        if ($Gson$Types.getRawType(returnType) != Call.class) {
            // Returning null tells Retrofit to try the next registered factory, so Observable or
            // other return types are left to other adapters.
            return null;
        }
        // Type of the response body
        final Type responseType = getCallResponseType(returnType);

        return new ExecutorCallAdapter(this, responseType);
    }

    /**
     * Throws for a raw Call, which carries no body type to convert into.
     */
    static Type getCallResponseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> "
                            + "or Call<? extends Foo>");
        }
        return getParameterUpperBound((ParameterizedType) returnType);
    }

    public static Type getParameterUpperBound(ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // Call has exactly one type argument, e.g. Call<String> gives String, so any other count
        // is rejected.
        if (types.length != 1) {
            throw new IllegalArgumentException(
                    "Expected one type argument but got: " + Arrays.toString(types));
        }
        Type paramType = types[0];
        if (paramType instanceof WildcardType) {
            // For Call<? extends Foo> the first upper bound Foo is returned, and an unbounded
            // Call<?> yields Object.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }
}
