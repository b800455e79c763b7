package com.ralsato.ui.todos;

import com.ralsato.service.DeviceService;
import com.ralsato.service.TodoService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-@Injected-constructor factory for classes with @Inject members.
 */
public final class TodosListFragment$$InjectAdapter extends Binding<TodosListFragment> implements Provider<TodosListFragment>, MembersInjector<TodosListFragment> {
  private Binding<DeviceService> deviceService;
  private Binding<TodoService> todoService;
  private Binding<BaseFragment> supertype;

  public TodosListFragment$$InjectAdapter() {
    // The first key is for provisioning, the "members/" key is for field injection, and false
    // means the binding is not a singleton.
    super("com.ralsato.ui.todos.TodosListFragment", "members/com.ralsato.ui.todos.TodosListFragment", false, TodosListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", TodosListFragment.class, getClass().getClassLoader());
    todoService = (Binding<TodoService>) linker.requestBinding("com.ralsato.service.TodoService", TodosListFragment.class, getClass().getClassLoader());
    // The members key makes BaseFragment's own fields get injected. The last two flags allow
    // BaseFragment to have no @Inject members.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", TodosListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.  Returns a set of unattached
   * dependencies which must be linked before this binding can link.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies are member dependencies, because the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(todoService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully-injected instance returned by the constructor
   * annotated with {@literal @}{@code Inject}.
   */
  @Override
  public TodosListFragment get() {
    // Android creates fragments itself, so those instances need injectMembers instead of this
    // method.
    TodosListFragment result = new TodosListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects @Inject members to an already constructed instance. This method
   * does <em>not</em> provide constructor injected dependencies. For that, use
   * {@link #get()} instead.
   */
  @Override
  public void injectMembers(TodosListFragment object) {
    object.deviceService = deviceService.get();
    object.todoService = todoService.get();
    // This class's fields are set before BaseFragment's members are injected.
    supertype.injectMembers(object);
  }

}
