package com.ralsato.ui.tasksandrewards;

import com.ralsato.api.v2.TodoApi;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AddTaskAndRewardActivity>} implementation which
 * satisfies a Dagger dependency on {@code AddTaskAndRewardActivity}.
 */
public final class AddTaskAndRewardActivity$$InjectAdapter extends Binding<AddTaskAndRewardActivity>
    implements Provider<AddTaskAndRewardActivity>, MembersInjector<AddTaskAndRewardActivity> {
  /**
   * Both bindings are filled in by attach before any injection.
   */
  private Binding<Bus> bus;
  private Binding<TodoApi> todoApi;
  private Binding<BaseActivity> supertype;

  public AddTaskAndRewardActivity$$InjectAdapter() {
    // The third argument marks the binding as not a singleton, so each get() builds a new
    // activity.
    super("com.ralsato.ui.tasksandrewards.AddTaskAndRewardActivity", "members/com.ralsato.ui.tasksandrewards.AddTaskAndRewardActivity", false, AddTaskAndRewardActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", AddTaskAndRewardActivity.class, getClass().getClassLoader());
    todoApi = (Binding<TodoApi>)linker.requestBinding("com.ralsato.api.v2.TodoApi", AddTaskAndRewardActivity.class, getClass().getClassLoader());
    // This is a members-only binding for BaseActivity, so the superclass's @Inject fields are
    // filled too.
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/com.ralsato.ui.BaseActivity", AddTaskAndRewardActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies. Construction itself needs nothing.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(todoApi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<AddTaskAndRewardActivity>}.
   */
  @Override
  public AddTaskAndRewardActivity get() {
    AddTaskAndRewardActivity result = new AddTaskAndRewardActivity();
    // The activity is built with its no-arg constructor, then its fields are injected.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<AddTaskAndRewardActivity>}.
   */
  @Override
  public void injectMembers(AddTaskAndRewardActivity object) {
    object.bus = bus.get();
    object.todoApi = todoApi.get();
    // This class's field is set first, then BaseActivity's fields.
    supertype.injectMembers(object);
  }

}
