/*
 * Describes an operator with a name, a region and a list of supported DeviceType objects, where
 * DeviceType is the top-level class in this package, not the enum nested in Device.
 */
package com.ralsato.model;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class Operator extends Identifiable {

  private String name;
  private String region;
  private List<DeviceType> deviceTypes;

  public Operator() {

  }

  public Operator(Integer id, String name, String region, List<DeviceType> deviceTypes) {
      this.id = id;
      this.name = name;
      this.region = region;
      this.deviceTypes = deviceTypes;
  }

  public String getName() {
    return name;
  }

  public String getRegion() {
    return region;
  }

  public List<DeviceType> getDeviceTypes() {
    return deviceTypes;
  }

  /**
   * Compares ids alone, so two operators with the same id are equal whatever their names, regions
   * or device lists; null and non-Operator arguments give false.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Operator)) {
      return false;
    }
    final Operator other = (Operator) o;
    final EqualsBuilder eqBuilder = new EqualsBuilder();
    eqBuilder.append(getId(), other.getId());
    return eqBuilder.isEquals();
  }
}
