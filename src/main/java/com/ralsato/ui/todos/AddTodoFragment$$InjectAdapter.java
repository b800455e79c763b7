package com.ralsato.ui.todos;

import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.api.v2.TodoApi;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between {@link AddTodoFragment} fields and a source.
 */
public final class AddTodoFragment$$InjectAdapter extends Binding<AddTodoFragment> implements Provider<AddTodoFragment>, MembersInjector<AddTodoFragment> {
  private Binding<DeviceApi> deviceApi;
  private Binding<TodoApi> todoApi;
  private Binding<ImageStore> imageStore;
  private Binding<BaseFragment> supertype;

  public AddTodoFragment$$InjectAdapter() {
    super("com.ralsato.ui.todos.AddTodoFragment", "members/com.ralsato.ui.todos.AddTodoFragment", false, AddTodoFragment.class);
  }

  /**
   * Injection declaration.
   */
  @Override
  public void attach(Linker linker) {
      deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", AddTodoFragment.class, getClass().getClassLoader());
      todoApi = (Binding<TodoApi>) linker.requestBinding("com.ralsato.api.v2.TodoApi", AddTodoFragment.class, getClass().getClassLoader());
      imageStore = (Binding<ImageStore>) linker.requestBinding("com.ralsato.api.v2.ImageStore", AddTodoFragment.class, getClass().getClassLoader());
    // The members/ key asks for the binding that injects BaseFragment's fields into an existing
    // object, not one that creates a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", AddTodoFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Retrieval declaration.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> injectableAtInjectBindings) {
    injectableAtInjectBindings.add(deviceApi);
    injectableAtInjectBindings.add(todoApi);
    injectableAtInjectBindings.add(imageStore);
    injectableAtInjectBindings.add(supertype);
  }

  /**
   * Get instance.
   */
  @Override
  public AddTodoFragment get() {
    AddTodoFragment result = new AddTodoFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Members injection.
   */
  @Override
  public void injectMembers(AddTodoFragment object) {
    object.deviceApi = deviceApi.get();
    object.todoApi = todoApi.get();
    object.imageStore = imageStore.get();
    // Superclass fields are injected into the same object after this class's own fields.
    supertype.injectMembers(object);
  }

}
