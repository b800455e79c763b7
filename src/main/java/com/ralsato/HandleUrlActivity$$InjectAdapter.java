package com.ralsato;

import com.ralsato.api.v2.AccountApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}-annotated constructors and fields. This class is usually created by
 * the {@code dagger-compiler} annotation processor.
 *
 */
public final class HandleUrlActivity$$InjectAdapter extends Binding<HandleUrlActivity>
    implements Provider<HandleUrlActivity>, MembersInjector<HandleUrlActivity> {
  /**
   * These stay null until attach runs, so injectMembers before attach throws NullPointerException.
   */
  private Binding<AccountApi> accountApi;
  private Binding<SessionManager> sessionManager;

  public HandleUrlActivity$$InjectAdapter() {
    // Provide key is the class name and members key adds the "members/" prefix. false marks the
    // binding as not a singleton.
    super("com.ralsato.HandleUrlActivity", "members/com.ralsato.HandleUrlActivity", false, HandleUrlActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the types of the @Inject fields.
    accountApi = (Binding<AccountApi>)linker.requestBinding("com.ralsato.api.v2.AccountApi", HandleUrlActivity.class, getClass().getClassLoader());
    sessionManager = (Binding<SessionManager>)linker.requestBinding("com.ralsato.SessionManager", HandleUrlActivity.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are field (members) dependencies, not constructor ones, so getBindings is left
    // unchanged.
    injectMembersBindings.add(accountApi);
    injectMembersBindings.add(sessionManager);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public HandleUrlActivity get() {
    // Builds the activity directly. Activities the system starts are instead injected through
    // injectMembers.
    HandleUrlActivity result = new HandleUrlActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting any dependencies that the fields require.
   */
  @Override
  public void injectMembers(HandleUrlActivity object) {
    object.accountApi = accountApi.get();
    object.sessionManager = sessionManager.get();
  }

}
