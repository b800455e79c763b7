/*
 * Exposes a static entry point that returns a new instance of the generated Gson adapter factory
 * subclass.
 */
package com.ralsato.api.v2;

import com.google.gson.TypeAdapterFactory;

public abstract class AutoValueGsonFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new AutoValueGson_AutoValueGsonFactory();
    }
}
