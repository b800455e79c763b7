package com.ralsato.ui.tokk.presetmessages;

import com.ralsato.service.TokkService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.ralsato.ui.tokk.presetmessages.PresetMessagesFragment}. Injects
 * fields and calls super.
 *
 * @generated
 */
public final class PresetMessagesFragment$$InjectAdapter extends Binding<PresetMessagesFragment>
    implements Provider<PresetMessagesFragment>, MembersInjector<PresetMessagesFragment> {
  private Binding<TokkService> tokkService;
  private Binding<BaseFragment> supertype;

  public PresetMessagesFragment$$InjectAdapter() {
    super("com.ralsato.ui.tokk.presetmessages.PresetMessagesFragment", "members/com.ralsato.ui.tokk.presetmessages.PresetMessagesFragment", false, PresetMessagesFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    tokkService = (Binding<TokkService>) linker.requestBinding("com.ralsato.service.TokkService", PresetMessagesFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", PresetMessagesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tokkService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PresetMessagesFragment get() {
    PresetMessagesFragment result = new PresetMessagesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PresetMessagesFragment object) {
    object.tokkService = tokkService.get();
    supertype.injectMembers(object);
  }

}
