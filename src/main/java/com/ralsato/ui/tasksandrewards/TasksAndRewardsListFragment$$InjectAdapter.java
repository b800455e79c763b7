package com.ralsato.ui.tasksandrewards;

import com.ralsato.service.DeviceService;
import com.ralsato.service.TodoService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing injections of fields and methods for a given class, resolving injections
 * of its dependencies.
 */
public final class TasksAndRewardsListFragment$$InjectAdapter extends Binding<TasksAndRewardsListFragment> implements Provider<TasksAndRewardsListFragment>, MembersInjector<TasksAndRewardsListFragment> {
    private Binding<DeviceService> deviceService;
    private Binding<TodoService> taskRewardService;
    private Binding<BaseFragment> supertype;

    public TasksAndRewardsListFragment$$InjectAdapter() {
        // The third argument marks the binding as not a singleton, so every get() builds a new
        // fragment.
        super("com.ralsato.ui.tasksandrewards.TasksAndRewardsListFragment", "members/com.ralsato.ui.tasksandrewards.TasksAndRewardsListFragment", false, TasksAndRewardsListFragment.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", TasksAndRewardsListFragment.class, getClass().getClassLoader());
        taskRewardService = (Binding<TodoService>) linker.requestBinding("com.ralsato.service.TodoService", TasksAndRewardsListFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for BaseFragment's field injection, not for a BaseFragment
        // instance.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", TasksAndRewardsListFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally gather dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are members-injection dependencies. get() adds nothing beyond injectMembers.
        injectMembersBindings.add(deviceService);
        injectMembersBindings.add(taskRewardService);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a new, fully injected instance.
     */
    @Override
    public TasksAndRewardsListFragment get() {
        TasksAndRewardsListFragment result = new TasksAndRewardsListFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance, satisfying its
     * dependencies.
     *
     * <p>This can be used to inject dependencies in instances not vended by Dagger.
     */
    @Override
    public void injectMembers(TasksAndRewardsListFragment object) {
        // Assigns package-private fields directly, so these fields must not become private.
        object.deviceService = deviceService.get();
        object.taskRewardService = taskRewardService.get();
        // Runs after this class's fields are set, so BaseFragment's injected fields are filled
        // last.
        supertype.injectMembers(object);
    }

}
