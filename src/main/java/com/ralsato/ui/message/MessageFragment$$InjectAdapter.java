package com.ralsato.ui.message;

import com.ralsato.SessionManager;
import com.ralsato.api.v2.MessageApi;
import com.ralsato.api.v2.UserApi;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} to inject the {@code @Inject}-annotated members
 * of {@code com.ralsato.ui.message.MessageFragment}.
 *
 * <p>Note that this binding also injects any supertype {@code @Inject}-annotated members.
 */
public final class MessageFragment$$InjectAdapter extends Binding<MessageFragment>
        implements Provider<MessageFragment>, MembersInjector<MessageFragment> {
    private Binding<SessionManager> sessionManager;
    private Binding<MessageApi> messageApi;
    private Binding<UserApi> userApi;
    private Binding<BaseFragment> supertype;

    public MessageFragment$$InjectAdapter() {
        // Passes the provide key, then the members key. false means no single shared instance.
        super("com.ralsato.ui.message.MessageFragment", "members/com.ralsato.ui.message.MessageFragment", false, MessageFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        sessionManager = (Binding<SessionManager>) linker.requestBinding("com.ralsato.SessionManager", MessageFragment.class, getClass().getClassLoader());
        messageApi = (Binding<MessageApi>) linker.requestBinding("com.ralsato.api.v2.MessageApi", MessageFragment.class, getClass().getClassLoader());
        userApi = (Binding<UserApi>) linker.requestBinding("com.ralsato.api.v2.UserApi", MessageFragment.class, getClass().getClassLoader());
        // The supertype is linked by its members key. mustHaveInjections is false so the link
        // still works if BaseFragment has no @Inject fields.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", MessageFragment.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
    }

    /**
     * Adds the bindings needed to inject the members of this type.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sessionManager);
        injectMembersBindings.add(messageApi);
        injectMembersBindings.add(userApi);
        injectMembersBindings.add(supertype);
    }

    /**
     * Creates a new instance and injects its members.
     */
    @Override
    public MessageFragment get() {
        MessageFragment result = new MessageFragment();
        // Injection runs on a freshly constructed fragment before it is returned.
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated members in the provided instance,
     * including those of its supertype.
     */
    @Override
    public void injectMembers(MessageFragment object) {
        // These assignments reach the fragment's package-visible fields directly, so the field
        // names must match.
        object.sessionManager = sessionManager.get();
        object.messageApi = messageApi.get();
        object.userApi = userApi.get();
        // This fragment's fields are set first, then BaseFragment's members.
        supertype.injectMembers(object);
    }
}
