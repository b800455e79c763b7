package com.ralsato.ui.leaderboard;

import com.ralsato.ImageManager;
import com.ralsato.service.LeaderboardService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for members injection of {@link LeaderboardV2Fragment}.
 */
public final class LeaderboardV2Fragment$$InjectAdapter extends Binding<LeaderboardV2Fragment> implements Provider<LeaderboardV2Fragment>, MembersInjector<LeaderboardV2Fragment> {
  private Binding<LeaderboardService> leaderboardService;
  private Binding<ImageManager> imageManager;
  private Binding<BaseFragment> supertype;

  /**
   * Arguments are the provider key, the members-injection key, not a singleton, and the injected
   * class.
   */
  public LeaderboardV2Fragment$$InjectAdapter() {
    super("com.ralsato.ui.leaderboard.LeaderboardV2Fragment", "members/com.ralsato.ui.leaderboard.LeaderboardV2Fragment", false, com.ralsato.ui.leaderboard.LeaderboardV2Fragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time according to
   * their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Resolves the two field bindings and the BaseFragment members binding. get() and
    // injectMembers depend on these being set first.
    leaderboardService = (Binding<LeaderboardService>) linker.requestBinding("com.ralsato.service.LeaderboardService", com.ralsato.ui.leaderboard.LeaderboardV2Fragment.class, getClass().getClassLoader());
    imageManager = (Binding<ImageManager>) linker.requestBinding("com.ralsato.ImageManager", com.ralsato.ui.leaderboard.LeaderboardV2Fragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", com.ralsato.ui.leaderboard.LeaderboardV2Fragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies; none is needed to construct the fragment.
    injectMembersBindings.add(leaderboardService);
    injectMembersBindings.add(imageManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@link Provider<LeaderboardV2Fragment>}.
   */
  @Override
  public LeaderboardV2Fragment get() {
    // Builds with the no-argument constructor, then injects the fields.
    com.ralsato.ui.leaderboard.LeaderboardV2Fragment result = new com.ralsato.ui.leaderboard.LeaderboardV2Fragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the injected fields of the given instance, satisfying the contract for {@link MembersInjector<LeaderboardV2Fragment>}.
   */
  @Override
  public void injectMembers(LeaderboardV2Fragment object) {
    // This class's fields are set first, then BaseFragment's injected members.
    object.leaderboardService = leaderboardService.get();
    object.imageManager = imageManager.get();
    supertype.injectMembers(object);
  }

}
