/*
 * Dagger binding that builds an ImageStore from two other bindings. attach asks the linker for the
 * Context and DeviceApi bindings, getDependencies reports both, and get builds the store from
 * their current values. attach must run before get, because both fields stay null until then.
 */
package com.ralsato.api.v2;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageStore$$InjectAdapter extends Binding<ImageStore> implements Provider<ImageStore> {
    private Binding<Context> context;
    private Binding<DeviceApi> deviceApi;

    public ImageStore$$InjectAdapter() {
        // Arguments are the provide key, the members key, a singleton flag and the type needing
        // it; false marks this binding as not a singleton.
        super("com.ralsato.api.v2.ImageStore", "members/com.ralsato.api.v2.ImageStore", false, ImageStore.class);
    }

    @Override
    public void attach(Linker linker) {
        this.context = (Binding) linker.requestBinding("android.content.Context", ImageStore.class, getClass().getClassLoader());
        this.deviceApi = (Binding) linker.requestBinding("com.ralsato.api.v2.DeviceApi", ImageStore.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set2) {
        set.add(this.context);
        set.add(this.deviceApi);
    }

    @Override
    public ImageStore get() {
        // Each call builds a new ImageStore; nothing is cached here.
        return new ImageStore(this.context.get(), this.deviceApi.get());
    }
}
