/*
 * Dagger adapter that builds LeaderboardService through its injected constructor. attach resolves
 * the Bus and LeaderboardApi bindings by key, and getDependencies lists both as get-time
 * dependencies. get then creates the service from their current values, which requires attach to
 * have run.
 */
package com.ralsato.service;

import com.ralsato.api.v2.LeaderboardApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LeaderboardService$$InjectAdapter extends Binding<LeaderboardService> implements Provider<LeaderboardService> {
  private Binding<Bus> bus;
  private Binding<LeaderboardApi> leaderboardApi;

  public LeaderboardService$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so each get call constructs a new
    // LeaderboardService.
    super("com.ralsato.service.LeaderboardService", "members/com.ralsato.service.LeaderboardService", false, LeaderboardService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", LeaderboardService.class, getClass().getClassLoader());
    leaderboardApi = (Binding<LeaderboardApi>) linker.requestBinding("com.ralsato.api.v2.LeaderboardApi", LeaderboardService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(leaderboardApi);
  }

  @Override
  public LeaderboardService get() {
    return new LeaderboardService(bus.get(), leaderboardApi.get());
  }

}
